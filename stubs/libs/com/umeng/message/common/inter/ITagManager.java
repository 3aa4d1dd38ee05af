// Stand-in for UMeng push, written for this app: the device's push tags.
package com.umeng.message.common.inter;

import com.umeng.message.api.UPushTagCallback;

import java.util.List;

public interface ITagManager {

    void getTags(UPushTagCallback<List<String>> callback);

    void addTags(UPushTagCallback<Result> callback, String... tags);

    void deleteTags(UPushTagCallback<Result> callback, String... tags);

    class Result {
        public String status;
        /** How many more tags may be added (the stand-in has no limit). */
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }
    }
}

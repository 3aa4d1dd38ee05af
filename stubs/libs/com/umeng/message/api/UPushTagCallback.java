// Stand-in for UMeng push (com.umeng.message), written for this app: answer of a tag request.
package com.umeng.message.api;

public interface UPushTagCallback<T> {

    void onMessage(boolean success, T result);
}

// Stand-in for UMeng share (com.umeng.socialize), written for this app: the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}

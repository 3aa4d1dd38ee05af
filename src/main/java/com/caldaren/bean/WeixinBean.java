/*
 * Holds an access token, openid, nickname and headimgurl. Setters return this, so they can be
 * chained.
 */
package com.caldaren.bean;

public class WeixinBean {

    /**
     * Field names keep their underscores, and the accessors mirror them exactly, as in
     * getAccess_token.
     */
    private String access_token;
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getAccess_token() {
        return access_token;
    }

    /**
     * Returning this lets a bean be built in one expression, e.g. new
     * WeixinBean().setOpenid(id).setNickname(name).
     */
    public WeixinBean setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public WeixinBean setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public WeixinBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public WeixinBean setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
        return this;
    }
}

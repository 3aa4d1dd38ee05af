/*
 * Holds a membership notice, and getInfo turns it into display text with the nickname masked.
 */
package com.caldaren.bean;

public class ZqVipInfoBean {

    public String type;
    public String sub_type;
    public String user_nick_name;

    public String title;

    /**
     * Needs a non-null nickname of at least four characters, otherwise substring throws. For
     * example, "abcdefgh" becomes "abcd*gh", followed by the fixed text and the title.
     */
    public String getInfo() {
        return user_nick_name.substring(0, 4) + "*"
                + user_nick_name.substring(user_nick_name.length() - 2)
                + "刚刚开通" + title + "会员";
    }
}

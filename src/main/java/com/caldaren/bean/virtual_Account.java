/*
 * Bean for the logged-in user's virtual account: nickname, user name and a nested VipLevelBean for
 * the membership level, with a getter and setter per field.
 */
package com.caldaren.bean;

import com.example.common.bean.VipLevelBean;

/**
 * 登录用户的虚拟账户（get_logined_virtual_account 的 Result）。
 */
public class virtual_Account {
    private String nick_name;
    private String user_name;
    private VipLevelBean vip_level;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public VipLevelBean getVip_level() {
        return vip_level;
    }

    public void setVip_level(VipLevelBean vip_level) {
        this.vip_level = vip_level;
    }
}

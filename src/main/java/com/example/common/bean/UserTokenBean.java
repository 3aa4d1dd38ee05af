/*
 * Plain mutable record of a signed-in account; each getter returns exactly what its setter stored,
 * nothing is validated or derived, and unset fields stay 0 or null.
 */
package com.example.common.bean;

/**
 * 已登录过的账号（切换账号列表）：用户信息与其登录 token
 */
public class UserTokenBean {

    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String name;
    private String nickName;
    private String code;
    private String faceImageCode;
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFaceImageCode() {
        return faceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        this.faceImageCode = faceImageCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Holds a report type with its signing key and encryption key. The three values are set once by
 * the constructor and only read afterwards, since there are no setters.
 */
package com.caldaren.bean;

/**
 * 转化上报类型及其签名、加密密钥
 */
public class MiTrackBean {
    private String type;
    private String signKey;
    private String encryptKey;

    public MiTrackBean(String type, String signKey, String encryptKey) {
        this.type = type;
        this.signKey = signKey;
        this.encryptKey = encryptKey;
    }

    public String getType() {
        return type;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}

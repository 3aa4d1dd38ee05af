/*
 * Holds a request outcome: a numeric code, a success flag and failure text.
 */
package com.caldaren.bean;

public class MiResultBean {
    public int code;
    public boolean success;
    /**
     * 请求失败时的失败信息
     */
    public String failMsg;
}

/*
 * Serializable record of one attention entry: string timestamps, identifiers, type names and a
 * type id, an untyped target_base_data, and a separate string field target_base_dataStr. It has
 * plain getters and setters with no validation or conversion between fields.
 */
package com.caldaren.bean;

import java.io.Serializable;

public class AttentionsBean implements Serializable {
    /**
     * The capitalized field name lets the setter assign it as "Date = date" without "this",
     * because the parameter name is lowercase. As a primitive long it defaults to 0.
     */
    private long Date;
    private String target_type_name;
    private String created_at;
    private String uuid;
    private String user_id;
    private String error_type;
    /**
     * Typed as Object, so it holds whatever value is set or deserialized into it. This class never
     * derives target_base_dataStr from it.
     */
    private Object target_base_data;
    private String target_code;
    private String user_safe_code;
    private String updated_at;
    private String type_name;
    /**
     * Primitive int, so it reads 0 until it is set.
     */
    private int type_id;

    /**
     * This is filled only through its own setter; nothing in the class converts target_base_data
     * into it.
     */
    private String target_base_dataStr;

    public String getTarget_base_dataStr() {
        return target_base_dataStr;
    }

    public void setTarget_base_dataStr(String target_base_dataStr) {
        this.target_base_dataStr = target_base_dataStr;
    }

    public long getDate() {
        return Date;
    }

    public void setDate(long date) {
        Date = date;
    }

    public String getTarget_type_name() {
        return target_type_name;
    }

    public void setTarget_type_name(String target_type_name) {
        this.target_type_name = target_type_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getError_type() {
        return error_type;
    }

    public void setError_type(String error_type) {
        this.error_type = error_type;
    }

    public Object getTarget_base_data() {
        return target_base_data;
    }

    public void setTarget_base_data(Object target_base_data) {
        this.target_base_data = target_base_data;
    }

    public String getTarget_code() {
        return target_code;
    }

    public void setTarget_code(String target_code) {
        this.target_code = target_code;
    }

    public String getUser_safe_code() {
        return user_safe_code;
    }

    public void setUser_safe_code(String user_safe_code) {
        this.user_safe_code = user_safe_code;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}

/*
 * Write-only category holder with a numeric id, a name, a type string and a blog_uuid, set through
 * setters with no getters.
 */
package com.caldaren.bean;

/**
 * 分类（足球、篮球、视频）。
 */
public class TypeBean {
    private int id;
    private String name;
    private String type;
    private String blog_uuid;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBlog_uuid(String blog_uuid) {
        this.blog_uuid = blog_uuid;
    }
}

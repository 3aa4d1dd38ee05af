/*
 * Bean for one popular-tools entry with a name, target address, icon, content text and extra info,
 * all strings. It keeps the implicit no-argument constructor and a getter and setter per field, so
 * a bean-style parser can fill it.
 */
package com.caldaren.bean;

/**
 * 热门工具（RenToolsMode）的一项。
 */
public class RenMenToolsBean {
    private String name;
    private String url;
    private String icon;
    private String content;
    private String info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

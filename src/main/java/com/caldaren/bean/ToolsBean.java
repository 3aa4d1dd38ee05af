/*
 * Card data for the tools page: name, description, target address, a member flag, a
 * frequently-used flag, and two int values for the icon and the background.
 */
package com.caldaren.bean;

/**
 * 工具页的一张卡片。count 为 -1 时不显示分析数。
 */
public class ToolsBean {
    private String name;
    private String info;
    private boolean member;
    private boolean changYong;
    private int icon;
    private int bg;
    private String url;
    /**
     * Not part of the constructor, so it stays 0 until setCount is called; callers that want the
     * count hidden must set it explicitly.
     */
    private int count;

    public ToolsBean(String name, String info, boolean member, boolean changYong, int icon, int bg, String url) {
        this.name = name;
        this.info = info;
        this.member = member;
        this.changYong = changYong;
        this.icon = icon;
        this.bg = bg;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isChangYong() {
        return changYong;
    }

    public int getIcon() {
        return icon;
    }

    public int getBg() {
        return bg;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Plain bean for one tool grid cell: a remote icon address or a local resource id, a title, a
 * badge tag and the address to open. RenOtherModule fills it from a banner entry, setting the icon
 * from the banner image and leaving resId at 0.
 */
package com.caldaren.bean;

/**
 * 首页工具格子：本地图标 resId 或远程 icon、标题、角标 tag、跳转 target_url。
 */
public class GridData {
    private String icon;
    private int resId;
    private String title;
    private String tag;
    private String target_url;

    public GridData() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}

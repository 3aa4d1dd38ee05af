/*
 * Immutable description of one bottom bar tab: every value is fixed in the constructor and only
 * read back. It holds separate titles and remote icon URLs for the normal and selected states,
 * plus a local icon resource.
 */
package com.caldaren.view.tar;

/**
 * 底部栏的一个标签：标题、选中标题、本地图标、远程图标（普通 / 选中）。
 */
public class TarItem {
    private String title;
    private String selectedTitle;
    private int iconRes;
    private String iconUrl;
    private String selectedIconUrl;

    public TarItem(String title, String selectedTitle, int iconRes, String iconUrl, String selectedIconUrl) {
        this.title = title;
        this.selectedTitle = selectedTitle;
        this.iconRes = iconRes;
        this.iconUrl = iconUrl;
        this.selectedIconUrl = selectedIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }
}

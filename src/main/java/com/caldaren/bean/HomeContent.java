/*
 * Holds contentId, resId, textName and messageCount behind plain getters and setters with no
 * checks; the int fields resId and messageCount read 0 until set, while the String fields read
 * null.
 */
package com.caldaren.bean;

public class HomeContent {
    private String contentId;
    private int resId;
    private String textName;
    private int messageCount;

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}

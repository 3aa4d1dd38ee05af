/*
 * Bean for one scrolling home message with text, an address, a state and a match time. All four
 * are strings, each with a getter and a setter.
 */
package com.caldaren.bean;

/**
 * 首页滚动消息（ydn_marquee_list 的一项）。
 */
public class MarqueeDetails {
    private String content;
    private String url;
    private String state;
    private String match_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }
}

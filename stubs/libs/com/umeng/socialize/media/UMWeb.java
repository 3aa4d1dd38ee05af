// Stand-in for UMeng share, written for this app: a web page to share (url, title, description).
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The system share sheet takes the page as text, so the thumbnail is not passed on. */
    public void setThumb(UMImage thumb) {
    }
}

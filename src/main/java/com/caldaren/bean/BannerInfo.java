/*
 * Serializable banner record with public fields. The no-arg constructor leaves every field at its
 * default. The two-argument one sets only data and title, leaving the strings null and read_count
 * 0.
 */
package com.caldaren.bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    public String uuid;
    public String banner_image_url;
    public String background_image_url;
    public String keywords;
    public String is_show;
    public String effective_begin_date;
    public String effective_end_date;
    public String article_target_url;
    public String article_target_type;
    public int read_count;
    public String app_code;
    public String created_at;
    public String updated_at;

    public String data;
    public String title;
    public BannerInfo(){}
    public BannerInfo(String data, String title) {
        this.data = data;
        this.title = title;
    }

}

/*
 * Carries one banner's fields as public, Serializable values; the empty constructor sets nothing,
 * and the two-argument one fills only data and title, leaving the other strings null and
 * read_count at zero.
 */
package com.example.common.bean;

import java.io.Serializable;

/**
 * 类描述：轮播图的实体类
 */
public class BannerInfo implements Serializable {
    public String uuid;
    public String title;

    public String app_code;
    public String article_target_type;
    public String article_target_url;
    public String background_image_url;
    public String banner_image_url;
    public String contents;
    public String created_at;
    public String effective_begin_date;
    public String effective_end_date;
    public String is_show;
    public String keywords;
    public int read_count;
    public String updated_at;

    public String data;

    public BannerInfo(){

    }

    public BannerInfo(String data, String title) {
        this.data = data;
        this.title = title;
    }
}

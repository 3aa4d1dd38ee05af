/*
 * Plain data holder with public fields; page is held as a String, and tag as a list of strings.
 */
package com.caldaren.bean;

import java.util.List;

public class ExpertSearchBean {
    public String safe_code;
    public String face_image;
    public String user_desc;
    public String nick_name;
    public String page;
    public List<String> tag;
}

/*
 * Data holder for one notification; the three-argument constructor sets only icon, name and body,
 * leaving the other strings null and time at zero.
 */
package com.caldaren.bean;

public class NotificationBean {
    public String icon;
    public String name;
    public String body;
    public String type;
    public String nav;
    public String navto;
    public long time;

    public NotificationBean() {
    }


    public NotificationBean(String icon, String name, String body) {
        this.icon = icon;
        this.name = name;
        this.body = body;
    }
}

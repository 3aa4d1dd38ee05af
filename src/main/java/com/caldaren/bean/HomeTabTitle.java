/*
 * Data holder for a named tab; the two-argument constructor sets name and home_url and leaves code
 * null.
 */
package com.caldaren.bean;

public class HomeTabTitle {
    public String code;
    public String name;
    public String home_url;

    public HomeTabTitle() {
    }

    public HomeTabTitle(String name, String home_url) {
        this.name = name;
        this.home_url = home_url;
    }
}

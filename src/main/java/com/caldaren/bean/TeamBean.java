/*
 * Holds a team's logo, full name and short name with plain getters and setters.
 */
package com.caldaren.bean;

public class TeamBean {

    /**
     * Field names start with an upper-case letter while accessors use getX/setX, so rename a field
     * and its accessors together.
     */
    private String Logo;
    private String Name;
    private String ShortName;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }
}

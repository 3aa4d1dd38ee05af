/*
 * Version-check record with private capitalized fields. Every setter returns this, so calls can be
 * chained, as in new CheckVersion().setApp_Code(code).setVersion_Num(num). The class only stores
 * values; it does no version comparison or parsing.
 */
package com.caldaren.bean;

public class CheckVersion {


    /**
     * App_Code : string
     * App_Name : string
     * Version_Type : string
     * Version_Content : string
     * Package_Url : string
     * Version_Num : string
     * Update_Way : 0
     * Package_Weight : string
     */

    private String App_Code;
    private String App_Name;
    private String Version_Type;
    private String Version_Content;
    private String Package_Url;
    /**
     * The version number is kept as a String, so any numeric comparison has to happen outside this
     * class.
     */
    private String Version_Num;
    /**
     * Update_Way and Download_Way are primitive ints, so values that were never set read as 0
     * rather than null.
     */
    private int Update_Way;
    private int Download_Way;
    /**
     * Package_Weight is stored as text and never parsed here.
     */
    private String Package_Weight;

    public String getApp_Code() {
        return App_Code;
    }

    /**
     * Returning this is what allows chained setter calls.
     */
    public CheckVersion setApp_Code(String App_Code) {
        this.App_Code = App_Code;
        return this;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public CheckVersion setApp_Name(String App_Name) {
        this.App_Name = App_Name;
        return this;
    }

    public String getVersion_Type() {
        return Version_Type;
    }

    public CheckVersion setVersion_Type(String Version_Type) {
        this.Version_Type = Version_Type;
        return this;
    }

    public String getVersion_Content() {
        return Version_Content;
    }

    public CheckVersion setVersion_Content(String Version_Content) {
        this.Version_Content = Version_Content;
        return this;
    }

    public String getPackage_Url() {
        return Package_Url;
    }

    public CheckVersion setPackage_Url(String Package_Url) {
        this.Package_Url = Package_Url;
        return this;
    }

    public String getVersion_Num() {
        return Version_Num;
    }

    public CheckVersion setVersion_Num(String Version_Num) {
        this.Version_Num = Version_Num;
        return this;
    }

    public int getUpdate_Way() {
        return Update_Way;
    }

    public CheckVersion setUpdate_Way(int Update_Way) {
        this.Update_Way = Update_Way;
        return this;
    }

    public int getDownload_Way() {
        return Download_Way;
    }

    public CheckVersion setDownload_Way(int Download_Way) {
        this.Download_Way = Download_Way;
        return this;
    }

    public String getPackage_Weight() {
        return Package_Weight;
    }

    public CheckVersion setPackage_Weight(String Package_Weight) {
        this.Package_Weight = Package_Weight;
        return this;
    }
}

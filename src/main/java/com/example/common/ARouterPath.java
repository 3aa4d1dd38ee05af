/*
 * Holds the route path strings used for navigation, including the login, feedback, pay and
 * no-title page routes opened by WebViewHelper.
 */
package com.example.common;

public class ARouterPath {
    public final static String RouterActivity_Path = "/main/RouterActivity";
    public final static String BrowserActivity_Path = "/main/BrowserActivity";
    public static final String H5NoTitleHtml_Path = "/main/H5NoTitleHtml";
    public static final String H54PayHtml_Path = "/main/H54PayHtml";
    public static final String MatchDetailsHtml_Path = "/main/MatchDetailsHtml";
    public static final String NewLoginActivity_Path = "/main/NewLoginActivity";
    public static final String SuggestActivity_Path = "/main/SuggestActivity";
}

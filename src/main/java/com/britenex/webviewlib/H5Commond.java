/*
 * Holds shared string keys for page URL parameters.
 */
package com.britenex.webviewlib;

public class H5Commond {
  public static final String USER_AUTO_REFRESH = "isRefresh";
  // 标示请求参数是否显示标题栏
  public static final String URI_TITLE_KEY = "notitle";
}

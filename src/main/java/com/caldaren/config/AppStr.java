package com.caldaren.config;

/**
 * 公共字符串常量
 */
public class AppStr {
    //接口返回数据的根字段
    public static final String data = "data";
    //推广者id（无推广渠道时为空）
    public static final String promoterId = "";
}

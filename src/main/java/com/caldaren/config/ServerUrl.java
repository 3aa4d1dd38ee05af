package com.caldaren.config;

import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;

/**
 * H5 页面的根地址：与 Application 配置的 NATIVE_API_HOST 相同（以 "/" 结尾）。
 */
public class ServerUrl {

    public static final String SERVER_URL = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST);
}

package com.example.common.global;

/**
 * 全局配置项的键（{@link Configurator} / {@link Latte#getConfiguration(Object)}）。
 */
public enum ConfigKeys {
    /** Application */
    APPLICATION_CONTEXT,
    /** 主线程 Handler */
    HANDLER,
    /** 接口 / H5 地址，以 "/" 结尾 */
    NATIVE_API_HOST,
    /** 版本号 */
    VERSION_CODE,
    /** 请求头 appversion 的内容 */
    VERSION_JSON_STR,
    /** RSA 公钥 java.security.PublicKey */
    PUBLIC_KEY,
    /** RSA 私钥 java.security.PrivateKey */
    PRIVATE_KEY,
    /** 结束加载动画的延时（Long，毫秒） */
    LOADER_DELAYED,
    /** 应用编号 */
    APP_CODE
}

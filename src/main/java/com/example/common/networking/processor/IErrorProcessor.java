package com.example.common.networking.processor;

/**
 * 错误数据处理器
 */
public interface IErrorProcessor {
    /**
     * 返回try解析得到的异常码和异常信息，进行匹配回调
     */
    boolean match(int code, String msg);

    /**
     * 对匹配得到的异常信息进行处理
     */
    void onProcess(String msg);
}

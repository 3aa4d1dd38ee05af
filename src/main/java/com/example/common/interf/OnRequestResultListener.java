package com.example.common.interf;

/**
 * 请求结果监听器
 */
public interface OnRequestResultListener {
    /**
     * 请求结果
     *
     * @param isSuccess 请求是否成功
     * @param msg       返回信息
     * @return 是否消费掉，不在进行后续操作
     */
    boolean resultData(boolean isSuccess, String msg);
}

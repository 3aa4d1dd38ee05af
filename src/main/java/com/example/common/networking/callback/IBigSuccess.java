package com.example.common.networking.callback;

/**
 * 大数据量成功回调抽象类
 */
public abstract class IBigSuccess implements ISuccess {
    /**
     * Left empty; RequestCallbacks calls the two-argument overload for IBigSuccess instances.
     */
    @Override
    public void onSuccess(String response) {

    }

    /**
     * 大数据量回调
     *
     * @param response 返回值
     * @param received 完整的原始响应字符串
     */
    protected abstract void onSuccess(String response, String received);
}

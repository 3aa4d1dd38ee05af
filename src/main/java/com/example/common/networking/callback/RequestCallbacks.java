/*
 * Retrofit callback for String responses. On an HTTP success it can extract data.<methodName> from
 * the body, parses the text as a CommonBean, and routes it to the success callback or, through the
 * error processors, to the error callback. Non-2xx codes go through the processors and then to the
 * error callback. Transport failures call the failure callback and the request-end hook. Every
 * path ends by scheduling the loader to stop after a configured delay.
 */
package com.example.common.networking.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.common.LogUtils;
import com.example.common.bean.CommonBean;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.global.LatteLoader;
import com.example.common.networking.processor.IErrorProcessor;

import ikidou.reflect.TypeBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一请求回调
 */
public final class RequestCallbacks implements Callback<String> {

    public static final String TAG = "RequestCallbacks";

    /**
     * 请求结果成功回调
     */
    private final ISuccess SUCCESS;

    /**
     * 请求结果失败回调
     */
    private final IFailure FAILURE;

    /**
     * 请求结果解析下回调
     */
    private final IError ERROR;

    /**
     * 预请求回调
     */
    private final IRequest REQUEST;
    private final String mMethodName;

    /**
     * Processors are checked in list order; the first whose match returns true handles the error
     * and the rest are skipped.
     */
    private final List<IErrorProcessor> mErrorProcessor = new ArrayList<>();

    /**
     * 请求回调构造方法
     *
     * @param request    请求开始-结束
     * @param success    请求成功
     * @param failure    请求失败
     * @param error      请求成功，参数解析异常
     * @param methodName 响应data中要取出的字段名，为空则使用整个响应
     * @param processor  附加处理器
     */
    public RequestCallbacks(IRequest request, ISuccess success, IFailure failure,
                            IError error, String methodName, List<IErrorProcessor> processor) {
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
        // Copies the given processors into this callback's own list; passing a null list throws
        // here.
        this.mErrorProcessor.addAll(processor);
        this.mMethodName = methodName;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // If the call reports it was not executed, the whole body is skipped, but the loader
            // is still stopped below.
            if (call.isExecuted()) {

                try {
                    String responseStr = response.body();
                    if (!TextUtils.isEmpty(mMethodName)) {
                        // With methodName "login", the body {"data":{"login":...}} gives the value
                        // at data.login as a string. A missing key or a non-JSON body throws and
                        // ends in the catch as error 3000.
                        responseStr = new JSONObject(responseStr).getJSONObject("data").getString(mMethodName);
                    }

                    LogUtils.d(TAG, mMethodName + "-->  onResponse: " + responseStr);

                    //如果返回值为空，则返回异常信息
                    CommonBean<?> result = JSON.parseObject(responseStr, TypeBuilder.newInstance(CommonBean.class)
                            .beginSubType(String.class)
                            .endSubType().build());
                    // A null parse result, or isSuccess false, takes the error branch; for null,
                    // code 30000 and a fixed message are used.
                    if (result != null && result.isSuccess()) {
                        if (SUCCESS != null) {
                            // 是否是 超大数据量回调
                            if (SUCCESS instanceof IBigSuccess) {
                                ((IBigSuccess) SUCCESS).onSuccess((String) result.getResult(), responseStr);
                            } else {
                                SUCCESS.onSuccess((String) result.getResult());
                            }
                        }
                    } else {
                        if (ERROR != null) {
                            String error_msg = result != null ? result.getError() : "数据异常";
                            int error_code = result != null ? result.getRes_code() : 30000;
                            // 如果业务异常能够匹配处理，则不需要触发错误回调
                            if (!isErrorProcessor(error_code, error_msg)) {
                                ERROR.onError(error_code, error_msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ERROR != null) {
                        // Any exception from extraction, parsing, the String cast or the success
                        // callback itself is reported as code 3000, which differs from the 30000
                        // used for a null result.
                        ERROR.onError(3000, "数据异常");
                        LogUtils.d(TAG, "81数据异常" + e.getMessage());
                    }
                }

            }
        } else {
            int responseCode = response.code();
            // 如果网络异常可以被处理器匹配，则不需要触发错误回调
            if (!isErrorProcessor(responseCode, response.body())) {
                if (ERROR != null) {
                    LogUtils.d(TAG, "异常码：" + responseCode + " MethodName:" + mMethodName);
                    ERROR.onError(responseCode, "网络错误，异常码：" + responseCode);
                }
            }
        }
        onRequestFinish();
    }

    private boolean isErrorProcessor(int code, String response) {
        for (IErrorProcessor errorProcessor : this.mErrorProcessor) {
            if (errorProcessor.match(code, response)) {
                errorProcessor.onProcess(response);
                return true;
            }
        }
        return false;
    }


    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtils.e(TAG, "onFailure: " + call.request() + "-->" + t.toString());
        if (FAILURE != null) {
            FAILURE.onFailure();
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
        onRequestFinish();
    }

    /**
     * 注销等待动画
     */
    private void onRequestFinish() {
        // The delay is read from global configuration and unboxed from Long, so a null value fails
        // here.
        final long DELAYED = (Long) Latte.getConfiguration(ConfigKeys.LOADER_DELAYED);
        // Posted to the shared handler, so the loader stops on that handler's thread after the
        // delay instead of inline.
        Latte.getHandler().postDelayed(LatteLoader::stopLoading, DELAYED);

    }
}

/*
 * Plain mutable holder; each getter returns what its setter stored, and unset fields stay false,
 * null, null or 0.
 */
package com.example.common.bean;

/**
 * 接口统一返回：success / result / error / res_code
 */
public class CommonBean<T> {

    private boolean success;
    /**
     * The caller chooses the type through T, so one class serves every result shape.
     */
    private T result;
    private String error;
    private int res_code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }
}

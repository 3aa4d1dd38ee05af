/*
 * Write-only holder for one points task: description text, icon resource id, points amount and a
 * numeric state, set through four setters with no getters.
 */
package com.caldaren.bean;

/**
 * 积分任务。
 */
public class IntegralTaskBean {
    private String content;
    private int resId;
    private int integral;
    private int taskState;

    public void setContent(String content) {
        this.content = content;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }
}

/*
 * Callback with three outcomes: success, failure with a message, and cancellation.
 */
package com.example.common.interf;

public interface OnResponseListener {
    void onSuccess();

    void onFail(String msg);

    void onCancel();

}

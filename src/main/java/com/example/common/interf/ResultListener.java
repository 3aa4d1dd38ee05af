/*
 * Callback taking one String argument and returning nothing.
 */
package com.example.common.interf;

public interface ResultListener {
    void resultData(String log);
}

/*
 * Single-method callback interface with no arguments and no return value.
 */
package com.example.common.interf;

public interface AnimEndListener {
    void onEndListener_Atlantis();
}

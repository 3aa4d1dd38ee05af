/*
 * Shows or hides the on-screen keyboard for an EditText through the system InputMethodManager.
 */
package com.britenex.score.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtils {

    public static void open_SoftInput_Atlantis(Context context, EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取弹出键盘
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // Follows the show request with a forced toggle, using HIDE_IMPLICIT_ONLY as the hide
        // flag.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    public static void closed_SoftInput_Atlantis(Context context, EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method manager reports an active input; the EditText's window
        // token selects the window to hide from.
        if (inputManager.isActive()){
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);//隐藏键盘
        }

    }

}

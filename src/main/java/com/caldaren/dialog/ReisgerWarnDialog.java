/*
 * Shows a warning dialog that the user cannot dismiss, with a message and two click actions, each
 * set beforehand through the setters. On show, the dialog is sized to 80% of the screen width and
 * centered. Call the setters before the first show(), because onCreate reads the fields only once,
 * when the dialog is first shown.
 */
package com.caldaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.common.utils.ScreenUtils;
import com.caldaren.R;

public class ReisgerWarnDialog extends Dialog {

    public String info;
    private View.OnClickListener goToLogin;
    private View.OnClickListener goToSettingNick;

    public ReisgerWarnDialog(Context context) {
        super(context, R.style.Dialog);
    }

    //设置信息
    public void setInfo(String info) {
        this.info = info;
    }

    //设置点击事件
    public void setGoToLogin(View.OnClickListener goToLogin) {
        this.goToLogin = goToLogin;
    }

    //设置昵称点击事件
    public void setGoToSettingNick(View.OnClickListener goToSettingNick) {
        this.goToSettingNick = goToSettingNick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both listeners and info are read only here, so a listener set after the first show()
        // never reaches its view. A null or empty info leaves the layout's own message text in
        // place.
        View v = View.inflate(getContext(), R.layout.reigister_wran_dialog_layout, null);

        v.findViewById(R.id.setting_nickname_tv).setOnClickListener(goToSettingNick);
        if (!TextUtils.isEmpty(info))
            ((TextView) v.findViewById(R.id.wran_info_tv)).setText(info);

        v.findViewById(R.id.join_tv).setOnClickListener(goToLogin);
        setCancelable(false);
        setContentView(v);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, truncated to int: a 1080 px screen gives 864 px.
        // It is applied after super.show(), once onCreate has set the content view.
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }
}

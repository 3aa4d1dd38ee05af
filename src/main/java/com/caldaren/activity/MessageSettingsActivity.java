/*
 * Shows four on/off message switches and keeps each one's state in SpUtils under its own key.
 * onCreate reads every key, treating a key that was never stored as true, and shows the value
 * through the ImageView's selected state. onClick flips that state and writes the new value back
 * under the matching key. The selected flag is the only in-memory copy of each setting, so after
 * every click the view and the stored value agree.
 */
package com.caldaren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.common.SpUtils;
import com.example.common.utils.CommonUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;

public class MessageSettingsActivity extends BaseBusinessActivity implements View.OnClickListener {

    public static final String TAG = "MessageSettingsActivity";

    private LinearLayout mPushLl;
    private ImageView mPushSwitch;

    private LinearLayout mFollowLl;
    private ImageView mFollowSwitch;

    private LinearLayout mZhanLeiLl;
    private ImageView mZhanLeiSwitch;

    private LinearLayout mSubscribeLl;
    private ImageView mSubscribeSwitch;

    /**
     * Public, so other classes can read the same stored entries by these names.
     */
    public static final String PUSH_MESSAGE_SWITCH_KEY = "PUSH_MESSAGE_SWITCH";
    public static final String FOLLOW_MESSAGE_SWITCH_KEY = "FOLLOW_MESSAGE_SWITCH";
    public static final String ZHANLEI_MESSAGE_SWITCH_KEY = "ZHANLEI_MESSAGE_SWITCH";
    public static final String SUBSCRIBE_MESSAGE_SWITCH_KEY = "SUBSCRIBE_MESSAGE_SWITCH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_settings);

        setTitleInfo("消息设置");

        CommonUtils.setAndroidNativeLightStatusBar(this, true);

        mPushLl = findViewById(R.id.push_message_ll);
        mPushSwitch = findViewById(R.id.push_message_switch);
        // A missing key reads as true, so every switch starts out on until the user turns it off.
        boolean isPush = SpUtils.getBoolean(PUSH_MESSAGE_SWITCH_KEY, true);
        mPushSwitch.setSelected(isPush);
        // The method reference makes this activity's onClick the listener; one handler serves all
        // four switches, and they are told apart by view id.
        mPushSwitch.setOnClickListener(this::onClick);

        mFollowLl = findViewById(R.id.follow_message_ll);
        mFollowSwitch = findViewById(R.id.follow_message_switch);
        boolean isFollow = SpUtils.getBoolean(FOLLOW_MESSAGE_SWITCH_KEY, true);
        mFollowSwitch.setSelected(isFollow);
        mFollowSwitch.setOnClickListener(this::onClick);

        mZhanLeiLl = findViewById(R.id.zhanlei_message_ll);
        mZhanLeiSwitch = findViewById(R.id.zhanlei_message_switch);
        boolean isZhanlei = SpUtils.getBoolean(ZHANLEI_MESSAGE_SWITCH_KEY, true);
        mZhanLeiSwitch.setSelected(isZhanlei);
        mZhanLeiSwitch.setOnClickListener(this::onClick);

        mSubscribeLl = findViewById(R.id.subscribe_message_ll);
        mSubscribeSwitch = findViewById(R.id.subscribe_message_switch);
        boolean isSubscribe = SpUtils.getBoolean(SUBSCRIBE_MESSAGE_SWITCH_KEY, true);
        mSubscribeSwitch.setSelected(isSubscribe);
        mSubscribeSwitch.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // The view is toggled first and then read back, so b holds the new value; for example, a
        // switch shown as on (selected) becomes unselected and false is stored.
        v.setSelected(!v.isSelected());
        boolean b = v.isSelected();
        switch (v.getId()) {
            case R.id.push_message_switch:
                SpUtils.putBoolean(PUSH_MESSAGE_SWITCH_KEY, b);
                break;
            case R.id.follow_message_switch:
                SpUtils.putBoolean(FOLLOW_MESSAGE_SWITCH_KEY, b);
                break;
            case R.id.zhanlei_message_switch:
                SpUtils.putBoolean(ZHANLEI_MESSAGE_SWITCH_KEY, b);
                break;
            case R.id.subscribe_message_switch:
                SpUtils.putBoolean(SUBSCRIBE_MESSAGE_SWITCH_KEY, b);
                break;
        }
    }
}

/*
 * A full-width popup for alert settings: four on/off toggles (voice, goals, red cards, yellow
 * cards) and a choice of scope among three match groups. Each setting is stored through SpUtils
 * under a public key, so other code can read it with the same key. The constructor sets each
 * view's selected state from the stored value, and onClick writes each change back immediately.
 * The popup's height is the screen height minus topOffset, and tapping bg_view dismisses it.
 */
package com.britenex.score.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.britenex.score.R;
import com.example.common.SpUtils;
import com.example.common.utils.ScreenUtils;

public class MatchSettingPopup extends PopupWindow implements View.OnClickListener{

    /**
     * The defaults read in the constructor are true for voice, goals and red cards, false for
     * yellow cards, and 0 for the scope.
     */
    public static final String WARN_VOICE_SWITCH_KEY = "WARN_VOICE_SWITCH_KEY";
    public static final String WARN_RANG_TYPE_KEY = "WARN_RANG_TYPE_KEY";
    public static final String WARN_JINQIU_SWITCH_KEY = "WARN_JINQIU_SWITCH_KEY";
    public static final String WARN_REB_SWITCH_KEY = "WARN_REB_SWITCH_KEY";
    public static final String WARN_YELLOW_SWITCH_KEY = "WARN_YELLOW_SWITCH_KEY";

    /**
     * Each toggle's on/off state is held as the ImageView's selected flag.
     */
    private final ImageView mVoiceSwitch;
    private final ImageView mJinQiuSwitch;
    private final ImageView mRebPaiSwitch;
    private final ImageView mYellowSwitch;

    private final View mAllMatchTv;
    private final View mLotteryMatchTv;
    private final View mFollowMatvhTv;

    public MatchSettingPopup(Context context, int topOffset) {
        super(context);


        View view = View.inflate(context, R.layout.match_setting_popup_layout, null);

        //语音播报
        mVoiceSwitch = view.findViewById(R.id.warn_voice_switch);
        mVoiceSwitch.setOnClickListener(this::onClick);
        mVoiceSwitch.setSelected(SpUtils.getBoolean(WARN_VOICE_SWITCH_KEY, true));

        //进球播报
        mJinQiuSwitch = view.findViewById(R.id.warn_jinqiu_switch);
        mJinQiuSwitch.setOnClickListener(this::onClick);
        mJinQiuSwitch.setSelected(SpUtils.getBoolean(WARN_JINQIU_SWITCH_KEY,true));

        //红牌提醒
        mRebPaiSwitch = view.findViewById(R.id.warn_reb_pai_switch);
        mRebPaiSwitch.setOnClickListener(this::onClick);
        mRebPaiSwitch.setSelected(SpUtils.getBoolean(WARN_REB_SWITCH_KEY,true));


        //黄牌提醒
        mYellowSwitch = view.findViewById(R.id.warn_yellow_pai_switch);
        mYellowSwitch.setOnClickListener(this::onClick);
        // Unlike the other three toggles, yellow card alerts default to off when nothing is
        // stored.
        mYellowSwitch.setSelected(SpUtils.getBoolean(WARN_YELLOW_SWITCH_KEY,false));

        view.findViewById(R.id.bg_view).setOnClickListener(this::onClick);

        mAllMatchTv = view.findViewById(R.id.all_match_tv);
        mLotteryMatchTv = view.findViewById(R.id.lottery_match_tv);
        mFollowMatvhTv = view.findViewById(R.id.follow_match_tv);
        int type = SpUtils.getInt(WARN_RANG_TYPE_KEY, 0);
        // selectType also writes the value back, so the first time the popup opens it stores 0.
        selectType(type);
        mAllMatchTv.setOnClickListener(this::onClick);
        mLotteryMatchTv.setOnClickListener(this::onClick);
        mFollowMatvhTv.setOnClickListener(this::onClick);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, a screen 2340 pixels high with topOffset 300 gives a popup 2040 pixels
        // high.
        setHeight(ScreenUtils.getScreenHeight(context) - topOffset);
        // Being focusable and outside-touchable lets a tap outside the popup or the back key close
        // it; the background is fully transparent (alpha 0).
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(0);
    }

    // type 为0时 所有赛事 type 为1时 竞彩赛事 type 为2时 关注赛事
    private void selectType(int type) {
        // A value outside 0 to 2 is still stored, but all three views are left unselected.
        SpUtils.putInt(WARN_RANG_TYPE_KEY, type);
        switch (type) {
            case 0:
                mAllMatchTv.setSelected(true);
                mLotteryMatchTv.setSelected(false);
                mFollowMatvhTv.setSelected(false);
                break;
            case 1:
                mAllMatchTv.setSelected(false);
                mLotteryMatchTv.setSelected(true);
                mFollowMatvhTv.setSelected(false);
                break;
            case 2:
                mAllMatchTv.setSelected(false);
                mLotteryMatchTv.setSelected(false);
                mFollowMatvhTv.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.warn_voice_switch) {
            // The value stored is read back from the view after the flip, so the saved setting
            // always matches what is shown.
            v.setSelected(!v.isSelected());
            SpUtils.putBoolean(WARN_VOICE_SWITCH_KEY,v.isSelected());
        } else if (id == R.id.warn_jinqiu_switch) {
            v.setSelected(!v.isSelected());
            SpUtils.putBoolean(WARN_JINQIU_SWITCH_KEY,v.isSelected());
        } else if (id == R.id.warn_reb_pai_switch) {
            v.setSelected(!v.isSelected());
            SpUtils.putBoolean(WARN_REB_SWITCH_KEY,v.isSelected());
        } else if (id == R.id.warn_yellow_pai_switch) {
            v.setSelected(!v.isSelected());
            SpUtils.putBoolean(WARN_YELLOW_SWITCH_KEY,v.isSelected());
        }else if(id == R.id.all_match_tv){
            selectType(0);
        }else if (id == R.id.lottery_match_tv){
            selectType(1);
        }else if(id == R.id.follow_match_tv){
            selectType(2);
        }else if(id == R.id.bg_view){
            dismiss();
        }
    }
}

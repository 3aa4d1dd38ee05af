/*
 * Shows live match event cards (goal, yellow card, red card) in a LinearLayout passed in by the
 * caller, plays a matching sound and removes cards as they age. One lazily created instance holds
 * the SoundPool, the in animation and the container last passed to addMessage. addMessage animates
 * the oldest card out while two or more are present, so once out animations end two cards remain.
 * A timer started in the constructor posts a check to the main thread every second that animates
 * out the first card for each card tagged 8000 ms or more ago. Each card's tag holds its start
 * time in milliseconds.
 */
package com.britenex.score;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britenex.score.bean.IncidentBean;
import com.britenex.score.bean.MatchBeanModel;
import com.example.common.LogUtils;
import com.example.common.SpUtils;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MessageWarnManage {

    public static final String TAG = MessageWarnManage.class.getSimpleName();


    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile MessageWarnManage mInstance;
    private LinearLayout mMessageWarnLl;
    private TranslateAnimation inAnim;
    /**
     * Context from the first getInstance call, kept for the life of the instance; contexts passed
     * on later calls are ignored.
     */
    private Context mContext;
    /**
     * Overwritten per event and kept between calls, so an event type outside the switch reuses the
     * color of the previous event.
     */
    private String selectColor = "#DA2323";
    private String defColor = "#202020";
    private final SoundPool mSp;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a raw resource id to its SoundPool sound id, so playSound is called with the resource
     * id.
     */
    private SparseIntArray soundData;


    public static MessageWarnManage getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MessageWarnManage.class) {
                if (mInstance == null) {
                    mInstance = new MessageWarnManage(context);
                }
            }
        }
        return mInstance;
    }

    private MessageWarnManage(Context context) {

        mContext = context;
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);

        // Up to 10 sounds can play at once.
        mSp = new SoundPool.Builder().setMaxStreams(10).build();
        soundData = new SparseIntArray();
        soundData.put(R.raw.goal, mSp.load(context, R.raw.goal, 1));
        int load = mSp.load(context, R.raw.yellow, 1);
        LogUtils.d(TAG, "load:" + load);
        soundData.put(R.raw.yellow, load);
        soundData.put(R.raw.red, mSp.load(context, R.raw.red, 1));
        // Started once, since the constructor runs only for the single instance.
        clearTiming();

    }

    /**
     * Builds one card: names cut to 5 characters (a 7-character name keeps its first 5), host
     * score from score[0], guest score from score[1]. position 1 highlights the host side on the
     * left background, any other value the guest side on the right. Example: position 1 with type
     * 3 colors the host name orange and leaves both scores and the guest name dark; only goals
     * color a score.
     */
    private View createGiftView(IncidentBean incidentBean, MatchBeanModel matchBeanModel) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.message_warn_layout, null);

        if (matchBeanModel != null && incidentBean != null) {

            View messageCl = view.findViewById(R.id.message_cl);
            TextView matchHostScoreTv = view.findViewById(R.id.match_host_score_tv);
            TextView matchGuestScoreTv = view.findViewById(R.id.match_guest_score_tv);
            TextView matchStatusTv = view.findViewById(R.id.match_status_tv);
            TextView hostNameTv = view.findViewById(R.id.match_host_name_tv);
            TextView guestNameTv = view.findViewById(R.id.match_guest_name_tv);
            TextView matchTypeTv = view.findViewById(R.id.match_type_tv);
            ImageView matchTypeIv = view.findViewById(R.id.match_type_iv);
            String hostName = matchBeanModel.getHostName();
            if (hostName.length() > 5) {
                hostName = hostName.substring(0, 5);
            }
            hostNameTv.setText(hostName);

            String guestName = matchBeanModel.getGuestName();
            if (guestName.length() > 5) {
                guestName = guestName.substring(0, 5);
            }
            guestNameTv.setText(guestName);
            matchHostScoreTv.setText("" + matchBeanModel.score[0]);
            matchGuestScoreTv.setText("" + matchBeanModel.score[1]);
            LogUtils.d(TAG, "createGiftView:" + matchBeanModel.id + "--"
                    + incidentBean.type + "--" + JSON.toJSONString(incidentBean));
            // 显示比赛状态
            String stateInfo = matchBeanModel.getStateInfo();
            matchStatusTv.setText(stateInfo);
            switch (incidentBean.type) {
                case 1:
                    // 进球
                    playSound(R.raw.goal);
                    matchTypeTv.setText("进球");
                    ViewGroup.LayoutParams lp = matchTypeIv.getLayoutParams();
                    lp.height = ScreenUtils.dip2px(mContext, 16);
                    lp.width = ScreenUtils.dip2px(mContext, 16);
                    matchTypeIv.setLayoutParams(lp);
                    matchTypeIv.setImageResource(R.mipmap.qiuqiu);

                    matchTypeIv.startAnimation(getRotateAnim());

                    selectColor = "#DA2323";
                    break;
                case 3:
                    // 黄牌
                    playSound(R.raw.yellow);
                    matchTypeTv.setText("黄牌");
                    ViewGroup.LayoutParams layoutParams = matchTypeIv.getLayoutParams();
                    layoutParams.height = ScreenUtils.dip2px(mContext, 16);
                    layoutParams.width = ScreenUtils.dip2px(mContext, 12);
                    matchTypeIv.setLayoutParams(layoutParams);
                    selectColor = "#ff7d03";
                    matchTypeIv.setImageResource(R.color.yellow_pai);
                    break;
                case 4:
                    // 红牌
                    playSound(R.raw.red);
                    matchTypeTv.setText("红牌");
                    ViewGroup.LayoutParams layoutParams1 = matchTypeIv.getLayoutParams();
                    layoutParams1.height = ScreenUtils.dip2px(mContext, 16);
                    layoutParams1.width = ScreenUtils.dip2px(mContext, 12);
                    matchTypeIv.setLayoutParams(layoutParams1);
                    matchTypeIv.setImageResource(R.color.reb_pai);
                    selectColor = "#DA2323";
                    break;
            }
            matchTypeTv.setTextColor(Color.parseColor(selectColor));
            if (incidentBean.position == 1) {
                messageCl.setBackgroundResource(R.drawable.message_warn_bg_left_r30);
                hostNameTv.setTextColor(Color.parseColor(selectColor));
                if (incidentBean.type == 1) {
                    matchHostScoreTv.setTextColor(Color.parseColor(selectColor));
                    matchGuestScoreTv.setTextColor(Color.parseColor(defColor));
                } else {
                    matchHostScoreTv.setTextColor(Color.parseColor(defColor));
                    matchGuestScoreTv.setTextColor(Color.parseColor(defColor));
                }
                guestNameTv.setTextColor(Color.parseColor(defColor));
            } else {
                messageCl.setBackgroundResource(R.drawable.message_warn_bg_right_r30);
                hostNameTv.setTextColor(Color.parseColor(defColor));
                if (incidentBean.type == 1) {
                    matchHostScoreTv.setTextColor(Color.parseColor(defColor));
                    matchGuestScoreTv.setTextColor(Color.parseColor(selectColor));
                } else {
                    matchHostScoreTv.setTextColor(Color.parseColor(defColor));
                    matchGuestScoreTv.setTextColor(Color.parseColor(defColor));
                }
                guestNameTv.setTextColor(Color.parseColor(selectColor));
            }
        }
        // The tag is what the timer compares against; a model start time above 0 wins, otherwise
        // the card starts now.
        if (matchBeanModel != null && matchBeanModel.showBgStartTime > 0) {
            view.setTag(matchBeanModel.showBgStartTime);
        } else {
            view.setTag(System.currentTimeMillis());
        }
        return view;
    }

    /**
     * One full turn around the view's center every 500 ms, repeating forever, used to spin the
     * goal icon.
     */
    private Animation getRotateAnim() {
        RotateAnimation ra = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        ra.setInterpolator(lin);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setDuration(500);
        return ra;
    }

    /**
     * Plays at the music stream's relative volume on both channels, e.g. level 7 of 15 gives about
     * 0.47, priority 1, no loop, normal rate. Nothing plays when the saved switch is off; it
     * defaults to on.
     */
    public void playSound(int resId) {
        try {
            AudioManager mgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            boolean isOpenVoice = SpUtils.getBoolean("WARN_VOICE_SWITCH_KEY", true);

            if (mgr != null && isOpenVoice) {
                float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float volume = streamVolumeCurrent / streamVolumeMax;
                int result = mSp.play(soundData.get(resId), volume, volume, 1, 0, 1);

                LogUtils.e(TAG, "play:" + result);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public synchronized void addMessage(LinearLayout messageLl, IncidentBean incidentBean,
                                        MatchBeanModel matchBeanModel) {
        // Moving to a different container clears the cards left in the previous one.
        if (mMessageWarnLl != null && mMessageWarnLl != messageLl) {
            mMessageWarnLl.removeAllViews();
        }
        mMessageWarnLl = messageLl;
        if (messageLl.getChildCount() >= 2) {
            // With two or more cards, the oldest is animated out. The callback runs after that
            // card is removed, and the new card is counted too.
            removeGiftView(0, new OnResultListener<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // Runs after each removal and keeps removing the first card while more than
                    // two remain.
                    if (messageLl.getChildCount() > 2) {
                        removeGiftView(0, this);
                    }
                }
            });
        }
        View giftView = createGiftView(incidentBean, matchBeanModel);
        messageLl.addView(giftView);
        // The new card is added at once, so it counts toward the trim above.
        giftView.startAnimation(inAnim);
    }

    private void removeGiftView(int index, OnResultListener<Boolean> listener) {
        View giftView = mMessageWarnLl.getChildAt(index);
        // An index past the last card does nothing, and the listener is not called.
        if (giftView == null) {
            return;
        }
        // Each call loads its own out animation, so its listener stays with this view.
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.gift_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the view that was animated, if it is still in the container.
                mMessageWarnLl.removeView(giftView);
                if (listener != null) {
                    listener.onResult(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Posted so the animation starts on the view's thread.
        mMessageWarnLl.post(new Runnable() {
            @Override
            public void run() {
                giftView.startAnimation(outAnim);
            }
        });
    }

    /**
     * 根据时间清理动画
     */
    private void clearTiming() {
        // Runs on the Timer thread from the first tick, every 1000 ms.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (mMessageWarnLl != null) {
                    // Posted so the cards are read and removed on the main thread, which adds them.
                    // Posting to the view would queue a run every second while it is detached.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int childCount = mMessageWarnLl.getChildCount();
                            long currentTime = System.currentTimeMillis();
                            for (int i = 0; i < childCount; i++) {
                                long time = (long) mMessageWarnLl.getChildAt(i).getTag();
                                // Example: at time 9000 a card tagged 1000 is 8000 ms old and
                                // qualifies; the card removed is always the first, the oldest
                                // added.
                                if (currentTime - time >= 8000) {
                                    removeGiftView(0, null);
                                }
                            }
                        }
                    });
                }
            }
        }, 0, 1000);
    }

}

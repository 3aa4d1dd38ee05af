/*
 * A sticky date header bound from a StickModel whose header data is a Calendar. Binding writes the
 * year-month-day, weekday and time info into header_item_tv. It also stores the day from
 * TimeUtils.formatMmDdTime as the content description, which StickyListLayout compares with the
 * top item's description.
 */
package com.britenex.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.britenex.score.R;
import com.britenex.score.bean.StickModel;
import com.example.common.LogUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.TimeUtils;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class StickyHeaderView extends BaseStickView<StickModel<Calendar, JSONObject>> {
    public static final String TAG = StickyHeaderView.class.getSimpleName();
    public StickyHeaderView(Context context) {
        this(context, null);
    }

    public StickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width and wrap height as FrameLayout params, so the header spans its FrameLayout
        // parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
    }

    @Override
    void onBind(StickModel<Calendar, JSONObject> item) {
        TextView header_item_tv = findViewById(R.id.header_item_tv);
        Calendar calendar = item.getHeaderData();
        String mmddTime = TimeUtils.formatMmDdTime(calendar.getTimeInMillis());
        // StickyListLayout rebinds the header only when this differs from the top item's content
        // description, so items of the same day need the same string.
        this.setContentDescription(mmddTime);
        // Calendar.MONTH is zero-based, hence the +1: a stored 0 prints as 1.
        header_item_tv.setText(String.format(Locale.ENGLISH, "%s-%s-%s %s %s", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), CommonUtils.getWeek(calendar.get(Calendar.DAY_OF_WEEK)), CommonUtils.getTimeInfo(calendar)));
        LogUtils.d(TAG, "onBind:" + mmddTime);
    }

    @Override
    int getContentId() {
        return R.layout.saiguo_header_item_layout;
    }
}

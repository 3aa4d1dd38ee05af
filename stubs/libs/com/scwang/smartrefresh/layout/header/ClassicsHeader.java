// Stand-in for SmartRefreshLayout 1.x, written for this app: a header row with an icon, the title
// "正在刷新..." and a last-update line, shown by SmartRefreshLayout while it refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Lays out an icon beside a fixed refreshing title and an optional last-update line, swapping to
 * the progress image, if one is set, while refreshing; unlike SmartRefreshLayout's header, its
 * title never follows pull state and no last-update time appears unless set.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView lastUpdateView;
    private Drawable arrowDrawable;
    private int progressResource;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        int icon = (int) (20 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(icon, icon));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, 0, 0);
        titleView = new TextView(context);
        titleView.setText("正在刷新...");
        titleView.setTextColor(0xFF666666);
        titleView.setTextSize(14);
        lastUpdateView = new TextView(context);
        lastUpdateView.setTextColor(0xFF999999);
        lastUpdateView.setTextSize(12);
        lastUpdateView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(lastUpdateView);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader setArrowDrawable(Drawable drawable) {
        arrowDrawable = drawable;
        iconView.setImageDrawable(drawable);
        return this;
    }

    public ClassicsHeader setProgressResource(int resId) {
        progressResource = resId;
        return this;
    }

    public ClassicsHeader setLastUpdateText(CharSequence text) {
        lastUpdateView.setText(text);
        lastUpdateView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshingChanged(boolean refreshing) {
        if (refreshing && progressResource != 0) {
            iconView.setImageResource(progressResource);
        } else {
            iconView.setImageDrawable(arrowDrawable);
        }
    }
}

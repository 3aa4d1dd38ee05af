/*
 * A horizontal row of text tabs, one of them highlighted by color, a white background and wider
 * padding. buildTabs creates one TextView per entry of texts, each tagged with its position; a
 * click reads that tag, tells the listener and restyles every child through setSelectedIndex.
 * Setters only change fields, so refresh() must follow them for the new values to show.
 */
package com.caldaren.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenex.score.R;
import com.example.common.utils.ScreenUtils;

public class TextSwitch extends LinearLayout implements View.OnClickListener {
    private String[] texts = new String[]{"竞足","单场"};
    /**
     * These initializers call getContext(), which works because they run after the LinearLayout
     * constructor and before buildTabs in this class's constructor.
     */
    private int selectColor = Color.parseColor("#DA2323");
    private int unSelectColor = Color.parseColor("#333333");
    private int selectPadding = ScreenUtils.dip2px(getContext(), 9.0F);
    private int unSelectPadding = ScreenUtils.dip2px(getContext(), 6.0F);
    private int selectIndex = 0;
    /**
     * Passed to TextView.setTextSize(float), so it is read in sp.
     */
    private int textSize = 12;

    private OnSwitchChangeListener switchListener;

    public TextSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildTabs();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * If texts was replaced by a shorter array, the stored index may point past the end; it is
     * then reset to 0, restyling the children, and 0 is returned.
     */
    public int getSelectIndex() {
        if (selectIndex < texts.length) {
            return selectIndex;
        } else {
            setSelectedIndex(0);
        }
        return 0;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public void setSelectPadding(int selectPadding) {
        this.selectPadding = selectPadding;
    }

    public void setUnSelectPadding(int unSelectPadding) {
        this.unSelectPadding = unSelectPadding;
    }

    public void refresh() {
        // Old children are removed first so the new TextViews take positions matching their tags,
        // which setSelectedIndex relies on.
        removeAllViews();
        buildTabs();
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener switchChangeListener) {
        this.switchListener = switchChangeListener;
    }

    private void buildTabs() {
        int padding = ScreenUtils.dip2px(getContext(), 2.0F);
        setPadding(padding, padding, padding, padding);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.color_f7f7f7_r50_bg);
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextSize(textSize);
            textView.setTextColor(i == selectIndex ? selectColor : unSelectColor);
            textView.setBackgroundResource(i == selectIndex ? R.drawable.white_r26_bg : com.caldaren.R.color.transparent);
            textView.setPadding(i == selectIndex ? selectPadding : unSelectPadding, 0,
                    i == selectIndex ? selectPadding : unSelectPadding, 0);
            textView.setTag(i);
            textView.setOnClickListener(this::onClick);
            addView(textView);
        }
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();

        // Tapping the already selected tab does nothing; otherwise the listener sees the new index
        // and text before the styling changes.
        if (tag == selectIndex) {
            return;
        }

        if (switchListener != null) {
            switchListener.onSwitchChanged(tag, texts[tag]);
        }

        setSelectedIndex(tag);
    }

    private void setSelectedIndex(int index) {
        this.selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds only while buildTabs is the sole source of children.
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(i == selectIndex ? selectColor : unSelectColor);
            textView.setBackgroundResource(i == selectIndex ? R.drawable.white_r26_bg : com.caldaren.R.color.transparent);
            textView.setPadding(i == selectIndex ? selectPadding : unSelectPadding, 0,
                    i == selectIndex ? selectPadding : unSelectPadding, 0);
        }
    }

    public interface OnSwitchChangeListener {

        void onSwitchChanged(int index, String text);
    }
}

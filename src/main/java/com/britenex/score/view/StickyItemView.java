/*
 * A BaseStickView whose content layout is the immediate-score item; binding data leaves the view
 * unchanged.
 */
package com.britenex.score.view;

import android.content.Context;
import android.util.AttributeSet;

import com.britenex.score.R;

public class StickyItemView extends BaseStickView {
    public StickyItemView(Context context) {
        super(context);
    }

    public StickyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getContentId() {
        return R.layout.item_immediate_score;
    }

    @Override
    void onBind(Object item) {

    }

}

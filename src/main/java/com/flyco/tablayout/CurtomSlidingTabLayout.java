package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The match centre's tab bar: a SlidingTabLayout (tabs bound to a ViewPager, a message badge per
 * tab), used as it is.
 */
public class CurtomSlidingTabLayout extends SlidingTabLayout {

    public CurtomSlidingTabLayout(Context context) {
        super(context);
    }

    public CurtomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurtomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

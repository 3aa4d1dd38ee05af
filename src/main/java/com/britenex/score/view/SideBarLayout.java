/*
 * Builds a column of 27 equal cells from LETTERS inside an inflated layout and keeps at most one
 * letter highlighted through the shared mSelectLetter. A touch picks the letter from the finger's
 * height, restyles the cells and notifies the listener. A call from the list side restyles the
 * cells but notifies no one. Both paths end in updateLetters, which repaints every cell. The
 * enlarged tip text shows during a press or drag and hides on any other touch action.
 */
package com.britenex.score.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenex.score.R;

/**
 * Letter index beside a grouped list: touching or sliding over a letter shows it large in the middle
 * and reports it (onSideBarScrollUpdateItem); the list reports the group at its top back through
 * onItemScrollUpdateSideBarText, which highlights that letter.
 */
public class SideBarLayout extends RelativeLayout {

    /**
     * Order matters: child i of mSortView shows LETTERS[i], and both the touch handler and
     * updateLetters index this array by cell position.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String letter);
    }

    private final LinearLayout mSortView;
    private final TextView mTipsTv;
    private OnSideBarLayoutListener mListener;
    /**
     * Null until the first touch or list update, so the updateLetters call in the constructor
     * draws every cell unselected.
     */
    private String mSelectLetter;
    private int mSelectTextColor;
    private int mUnSelectTextColor;
    private float mSelectTextSize;
    private float mUnSelectTextSize;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With an attribute absent, the selected size is 12sp, the unselected 10sp and the tip is
        // white at 28sp. getDimension returns pixels, so these sizes are later applied with
        // COMPLEX_UNIT_PX.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SideBarView);
        mSelectTextColor = ta.getColor(R.styleable.SideBarView_sidebarSelectTextColor, Color.parseColor("#DA2323"));
        mUnSelectTextColor = ta.getColor(R.styleable.SideBarView_sidebarUnSelectTextColor, Color.parseColor("#666666"));
        mSelectTextSize = ta.getDimension(R.styleable.SideBarView_sidebarSelectTextSize, sp(12));
        mUnSelectTextSize = ta.getDimension(R.styleable.SideBarView_sidebarUnSelectTextSize, sp(10));
        int wordTextColor = ta.getColor(R.styleable.SideBarView_sidebarWordTextColor, Color.WHITE);
        float wordTextSize = ta.getDimension(R.styleable.SideBarView_sidebarWordTextSize, sp(28));
        int wordBackground = ta.getResourceId(R.styleable.SideBarView_sidebarWordBackground, 0);
        ta.recycle();

        inflate(context, R.layout.view_sidebar_layout, this);
        mSortView = findViewById(R.id.sortView);
        mTipsTv = findViewById(R.id.tvTips);
        mTipsTv.setTextColor(wordTextColor);
        mTipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
        // A resource id of 0 means the attribute was not set, so the layout's own background
        // stays.
        if (wordBackground != 0) {
            mTipsTv.setBackgroundResource(wordBackground);
        }
        for (String letter : LETTERS) {
            TextView tv = new TextView(context);
            tv.setText(letter);
            tv.setGravity(Gravity.CENTER);
            // Height 0 with weight 1 gives each of the 27 cells an equal share of the column,
            // which the proportional index in the touch handler relies on.
            mSortView.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        updateLetters();
        mSortView.setOnTouchListener((v, event) -> {
            // Maps the touch height to a cell by proportion: in a column 540 px tall, y = 100
            // gives 100 / 540 * 27 = 5.0, index 5, letter E. Clamping keeps a drag above or below
            // the column on the first or last letter.
            int index = (int) (event.getY() / v.getHeight() * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    String letter = LETTERS[index];
                    mTipsTv.setText(letter);
                    mTipsTv.setVisibility(VISIBLE);
                    // Only a change of letter restyles the cells and calls the listener, so a drag
                    // inside one cell reports it once.
                    if (!letter.equals(mSelectLetter)) {
                        mSelectLetter = letter;
                        updateLetters();
                        if (mListener != null) {
                            mListener.onSideBarScrollUpdateItem(letter);
                        }
                    }
                    break;
                // UP, CANCEL and any other action hide the tip, but the selection stays.
                default:
                    mTipsTv.setVisibility(GONE);
                    break;
            }
            // Consuming every event, DOWN included, keeps the following MOVE and UP events coming
            // to this listener.
            return true;
        });
    }

    /**
     * Replaces any earlier listener; passing null stops notification.
     */
    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Highlights the letter of the group now at the top of the list.
     */
    public void onItemScrollUpdateSideBarText(String letter) {
        // Null is ignored, and no listener is called here, so a highlight driven by the list never
        // triggers the callback that moves the list.
        if (letter != null && !letter.equals(mSelectLetter)) {
            mSelectLetter = letter;
            updateLetters();
        }
    }

    private void updateLetters() {
        for (int i = 0; i < mSortView.getChildCount(); i++) {
            TextView tv = (TextView) mSortView.getChildAt(i);
            // A letter that is not in LETTERS leaves every cell unselected.
            boolean select = LETTERS[i].equals(mSelectLetter);
            tv.setTextColor(select ? mSelectTextColor : mUnSelectTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, select ? mSelectTextSize : mUnSelectTextSize);
        }
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}

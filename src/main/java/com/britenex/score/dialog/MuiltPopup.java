/*
 * Static helpers that build, show and return bottom-anchored PopupWindows: setMultipleWindow for
 * entering a multiplier and setMatchPassType for picking pass types. Both popups are full width
 * and height minus ofsetHeight tall, are shown at the bottom raised by ofsetHeight, and close when
 * their translucent area is tapped. The caller gets the PopupWindow back and can dismiss it. The
 * multiplier popup writes "N倍" into the caller's TextView and passes each new value to
 * SetMultiple. The pass-type popup toggles the caller's boolean arrays in place and calls
 * ItemClick.setSelection("") after each change.
 */
package com.britenex.score.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britenex.score.R;
import com.britenex.score.adapter.MatchPassAdapter;
import com.britenex.score.adapter.MultipleAdapter1;
import com.britenex.score.adapter.MultipleAdapter2;
import com.example.common.utils.ToastyUtil;

public class MuiltPopup {
    /**
     * Called with the current multiplier after each preset pick or keypad entry, never with less
     * than 1.
     */
    public interface SetMultiple {
        void setMultiples(int MultiplesNum);
    }

    public static PopupWindow setMultipleWindow(Context context, View v, int height,int ofsetHeight, final TextView textMultiple, final SetMultiple setMultiple) {
        View contentView = View.inflate(context, R.layout.pop_match_multiple, null);
        // Keypad labels in grid order: the digits 1 to 9, then "确认", 0 and "删除"; MultipleAdapter2
        // positions index this array.
        String[] multiPleStr = new String[12];
        multiPleStr[0] = "1";
        multiPleStr[1] = "2";
        multiPleStr[2] = "3";
        multiPleStr[3] = "4";
        multiPleStr[4] = "5";
        multiPleStr[5] = "6";
        multiPleStr[6] = "7";
        multiPleStr[7] = "8";
        multiPleStr[8] = "9";
        multiPleStr[9] = "确认";
        multiPleStr[10] = "0";
        multiPleStr[11] = "删除";
        // Preset multipliers; MultipleAdapter1 positions index this array.
        int[] multipleNum = new int[5];
        multipleNum[0] = 10;
        multipleNum[1] = 20;
        multipleNum[2] = 50;
        multipleNum[3] = 100;
        multipleNum[4] = 500;


        final PopupWindow popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height - ofsetHeight, false);
        popWin.setClippingEnabled(false);
        GridView mGvMultiple = contentView.findViewById(R.id.match_grid_multiple);
        GridView mGvMultiple2 = contentView.findViewById(R.id.match_grid_multiple2);
        final TextView textPopMultiple = contentView.findViewById(R.id.pop_text_multiple);
        View viewTranslucence = contentView.findViewById(R.id.match_translucence1);


        MultipleAdapter1.ItemClick itemClick = new MultipleAdapter1.ItemClick() {
            @Override
            public void onItemClick(int postion) {
                // Picking a preset clears the typed digits, so the next keypad digit starts a new
                // number.
                textPopMultiple.setText("");
                String text = multipleNum[postion] + "倍";
                textMultiple.setText(text);
                setMultiple.setMultiples(multipleNum[postion]);
            }
        };

        final MultipleAdapter1 multipleAdapter1 = new MultipleAdapter1(context, itemClick);
        mGvMultiple.setAdapter(multipleAdapter1);

        MultipleAdapter2.ItemClick itemClick2 = new MultipleAdapter2.ItemClick() {
            @Override
            public void onItemClick(int postion) {
                String text = textPopMultiple.getText().toString();
                if ("确认".equals(multiPleStr[postion])) {
                    // Confirm closes the popup, then falls through to apply the current text again
                    // below.
                    popWin.dismiss();
                } else if ("删除".equals(multiPleStr[postion])) {
                    if (text.length() > 0) {
                        text = text.substring(0, text.length() - 1);
                    }
                } else {
                    // Once the typed value reaches 20000, further digits are refused.
                    if (text.length() > 0 && Integer.parseInt(text) >= 20000) {
                        ToastyUtil.normalShortToast(context, "单次最高" + text + "倍");
                        return;
                    }
                    // A leading zero is refused, so the typed number never starts with 0.
                    if (text.length() == 0 && "0".equals(multiPleStr[postion])) {
                        ToastyUtil.normalShortToast(context, "最小1倍");
                        return;
                    }
                    text = text + multiPleStr[postion];
                }
                // An empty entry shows and reports 1, while the typed field itself stays empty.
                if (text.length() == 0) {
                    textMultiple.setText("1倍");
                    multipleAdapter1.update(1);
                } else {
                    // Appending can overshoot the cap: "2500" followed by "0" gives 25000, which
                    // is clamped to "20000".
                    if (Integer.parseInt(text) > 20000) {
                        ToastyUtil.normalShortToast(context, "单次最高20000倍");
                        text = "20000";
                    }
                    multipleAdapter1.update(Integer.parseInt(text));
                    textMultiple.setText(text + "倍");
                }
                textPopMultiple.setText(text);
                if (text.length() == 0) {
                    setMultiple.setMultiples(1);
                } else {
                    setMultiple.setMultiples(Integer.parseInt(text));
                }

            }
        };
        MultipleAdapter2 multipleAdapter2 = new MultipleAdapter2(context, itemClick2);
        mGvMultiple2.setAdapter(multipleAdapter2);
        viewTranslucence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWin.dismiss();
            }
        });
        popWin.setContentView(contentView);
        popWin.setBackgroundDrawable(new ColorDrawable());
        popWin.setOutsideTouchable(false);
        popWin.showAtLocation(v, Gravity.BOTTOM, 0, ofsetHeight);
        return popWin;
    }

    /**
     * passType and passSelect are paired by index, as are moreType and moreSelect; the caller's
     * boolean arrays are changed in place.
     */
    public static PopupWindow setMatchPassType(Context context, int height,int ofsetHeight, View v, String[] passType, boolean[] passSelect,
                                               String[] moreType, boolean[] moreSelect, final ItemClick itemClick) {
        View contentView = View.inflate(context, R.layout.layout_match_pass_type, null);
        final PopupWindow popWin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height - ofsetHeight, false);
        popWin.setClippingEnabled(false);

        GridView mGvPtotype = contentView.findViewById(R.id.match_grid);
        GridView mGvMoretype = contentView.findViewById(R.id.match_grid_pass2);
        TextView mTvMoreType = contentView.findViewById(R.id.text_more_plays);
        View viewTranslucence = contentView.findViewById(R.id.match_translucence);


        MatchPassAdapter.ItemClick click1 = new MatchPassAdapter.ItemClick() {
            @Override
            public void onItemClick(int i) {
                // The empty string passed to setSelection carries no data; the caller is expected
                // to read the updated arrays.
                passSelect[i] = !passSelect[i];
                //相当于刷新
                itemClick.setSelection("");
            }
        };
        MatchPassAdapter adapter1 = new MatchPassAdapter(context, click1);
        mGvPtotype.setAdapter(adapter1);
        adapter1.refreshData(passType, passSelect);
        mGvPtotype.setSelector(new ColorDrawable());

        MatchPassAdapter.ItemClick click2 = new MatchPassAdapter.ItemClick() {
            @Override
            public void onItemClick(int i) {
                moreSelect[i] = !moreSelect[i];
                //相当于刷新
                itemClick.setSelection("");
            }
        };
        MatchPassAdapter adapter2 = new MatchPassAdapter(context, click2);
        mGvMoretype.setAdapter(adapter2);
        mGvMoretype.setSelector(new ColorDrawable());
        // The extra-plays label and its data appear only when moreType has entries; otherwise
        // adapter2 gets no data and the second grid stays empty.
        if (moreType != null && moreType.length > 0) {
            mTvMoreType.setVisibility(View.VISIBLE);
            adapter2.refreshData(moreType, moreSelect);
        } else {
            mTvMoreType.setVisibility(View.GONE);
        }
        popWin.setContentView(contentView);
        popWin.setBackgroundDrawable(new ColorDrawable());
        popWin.showAtLocation(v, Gravity.BOTTOM, 0, ofsetHeight);
        viewTranslucence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWin.dismiss();
            }
        });
        return popWin;
    }

    /**
     * Callback that tells the caller the selection arrays changed.
     */
    public interface ItemClick {
        void setSelection(String inPut);
    }
}

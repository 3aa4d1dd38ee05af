/*
 * A bottom navigation bar built from a list of TarItem entries. addTar and setDefault fill the
 * configuration, then buildTabs inflates one equal-width tab per item, keeps it in tabViews in the
 * same order and wires its click. Taps, and clickTab through performClick, go to the click
 * listener, then on a change to the select listener and refreshSelection, which restyles every tab
 * from its TarItem tag. selectedIndex is the shared state that decides whether a click is a
 * change.
 */
package com.caldaren.view.tar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldaren.R;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于添加底导视图 写 布局 和 tag,然后使用 buildTabs 即可
 */
public class TarBottomView extends LinearLayout {

    /**
     * 添加的 tab
     */
    private List<TarItem> tars = new ArrayList<>();
    /**
     * Parallel to tars: tabViews.get(i) is the inflated tab for tars.get(i), which clickTab and
     * setMsgCount use as lookups by position.
     */
    private List<View> tabViews = new ArrayList<>();

    /**
     * 默认选中的 index
     */
    private int defaultIndex = 0;
    /**
     * Set only when a tab is built at defaultIndex or selected by refreshSelection; if
     * defaultIndex is out of range it stays 0 while no tab shows as selected.
     */
    private int selectedIndex = 0;

    private OnTarSelectListener selectListener;
    private OnTarClickListener clickListener;

    public TarBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTar(TarItem item) {
        tars.add(item);
    }

    public List<TarItem> getTars() {
        return tars;
    }

    public void setDefault(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    /**
     * 底部导航按照tar中设置的 顺序添加来排序
     */
    public void buildTabs() {
        // Nothing here clears tabViews or removes earlier children, so a second call adds a second
        // set of tabs; call it once, after every addTar and setDefault.
        for (int i = 0; i < tars.size(); i++) {
            final int  index = i;
            final TarItem tar = tars.get(index);
            ConstraintLayout tabView = (ConstraintLayout) View.inflate(getContext(),
                    R.layout.tar_bottom_layout, null);
            // Width 0 with weight 1 splits the bar evenly among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            tabView.setLayoutParams(params);
            final TextView tv = tabView.findViewById(R.id.tar_bottom_tv);
            tv.setText(tar.getTitle());
            final ImageView iv = tabView.findViewById(R.id.tar_bottom_iv);
            // The static icon is used when the selected url, the selected title or the icon url is
            // empty. Otherwise the image comes from a url load below.
            if (TextUtils.isEmpty(tar.getSelectedIconUrl()) || TextUtils.isEmpty(tar.getSelectedTitle())
                    || TextUtils.isEmpty(tar.getIconUrl())) {
                iv.setImageResource(tar.getIconRes());
            }

            tabView.setTag(tar);
            tabViews.add(tabView);

            // setSelected on the tab is dispatched to its children, so selector resources in the
            // tab layout follow it.
            if (index == defaultIndex) {
                selectedIndex = defaultIndex;
                tabView.setSelected(true);
                if (!TextUtils.isEmpty(tar.getSelectedIconUrl())) {
                    ImageUtils.loadImg(getContext(), tar.getSelectedIconUrl(), iv);
                }
            } else {
                tabView.setSelected(false);
                if (!TextUtils.isEmpty(tar.getIconUrl())) {
                    ImageUtils.loadImg(getContext(), tar.getIconUrl(), iv);
                }
            }
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener fires on every tap, even on the current tab, and gets the
                    // index selected before this tap.
                    if(clickListener != null) clickListener.onTarClick(tabView, selectedIndex, index, tar, tv, iv);
                    if (selectedIndex == index) {
                        return;
                    }

                    if (selectListener != null) {
                        selectListener.onTarSelected(v, tar);
                    }

                    refreshSelection(index);
                }
            });

            addView(tabView);
        }
    }

    /**
     * 手动点击tab
     */
    public void clickTab(int position){
        // Positions past the end are ignored; the click goes through the same path as a tap,
        // listeners included.
        if(tabViews.size() <= position) return;
        View view = tabViews.get(position);
        if(view != null){
            view.performClick();
        }
    }

    public int indexOfTar(String title){
        for(int i = 0; i < tars.size(); i++){
            // Returns the first tab whose plain title matches, or -1.
            if(title.equals(tars.get(i).getTitle())){
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新角标 (current为 position)，count 大于0时显示，否则隐藏
     */
    public void setMsgCount(int current, int count){
        if(tabViews.size()<=current) return;
        View view = tabViews.get(current);
        TextView tv = view.findViewById(R.id.msg_count_tv);
        // For example count 3 shows "3"; 0 or a negative count hides the badge.
        if(count > 0){
            tv.setVisibility(View.VISIBLE);
            tv.setText(count + "");
            return;
        }
        tv.setVisibility(GONE);
    }

    private void refreshSelection(int index) {

        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            TarItem item = (TarItem) view.getTag();

            if (index == i) {
                //设置选中的 tab

                view.setSelected(true);
                selectedIndex = index;
                if (!TextUtils.isEmpty(item.getSelectedTitle())) {
                    TextView tv = view.findViewById(R.id.tar_bottom_tv);
                    tv.setText(item.getSelectedTitle());
                }
                if (!TextUtils.isEmpty(item.getSelectedIconUrl())) {
                    ImageView iv = view.findViewById(R.id.tar_bottom_iv);
                    ImageUtils.loadImg(getContext(), item.getSelectedIconUrl(), iv);
                }
            } else {
                //设置其他状态

                view.setSelected(false);
                // The title is reset because the selected branch may have swapped in the selected
                // title.
                TextView tv = view.findViewById(R.id.tar_bottom_tv);
                tv.setText(item.getTitle());

                if (!TextUtils.isEmpty(item.getIconUrl())) {
                    ImageView iv = view.findViewById(R.id.tar_bottom_iv);
                    ImageUtils.loadImg(getContext(), item.getIconUrl(), iv);
                } else if (!TextUtils.isEmpty(item.getSelectedIconUrl())) {
                    ImageView iv = view.findViewById(R.id.tar_bottom_iv);
                    iv.setImageResource(item.getIconRes());
                }
            }
        }
    }

    public void setListener(OnTarClickListener listener){
        this.clickListener = listener;
    }

    public interface OnTarClickListener {

        void onTarClick(View v, int selectedIndex, int current, TarItem item, TextView tv, ImageView iv);
    }

    public void setOnChangeSelectListener(OnTarSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnTarSelectListener {

        //1.回传界面的 View
        //2.点击的 TarItem
        void onTarSelected(View view, TarItem tar);
    }
}

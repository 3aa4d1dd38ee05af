/*
 * Feeds text rows to a banner from the youth banner library. Each row shows a MarqueeDetails
 * content string, and the first 【…】 segment in it is colored #FF3737. onCreateHolder inflates
 * vtitle_banner_cell and wraps it in ViewHolder_Title. onBindView then builds a styled string for
 * that holder's text view.
 */
package com.caldaren.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaren.R;
import com.caldaren.bean.MarqueeDetails;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VerticalTitleAdapter extends BannerAdapter<MarqueeDetails, RecyclerView.ViewHolder> {

    //构造方法，传入数据
    public VerticalTitleAdapter(List<MarqueeDetails> mDatas) {
        super(mDatas);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vtitle_banner_cell, parent, false);
        return new ViewHolder_Title(itemView);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, MarqueeDetails data, int position, int size) {
        TextView textView = ((ViewHolder_Title)holder).title_tx;
        SpannableStringBuilder style = new SpannableStringBuilder();
        String content_str = data.getContent();
        style.append(content_str);
        // The color is applied only when both brackets occur, using the first occurrence of each.
        // For "Hot【Live】news", start is 3 and end is 8+1=9, so the span [3,9) covers both brackets
        // and the text between them.
        if (content_str.contains("【") && content_str.contains("】")){
            int start = content_str.indexOf("【");
            int end = content_str.indexOf("】")+1;
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3737")),start
                    ,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Because the text view is not clickable, it does not consume taps, and the transparent
        // highlight keeps presses from tinting the text.
        textView.setClickable(false);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(style);

    }

    static class ViewHolder_Title extends RecyclerView.ViewHolder {

        private TextView mNamtTv;
        private TextView title_tx;
        public ViewHolder_Title(@NonNull View itemView) {
            super(itemView);
            title_tx = itemView.findViewById(R.id.vtc_tv);

        }

    }
}

/*
 * Shows a fixed strip of five day cells, from four days ago through today, and tracks one selected
 * cell. The constructor builds the Calendar list and selects the last entry, today. A tap on a
 * cell moves the selection through setSelectPosition, which rebinds the old and new cells, and
 * then passes the position and its Calendar to the listener, if one is set. bind shows each day as
 * month/day with a weekday label. The selected cell gets a red shadow and selected and enabled
 * state; every other cell gets a transparent shadow and disabled texts.
 */
package com.britenex.score.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.interf.ItemClickListener;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.view.widget_helper.RLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 赛事日历适配器
 */
public class MatchCalendarAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<Calendar>> {

    /**
     * Index of the one selected day; the constructor replaces -1 with the last index.
     */
    private int selectPosition = -1;
    private List<Calendar> calendarList = new ArrayList<>();
    private ItemClickListener<Calendar> onItemClickListener;

    public MatchCalendarAdapter () {
        // 最近5天，最后一项为今天
        for (int i = 4; i >= 0; i-- ) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -i);
            calendarList.add(calendar);
        }
        selectPosition = calendarList.size() - 1;
    }

    public void setOnItemClickListener (ItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Only the old and new cells change appearance, so rebinding those two is enough. When the
     * already selected cell is tapped again, both calls refresh that same cell.
     */
    public void setSelectPosition (int position) {
        int prePosition = this.selectPosition;
        this.selectPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(prePosition);
    }

    @Override
    public BaseRecyclerViewHolder<Calendar> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the cell without layout params, so RecyclerView
        // assigns defaults from its layout manager.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.match_calendar_item_layout, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<Calendar> holder, int position) {
        holder.bind(calendarList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return calendarList != null ? calendarList.size() : 0;
    }

    class ViewHolder extends BaseRecyclerViewHolder<Calendar> {

        private final TextView mDateTv;
        private final TextView mInfoTv;
        private final RLinearLayout mItemLl;


        public ViewHolder(View itemView) {
            super(itemView);
            mDateTv = itemView.findViewById(R.id.item_date_tv);
            mInfoTv = itemView.findViewById(R.id.item_info_tv);
            mItemLl = itemView.findViewById(R.id.item_ll);
            mItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not captured when the holder is created,
                    // because the holder is reused for other days.
                    int adapterPosition = getAdapterPosition();
                    setSelectPosition(adapterPosition);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(adapterPosition, calendarList.get(adapterPosition));
                    }
                }
            });
        }

        @Override
        public void bind(Calendar calendar, int position) {
            super.bind(calendar, position);
            // Calendar.MONTH is zero-based, hence the +1: 5 March gives MONTH 2 and shows "3/5".
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            mDateTv.setText(month + "/" + day);

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the index runs from 0 for
            // Sunday to 6 for Saturday. sWeekDays therefore needs seven entries in that order.
            int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            String weekDay = TimeUtils.sWeekDays[weekIndex];
            mInfoTv.setText(weekDay);
            mItemLl.getHelper().setShadowRadius(ScreenUtils.dip2px(mItemLl.getContext(), 4.0F));
            // Both branches set the shadow, selected state and enabled state, so a recycled holder
            // never keeps the look of a day it showed before.
            if (selectPosition == position) {// 选中状态
                mItemLl.getHelper().setShadowColor(Color.parseColor("#B3DA2323"));
                mItemLl.setSelected(true);
                mInfoTv.setEnabled(true);
                mDateTv.setEnabled(true);
            } else {// 初始状态
                mItemLl.getHelper().setShadowColor(Color.TRANSPARENT);
                mItemLl.setSelected(false);
                mInfoTv.setEnabled(false);
                mDateTv.setEnabled(false);
            }
        }
    }
}

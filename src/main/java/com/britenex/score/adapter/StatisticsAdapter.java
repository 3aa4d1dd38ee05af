/*
 * Binds a list of StatBean rows into a RecyclerView, each row showing a name, a home value on the
 * left and an away value on the right. Each row also has two bar views whose LinearLayout weights
 * are set from those values with any "%" removed. onCreateViewHolder inflates the row, the
 * ViewHolder looks up its five views once, and onBindViewHolder fills them for each position. The
 * list is held by reference, so getItemCount and binding read whatever it holds at that moment.
 */
package com.britenex.score.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.britenex.score.bean.StatBean;

import java.util.List;

/**
 * 类描述：足球数据详情适配器
 */
public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {
    /**
     * Backing rows, indexed directly by adapter position; the constructor stores the caller's list
     * itself rather than a copy.
     */
    protected List<StatBean> mList;

    public StatisticsAdapter(List<StatBean> mList) {
        this.mList = mList;
    }

    @Override
    public StatisticsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the XML root's layout params are dropped; the ViewHolder
        // constructor sets width and height on the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StatisticsAdapter.ViewHolder holder, int position) {
        final StatBean datasBean = mList.get(position);
        // Rows with a null or empty name are shown blank, with both bar weights at 0.
        if (TextUtils.isEmpty(datasBean.name)){
            // Every text and both weights are reset here because holders are recycled; without
            // this an earlier row's values and bar sizes would stay visible in a blank row.
            holder.mContentTv.setText("");
            holder.mRightTv.setText("");
            holder.mLeftTv.setText("");
            LinearLayout.LayoutParams emptyLeft = (LinearLayout.LayoutParams) holder.mLeftSeekBar.getLayoutParams();
            emptyLeft.weight = 0;
            holder.mLeftSeekBar.setLayoutParams(emptyLeft);
            LinearLayout.LayoutParams emptyRight = (LinearLayout.LayoutParams) holder.mRightSeekBar.getLayoutParams();
            emptyRight.weight = 0;
            holder.mRightSeekBar.setLayoutParams(emptyRight);
            return;
        }
        holder.mContentTv.setText(datasBean.name);
        holder.mRightTv.setText(datasBean.away);
        holder.mLeftTv.setText(datasBean.home);

        // Both weights start at 0 and keep that value if parsing fails. Away is parsed first, so a
        // bad away value leaves both at 0, while a bad home value leaves only the left at 0.
        // Example: home "60%" and away "40%" give left 60 and right 40.
        int left = 0,right = 0;
        try {
            right = Integer.parseInt(datasBean.away.replaceAll("%",""));
            left = Integer.parseInt(datasBean.home.replaceAll("%",""));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // The params are set back on the view after the weight changes so that the view is laid
        // out again with the new value.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mLeftSeekBar.getLayoutParams();
        params.weight = left;
        holder.mLeftSeekBar.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.mRightSeekBar.getLayoutParams();
        params1.weight = right;
        holder.mRightSeekBar.setLayoutParams(params1);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mContentTv;
        private final TextView mRightTv;
        /**
         * Named as a seek bar but typed as TextView; both bars are disabled in the constructor and
         * only their weights change per row.
         */
        private final TextView mRightSeekBar;
        private final TextView mLeftTv;
        private final TextView mLeftSeekBar;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLeftTv = itemView.findViewById(R.id.left_text_tv);
            mLeftSeekBar = itemView.findViewById(R.id.host_percentage_tv);
            mLeftSeekBar.setEnabled(false);
            mContentTv = itemView.findViewById(R.id.item_content_tv);
            mRightTv = itemView.findViewById(R.id.right_text_tv);

            mRightSeekBar = itemView.findViewById(R.id.guest_percentage_tv);
            mRightSeekBar.setEnabled(false);
        }

    }
}

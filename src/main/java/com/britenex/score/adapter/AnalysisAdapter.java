/*
 * Shows one row per AnalysisBean comparing a home value with an away value. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder hands the bean at that position to
 * ViewHolder.bind. bind fills in the three texts. It then splits a two-part bar by setting the
 * layout weights of the home and away percentage views to the bean's home and away numbers. The
 * constructor keeps a reference to the caller's list rather than a copy, so changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.britenex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.britenex.score.bean.AnalysisBean;
import com.example.common.LogUtils;
import com.example.common.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 主客队数据对比适配器
 */
public class AnalysisAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<AnalysisBean>> {
    public static final String TAG = "AnalysisAdapter";

    private Context mContext;
    /**
     * Held by reference from the constructor; a null list gives zero rows instead of failing in
     * getItemCount.
     */
    private List<AnalysisBean> mData;

    public AnalysisAdapter(Context context, List<AnalysisBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public BaseRecyclerViewHolder<AnalysisBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.analysis_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<AnalysisBean> holder, int position) {
        holder.bind(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends BaseRecyclerViewHolder<AnalysisBean> {

        private final TextView mHostInfoTv;
        private final TextView mGuestInfoTv;
        private final TextView mHostPercentageTv;
        private final TextView mGuestPercentageTv;
        private final TextView mTypeNameTv;
        private final LinearLayout mPercentageLl;

        public ViewHolder(View itemView) {
            super(itemView);
            mHostInfoTv = itemView.findViewById(R.id.host_info_tv);
            mGuestInfoTv = itemView.findViewById(R.id.guest_info_tv);
            mHostPercentageTv = itemView.findViewById(R.id.host_percentage_tv);
            mGuestPercentageTv = itemView.findViewById(R.id.guest_percentage_tv);
            mTypeNameTv = itemView.findViewById(R.id.type_name_tv);
            mPercentageLl = itemView.findViewById(R.id.percentage_ll);
        }

        @Override
        public void bind(AnalysisBean analysisBean, int position) {
            super.bind(analysisBean, position);
            mHostInfoTv.setText(analysisBean.getHome());
            mGuestInfoTv.setText(analysisBean.getAway());
            mTypeNameTv.setText(analysisBean.getTypeName());

            // Logs the bean's toString on every bind, so scrolling writes one line per row that
            // comes into view.
            LogUtils.d(TAG, "bind:" + analysisBean.toString());

            // 双方都为0时显示灰色背景
            if (analysisBean.home.intValue() == 0 && analysisBean.away.intValue() == 0) {
                // The grey background marks the case where neither side has a value, in place of
                // the red bar.
                mPercentageLl.setBackgroundResource(R.drawable.color_dddddd_r4_bg);
            } else {
                mPercentageLl.setBackgroundResource(R.drawable.color_ff1818_r4_bg);
            }

            // The two weights share the bar's free space in proportion to the values. For example,
            // home 3 and away 1 give the home part three quarters of the bar.
            LinearLayout.LayoutParams hostLayoutParams = (LinearLayout.LayoutParams) mHostPercentageTv.getLayoutParams();
            hostLayoutParams.weight = analysisBean.home.intValue();
            // Passing the params back through setLayoutParams requests a new layout; changing the
            // weight field alone would not remeasure the row.
            mHostPercentageTv.setLayoutParams(hostLayoutParams);

            LinearLayout.LayoutParams guestLayoutParams = (LinearLayout.LayoutParams) mGuestPercentageTv.getLayoutParams();
            guestLayoutParams.weight = analysisBean.away.intValue();
            mGuestPercentageTv.setLayoutParams(guestLayoutParams);
        }
    }
}

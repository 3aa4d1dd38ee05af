/*
 * Shows a fixed list of six tool cards in a pull-to-refresh list and fills in their usage counts
 * from one server query. initData builds the card list before the view exists, the adapter reads
 * that same list by position, and requestCountData updates entries by fixed index before asking
 * the adapter to redraw. A refresh is triggered on view creation, on pull-down and whenever the
 * page becomes visible to the user. Tapping a card sends logged-out users to login; otherwise it
 * opens a native screen for the card with an empty URL and a web page for the rest.
 */
package com.caldaren.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.base.BaseFragment;
import com.example.common.global.Latte;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.activity.IntelligenceActivity;
import com.caldaren.bean.ToolsBean;
import com.caldaren.config.AppStr;
import com.caldaren.config.ServerUrl;
import com.caldaren.hepler.LoginHelper;
import com.example.common.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ToolsFragment extends BaseFragment {

    /**
     * Backed by mData through mAdapter; both are created in onCreateView.
     */
    private RecyclerView mRecyclerView;
    /**
     * Order matters: requestCountData writes counts by index, so index 0 must stay the big-data
     * card, 1 the intelligence card, 2 to 4 the three prediction cards.
     */
    private List<ToolsBean> mData;
    private ToolsAdapter mAdapter;
    private SmartRefreshLayout refreshLayoutResult;//刷新列表
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initData();

        View view = inflater.inflate(R.layout.fragment_info,container,false);
        mRecyclerView = view.findViewById(R.id.tools_recycler_view);
        refreshLayoutResult = view.findViewById(R.id.refresh);
        // A pull-down reruns the same count query; requestCountData always calls finishRefresh so
        // the spinner stops even on empty or failed data.
        refreshLayoutResult.setOnRefreshListener(refreshLayout -> requestCountData());
        // 禁止加载更多
        refreshLayoutResult.setEnableLoadMore(false);
        // Vertical single-column list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter has no data of its own; it reads the outer mData, so initData must run
        // before the first layout pass.
        mAdapter = new ToolsAdapter();
        mRecyclerView.setAdapter(mAdapter);

        setTitleStr(view,"工具");
        setTitleColor(view, Color.parseColor("#333333"));
        setTitleBgColor(view,Color.WHITE);

        // Resets the intelligence counter so the later read in requestCountData finds 0 under this
        // key until something else stores a new value.
        Latte.getConfigurator().with("qingbaoCount", 0);
        requestCountData();
        return view;
    }

    /**
     * Rebuilds the list each time the view is created, so counts from an earlier view are dropped
     * until the query returns.
     */
    private void initData(){
        mData = new ArrayList<>();
        mData.add(new ToolsBean("数据研究","依托球队数据基本面,进行大数据研究",false,true,
                R.mipmap.ic_shujuyanjiu, R.mipmap.pic_dashujufenxi,ServerUrl.SERVER_URL+"model/bigdata"));
        // The empty URL is what routes a tap on this card to IntelligenceActivity instead of the
        // web screen.
        mData.add(new ToolsBean("情报站","网罗全网数据，实况更新比赛新情报",false,true,
                R.mipmap.ic_qingbaozhan, R.mipmap.pic_qingbaozhan,""));
        mData.add(new ToolsBean("赛事预测","智能AI预测，助力比赛红单",true,false,
                R.mipmap.ic_saishiyuce, R.mipmap.pic_saishiyuce,ServerUrl.SERVER_URL+"model/predict"));
        mData.add(new ToolsBean("牛牛解球","赛事分析新解读，预测进球数比分",true,false,
                R.mipmap.ic_niuniujieqiu, R.mipmap.pic_niuniujieqiu,ServerUrl.SERVER_URL+"model/jie_qiu?zqsx=0"));
        mData.add(new ToolsBean("海外预测","海外地區大咖分析",true,false,
                R.mipmap.ic_haiwai, R.mipmap.pic_haiwaiyuce,ServerUrl.SERVER_URL+"model/hwyc"));

        ToolsBean item = new ToolsBean("2串1","特研AI智能计划,带你玩转足球",false,true,
                R.mipmap.ic_erchuanyi, R.mipmap.pic_haiwaiyuce,ServerUrl.SERVER_URL+"model/crosstalk");
        // A count of -1 makes onBindViewHolder hide the count row, so this card never shows a
        // number; the query never writes index 5.
        item.setCount(-1);
        mData.add(item);
    }

    /**
     * 分析总数获取
     */
    private void requestCountData(){
        // The result is handled in the callback, which touches mData and mAdapter, so it relies on
        // onCreateView having set them up.
        new HttpsAsync(this, QueryGql.get_model_index_data()).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean success, String data) {
                if (!TextUtils.isEmpty(data)){
                    try {
                        // Expected shape: a top-level data object holding get_model_index_data; a
                        // missing level throws and lands in the outer catch, leaving counts
                        // unchanged.
                        JSONObject dataO = JSON.parseObject(data).getJSONObject(AppStr.data).getJSONObject("get_model_index_data");
                        String error = dataO.getString("error");
                        // An empty error string means success; otherwise the server's message is
                        // shown as a toast and no counts change.
                        if (TextUtils.isEmpty(error)){
                            JSONObject bigDataListO = dataO.getJSONObject("big_data_list");
                            if (bigDataListO!=null){
                                // 数据 总数
                                int total_count = bigDataListO.getIntValue("total_count");
                                mData.get(0).setCount(total_count);
                            }

                            // Not from the response: the intelligence count comes from the value
                            // stored under qingbaoCount, 0 right after onCreateView.
                            int total_count = (int) Latte.getConfiguration("qingbaoCount");
                            mData.get(1).setCount(total_count);

                            JSONObject gamePredictListO = dataO.getJSONObject("game_predict_list");
                            if (gamePredictListO!=null){
                                try {
                                    //  赛事预测 总数
                                    int h5_history_count = gamePredictListO.getIntValue("total_count");
                                    mData.get(2).setCount(h5_history_count);
                                } catch (Exception e) {
                                    // The rethrown exception is caught by the outer catch, which
                                    // skips the later sections and notifyDataSetChanged for this
                                    // response.
                                    throw new RuntimeException(e);
                                }
                            }
                            try {
                                // Each of the last two sections has its own try, so a bad nnjq or
                                // hwyc block only leaves that one card's count stale.
                                JSONObject nnjqDataListO = dataO.getJSONObject("nnjq_data_list");
                                if (nnjqDataListO!=null){
                                    // 牛牛解球 总数
                                    int h5_history_count = nnjqDataListO.getIntValue("total_count");
                                    mData.get(3).setCount(h5_history_count);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                JSONObject hwycPredictList = dataO.getJSONObject("hwyc_predict_list");
                                if (hwycPredictList!=null){
                                    // 海外预测 总数
                                    int h5_history_count = hwycPredictList.getIntValue("total_count");
                                    mData.get(4).setCount(h5_history_count);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Counts are changed in place, so the whole list is redrawn once after
                            // all of them are set.
                            mAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Outside the try so it runs whether parsing succeeded, failed or the body was
                // empty.
                refreshLayoutResult.finishRefresh();
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes counts each time this page becomes visible, not only on first creation.
        if (isVisibleToUser){
            requestCountData();
        }
    }

    class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ViewHolder>{

        @NonNull
        @Override
        public ToolsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root's XML layout params are not used; width,
            // height and margins are set by hand below.
            View inflate = View.inflate(getContext(), R.layout.tools_item_layout, null);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    //宽
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    //高
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            // 5dp top and bottom, 12dp left and right, converted to pixels for the current screen.
            layoutParams.bottomMargin =  layoutParams.topMargin = ScreenUtils.dip2px(getContext(),5);
            layoutParams.leftMargin =  layoutParams.rightMargin = ScreenUtils.dip2px(getContext(),12);
            inflate.setLayoutParams(layoutParams);

            return new ViewHolder(inflate);

        }

        @Override
        public void onBindViewHolder(@NonNull ToolsAdapter.ViewHolder holder, int position) {
            ToolsBean item = mData.get(position);
            holder.mInfoTv.setText(item.getInfo());
            // INVISIBLE rather than GONE keeps the badge's space, so the member row and the free
            // tag swap in place without shifting the card.
            holder.mMemberLl.setVisibility(item.isMember() ? View.VISIBLE : View.INVISIBLE);
            holder.mFreeTv.setVisibility(item.isMember() ? View.INVISIBLE : View.VISIBLE);
            holder.mNameTv.setText(item.getName());
            holder.mIv.setImageResource(item.getIcon());
            holder.mMoHuIv.setImageResource(item.getBg());
            holder.mChangYongTv.setVisibility(item.isChangYong() ? View.VISIBLE : View.INVISIBLE);
            // -1 is the "no count" marker set in initData.
            if (item.getCount()==-1){
                holder.mFenXiCountLL.setVisibility(View.INVISIBLE);

            }else {
                holder.mFenXiCountLL.setVisibility(View.VISIBLE);
                // Locale.ENGLISH keeps plain ASCII digits, so 1234 shows as "1234" whatever the
                // device language.
                holder.mToolsCountTv.setText(String.format(Locale.ENGLISH,"%d",item.getCount()));
            }
            // The last card gets 100px bottom padding so it is not pressed against the bottom
            // edge.
            if(position == mData.size()-1){
                holder.itemView.setPadding(holder.itemView.getPaddingLeft(),holder.itemView.getPaddingTop(),
                        holder.itemView.getPaddingRight(),100);
            }else {
                // Resets bottom padding to the top padding, so a recycled holder that last showed
                // the final card loses its extra 100px.
                holder.itemView.setPadding(holder.itemView.getPaddingLeft(),holder.itemView.getPaddingTop(),
                        holder.itemView.getPaddingRight(),holder.itemView.getPaddingTop());
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            TextView mInfoTv;
            ImageView mIv;
            TextView mNameTv;
            LinearLayout mMemberLl;
            View mFreeTv;
            View mChangYongTv;
            ImageView mMoHuIv;
            TextView mToolsCountTv;
            /**
             * The count row; hidden for cards whose count is -1.
             */
            private final View mFenXiCountLL;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                mInfoTv = itemView.findViewById(R.id.tools_info_tv);
                mIv = itemView.findViewById(R.id.tools_iv);
                mNameTv = itemView.findViewById(R.id.tools_name_tv);
                mMemberLl = itemView.findViewById(R.id.tools_member_ll);
                mFreeTv = itemView.findViewById(R.id.tools_free_tv);
                mChangYongTv = itemView.findViewById(R.id.chang_yong_tv);
                mMoHuIv = itemView.findViewById(R.id.mohu_iv);
                mToolsCountTv = itemView.findViewById(R.id.tools_count_tv);
                mFenXiCountLL = itemView.findViewById(R.id.fenxi_count_ll);
                // One listener per holder; the card is looked up at click time because the holder
                // is reused for other positions.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserProfileHelper.isLogin()) {
                            // NO_POSITION means the holder is being removed or rebound, so the
                            // click is ignored instead of indexing mData with -1.
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            ToolsBean item = mData.get(position);
                            // Logs the click with the card name before navigating.
                            YDNEventUtils.ydn_tool_click(v.getContext(),"ToolName:"+item.getName());

                            // Only the intelligence card has an empty URL, so it alone opens
                            // IntelligenceActivity.
                            if (TextUtils.isEmpty(item.getUrl())){
                                Intent intent = new Intent(getContext(), IntelligenceActivity.class);
                                getContext().startActivity(intent);
                            }else {
                                Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                                // The web screen receives the card's URL under url_key, for
                                // example the big-data card passes the server URL plus
                                // model/bigdata.
                                intent.putExtra("url_key", item.getUrl());
                                getContext().startActivity(intent);
                            }

                        }else {
                            // Logged-out users are sent to login and the card's screen is not
                            // opened.
                            LoginHelper.getInstance().gotoLogin(getContext());
                        }
                    }
                });
            }
        }
    }
}

/*
 * Shows a pull-to-refresh list of cards, one per entry fetched through RequestLock with
 * RequestBuilder.lotsCurrentList(). onCreateView builds the views and starts the first load, and a
 * pull or onVisible loads again. loadData replaces the shared calculatorBeans list from
 * data.get_zq_lots_current_list, then either shows the empty view or tells ItemAdapter to redraw.
 * The adapter reads that same field for its item count and for binding. Each card shows a logo, a
 * name and a line whose wording depends on lot_id, and tapping a card opens H5NoTitleHtml with the
 * entry's url.
 */
package com.caldaren.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.common.LogUtils;
import com.example.common.base.BaseFragment;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.http.RequestLock;
import com.example.common.callback.ResultCallback;
import com.example.common.interf.OnMultiClickListener;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.bean.CalculatorBean;
import com.caldaren.http.RequestBuilder;
import com.caldaren.utils.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 算盘
 */
public class CalculatorFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ItemAdapter itemAdapter;
    /**
     * loadData swaps in a new list instead of editing this one, and the adapter reads the field on
     * every call, so it always sees the latest list.
     */
    private List<CalculatorBean> calculatorBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator, container, false);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // loadData fetches the whole list in one request, so load-more is turned off and only
        // pull-down refresh is used.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        recyclerView = view.findViewById(R.id.calculator_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemAdapter();
        recyclerView.setAdapter(itemAdapter);
        // The first load passes false, so the loading indicator shows because no pull gesture is
        // in progress.
        loadData(false);
        return view;
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.d(TAG, "下拉刷新");
        loadData(true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads, with the loading indicator, each time the base class reports the fragment as
        // visible.
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        // A pull refresh already shows its own header, so the loading indicator is shown only for
        // loads that are not refreshes.
        RequestLock.getInstance().request(getContext(), RequestBuilder.lotsCurrentList()).showLoading(!isRefresh).execute(new ResultCallback() {
            @Override
            public boolean onResult(boolean isSuccess, JSONObject result) {
                // The pull header is stopped before parsing, so it ends even when the response is
                // empty or malformed.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Any failure here, such as a missing data object, is logged and leaves
                // calculatorBeans unchanged, so the previous list stays on screen.
                try {
                    if (result != null) {
                        JSONArray list = result.getJSONObject("data").getJSONArray("get_zq_lots_current_list");
                        if (list != null) {
                            // The list is replaced as a whole, and a missing array keeps the old
                            // list.
                            calculatorBeans = JSON.parseArray(list.toString(), CalculatorBean.class);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d(TAG, "Exception" + e.getMessage());
                }
                // A null or empty list hides the recycler, shows the empty view with a message and
                // returns false before the adapter is notified.
                if (calculatorBeans == null || calculatorBeans.isEmpty()) {
                    showMessage("暂无数据");
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return false;
                }
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                //通知 刷新数据
                itemAdapter.notifyDataSetChanged();
                return true;
            }
        });

    }


    class ItemAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated without a parent, so the layout's own params are dropped; the
            // params below give full width, wrapped height and 12 dp margins on the top, left and
            // right, with no bottom margin.
            View view = View.inflate(getContext(), R.layout.item_calculate_layout, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 12);
            layoutParams.leftMargin = ScreenUtils.dip2px(getContext(), 12);
            layoutParams.rightMargin = ScreenUtils.dip2px(getContext(), 12);
            view.setLayoutParams(layoutParams);

            return new ViewHolder(view);
        }

        public void bindItemViewHolder(@NonNull ViewHolder holder, int position) {
            // Indexes the shared list directly, which holds because getItemCount reports that same
            // list's size.
            CalculatorBean bean = calculatorBeans.get(position);
            holder.bind(bean, position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return calculatorBeans != null ? calculatorBeans.size() : 0;
        }


        public class ViewHolder extends BaseRecyclerViewHolder<CalculatorBean> {
            private final ImageView iconView;
            private final TextView contentView;
            private final TextView nameView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.calculate_icon_iv);
                contentView = itemView.findViewById(R.id.calculate_content_tv);
                nameView = itemView.findViewById(R.id.calculate_name_tv);
            }

            @Override
            public void bind(final CalculatorBean bean, int position) {
                super.bind(bean, position);
                ImageUtils.loadImg(getContext(), bean.logo, iconView);
                nameView.setText(bean.name);
                // The null check comes first because equals on a null Integer would throw; 72 and
                // 45 pick the two count layouts, and any other or null lot_id shows the issue name
                // followed by 期.
                if (bean.lot_id != null && bean.lot_id.equals(72)) {
                    String str = String.format("%s共%s场比赛", TimeUtils.getWeekOfDate2_Atlantis(bean.issue_name), bean.match_count);
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(str);
                    // Colors everything between the first three characters and the trailing 场比赛
                    // red; with a two-character prefix XY and match_count 12, XY共12场比赛 is colored
                    // from index 3 to 5, so only 12 is red.
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2121")), 3, str.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentView.setText(ssb);
                } else if (bean.lot_id != null && bean.lot_id.equals(45)) {
                    String str = String.format("共%s场比赛", bean.match_count);
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(str);
                    // Works the same way without a prefix: 共12场比赛 has length 6, so indices 1 to 3
                    // color only 12.
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2121")), 1, str.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentView.setText(ssb);
                } else {
                    // A null issue_name prints as null期, because %s formats null as the word null.
                    contentView.setText(String.format("%s期", bean.issue_name));
                }
                // Recycled views are bound again, so each bind replaces the earlier listener, and
                // bean is final so the listener keeps the entry bound now.
                itemView.setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                        // The entry's url is passed under the url_key extra, even when it is null.
                        intent.putExtra("url_key", bean.url);
                        getContext().startActivity(intent);
                    }
                }));
            }
        }
    }


}

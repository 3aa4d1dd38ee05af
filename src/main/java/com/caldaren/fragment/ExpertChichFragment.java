/*
 * Shows a list of expert prediction cards whose source, caching, login gating and sort order
 * depend on the integer "type_key" argument. Type 0 needs a logged-in user, fetches two
 * followed-prediction URLs, keeps only beans whose expert ExpertEventBus reports as followed, and
 * sorts them by attention time. Other types fetch one URL built from filter_id, result_type and
 * competition_id, and reload whenever the activity-scoped HomeExpertViewModel emits a filter. Each
 * reload clears mData and bumps mRequestSeq; response callbacks drop stale results, merge the rest
 * into mData and call PredictionAdapter.refreshData, which rebuilds items, swaps the empty view
 * and reports a list height to ExpertEventBus.
 */
package com.caldaren.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.common.LogUtils;
import com.example.common.global.Latte;
import com.example.common.base.BaseFragment;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.callback.ResultCallback;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.RequestLock;
import com.example.common.interf.ItemClickListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.adapter.MainExpertAdapter;
import com.caldaren.bean.ExpertsHomePredictionBean;
import com.caldaren.bean.PredictionViewBean;
import com.caldaren.config.AppStr;
import com.caldaren.config.ServerUrl;
import com.caldaren.http.RequestBuilder;
import com.caldaren.dialog.ExpertDialog;
import com.caldaren.event.ExpertEventBus;
import com.caldaren.login.NewLoginActivity;
import com.caldaren.utils.ImageUtils;
import com.caldaren.view.ClickableProtocolSpan;
import com.caldaren.viewmodel.HomeExpertViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One instance serves one list variant; the type read from the arguments decides which URL is
 * requested, whether responses are cached, whether login is required and whether results are
 * sorted.
 */
public class ExpertChichFragment extends BaseFragment implements
        View.OnClickListener {
    private RecyclerView mRecyclerView;
    private PredictionAdapter mPredictionAdapter;
    /**
     * Parsed beans for the current reload; cleared at the start of every requestPredictions, then
     * filled by one callback (most types) or merged from two callbacks (type 0).
     */
    private List<ExpertsHomePredictionBean> mData = new ArrayList<>();
    /**
     * Backing list of the adapter, rebuilt by refreshData as a copy of mData followed by the
     * Integer 5 that getItemViewType maps to the footer row.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Stays -1 until onCreateView reads the arguments; -1 means there were no arguments, and
     * onHideChanged then does nothing.
     */
    private int type = -1;
    /**
     * Set by each HomeExpertViewModel emission and sent in the prediction URL;
     * PredictionViewHolder also compares it with 45 when choosing the play-type label.
     */
    private int filter_id = 0;
    /**
     * Sent with the prediction URL; types 2 and 3 replace this default in onCreateView, all other
     * types keep it.
     */
    private String result_type = "正确";
    private int competition_id = 0;
    private UserProfileHelper.OnLoginStateChange mChangeListener;
    /**
     * Starts true, so the onResume replay of onHideChanged sends no request until a visible state
     * has been recorded; the first load comes from onVisible or a filter emission.
     */
    private boolean hidden = true;
    /**
     * Incremented by each requestPredictions; callbacks capture it and ignore their response if it
     * has moved on. Both type 0 requests share one value, so both of their responses are merged.
     */
    private int mRequestSeq = 0;

    /**
     * Height handed to ExpertEventBus after every refresh. With no data it is 300dp; otherwise the
     * row height of the first completely visible child times the bean count, e.g. a 250px row and
     * 4 beans give 1000px. When no child is found (no layout pass yet, or no completely visible
     * item so the position is -1) it falls back to the screen height.
     */
    public int getListHeight() {
        if (CollationUtils.isEmpty(mData)) {
            return ScreenUtils.dip2px(getContext(), 300);
        } else if (mRecyclerView != null) {
            // The cast holds because onCreateView installs a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            View childAt = mRecyclerView.getChildAt(first);
            if (childAt != null) {
                int height = childAt.getMeasuredHeight();
                return height * mData.size();
            }
        }
        return ScreenUtils.getScreenHeight(Latte.getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the last recorded hide state, so a fragment that was visible reloads when its
        // activity resumes.
        onHideChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_expert_chich, container, false);
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Empty-state container that refreshData shows when mData is empty and fills with a login
        // link or a follow prompt for type 0.
        mNoDataView = inflate.findViewById(com.britenex.common.R.id.layout_no_data);
        mPredictionAdapter = new PredictionAdapter();
        mRecyclerView.setAdapter(mPredictionAdapter);
        // No arguments gives -1; arguments without the key give 0, the followed-list variant.
        type = getArguments() != null ? getArguments().getInt("type_key", 0) : -1;
        // Type is part of the log tag so logs from sibling instances can be told apart.
        TAG = "ExpertChichFragment" + type;
        competition_id = getArguments() != null ? getArguments().getInt("competition_id_key", 0) : 0;
        // Type 0 reloads on login changes; types 2 and 3 change result_type; every other type
        // keeps the defaults.
        switch (type) {
            case 0:
                // Any login or logout reloads the list, which either fetches followed predictions
                // or shows the login prompt; the listener is removed in onDestroyView.
                mChangeListener = new UserProfileHelper.OnLoginStateChange() {
                    @Override
                    public void onChange(boolean login) {
                        requestPredictions();
                    }

                };
                UserProfileHelper.getInstance().addOnLoginStateChangeListener(mChangeListener);

                break;
            case 2:
                result_type = "连红";
                break;
            case 3:
                result_type = "命中";
                break;
        }
        // Every non-zero type shares one HomeExpertViewModel scoped to the activity, so sibling
        // fragments react to the same filter emissions. Observing with the view lifecycle stops
        // delivery once the view is destroyed, and a LiveData that already holds a value delivers
        // it on observe, which triggers an initial load.
        if (type != 0) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(Latte.getApplicationContext()));
            HomeExpertViewModel homeExpertViewModel = viewModelProvider.get(HomeExpertViewModel.class);
            homeExpertViewModel.getFirstLiveData().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(@Nullable Object integer) {
                    // Emitted values must be non-null Integers, since the value is unboxed into
                    // the int filter_id.
                    onFilterChanged((Integer) integer);
                }

                public void onFilterChanged(Integer integer) {
                    filter_id = integer;
                    requestPredictions();
                }
            });
        }
        return inflate;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type_key", type);
        outState.putInt("competition_id_key", competition_id);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type_key", 0);
            competition_id = savedInstanceState.getInt("competition_id_key", 0);
        }

    }

    @Override
    public void onHideChanged(boolean hide) {
        type = ExpertChichFragment.this.getArguments() != null ?
                ExpertChichFragment.this.getArguments().getInt("type_key", -1) : -1;
        LogUtils.d(TAG, "onHide:" + hide + "--" + hidden + "--" + hashCode() + "--:" + type + "--:");
        hidden = hide;
        // Without arguments there is no list variant, so nothing is loaded.
        if (type == -1) {
            return;
        }
        // Calls that arrive before onCreateView have no view or adapter to fill, so they only
        // record the state.
        if (mRecyclerView == null) {
            LogUtils.d(TAG, this.hashCode() + "mRecyclerView is null");
            return;
        }
        if (hide == false) {
            requestPredictions();
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
        requestPredictions();
    }

    private void requestPredictions() {
        // A logged-out type 0 list sends no request and only redraws, which shows the login prompt
        // built in refreshData.
        if (type == 0 && !UserProfileHelper.isLogin()) {
            mData.clear();
            mPredictionAdapter.refreshData();
            return;
        }
        // mData is emptied before the requests go out, so each response fills a fresh list rather
        // than adding to the previous one. Responses to earlier calls are then dropped.
        mData.clear();
        // A new sequence number makes callbacks of earlier reloads discard their responses.
        mRequestSeq++;
        // Built for every type but sent only when type is not 0; the two booleans are true for
        // type 5 and type 0 respectively.
        String url = RequestBuilder.buildPredictionUrl(filter_id, result_type, competition_id, type == 5, type == 0);
        if (type == 0) {
            // Both followed-prediction URLs run under the same sequence number, and their
            // responses are merged into mData with duplicates skipped.
            requestExperts(RequestBuilder.buildFollowedPredictionUrl(false, true));
            requestExperts(RequestBuilder.buildFollowedPredictionUrl(false, false));
        } else {
            requestExperts(url);
        }

        LogUtils.d(TAG, "requestExpertsHomePrediction:" + type);
        // Redraws from mData as it stands after the requests are issued; the previous rows are
        // gone because mData was cleared above.
        mPredictionAdapter.refreshData();
    }

    /**
     * Runs only while logged in: fetches the page index, reads is_bzf and redraws the adapter only
     * when the flag changed. Each requestExperts call starts one of these, so a type 0 reload
     * sends two.
     */
    private void refreshBzfState() {
        if (UserProfileHelper.isLogin()) {
            RequestLock.getInstance().request(this, RequestBuilder.buildPageIndexUrl()).addCallback(new ResultCallback() {
                @Override
                public boolean onResult(boolean isNetwork, JSONObject jsonObject) {
                    stopRefreshing();
                    LogUtils.d(TAG, "refresh size:" + isNetwork);
                    JSONObject result = jsonObject.getJSONObject(AppStr.data);
                    JSONObject indexData = result.getJSONObject("get_page_index_data");
                    if (indexData != null) {
                        // Login is checked again because it may have changed while the request was
                        // in flight.
                        if (UserProfileHelper.isLogin()) {
                            boolean bzf = indexData.getBooleanValue("is_bzf");
                            if (mPredictionAdapter.isBzf() != bzf) {
                                mPredictionAdapter.setBzf(bzf);
                                mPredictionAdapter.refreshData();
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void requestExperts(String url) {
        refreshBzfState();
        // Captured now so the callback can tell whether a newer reload has started since this
        // request was sent.
        final int requestSeq = mRequestSeq;
        RequestLock.getInstance().request(this, url)
                .setUseCache(type != 0 && type != 1).setCacheTimeMillis(3600 * 1000).addCallback(new ResultCallback() {
            @Override
            public boolean onResult(boolean isNetwork, JSONObject jsonObject) {
                // The refresh indicator is stopped before the staleness check, so it also ends for
                // responses that are then dropped.
                stopRefreshing();
                LogUtils.d(TAG, "refresh size:" + isNetwork);
                if (requestSeq != mRequestSeq) {
                    return false;
                }
                JSONObject result = jsonObject.getJSONObject(AppStr.data);
                JSONArray experts = result.getJSONArray("get_experts_home_prediction");
                if (experts != null) {
                    // The array is re-serialised and parsed into beans so the bean fields can be
                    // read directly.
                    List<ExpertsHomePredictionBean> list = JSON.parseArray(experts.toJSONString(), ExpertsHomePredictionBean.class);
                    for (ExpertsHomePredictionBean bean : list) {
                        String expert_safe_code = bean.expert_safe_code;
                        // contains uses the bean's equals, so a prediction that arrives in both
                        // type 0 responses is added once as far as equals recognises it.
                        if (!ExpertChichFragment.this.mData.contains(bean)) {
                            // The followed list keeps only beans whose expert_safe_code
                            // ExpertEventBus reports as followed; other types keep every new bean.
                            if (ExpertChichFragment.this.type == 0) {
                                if (ExpertEventBus.getInstance().isFollowed(expert_safe_code)) {
                                    ExpertChichFragment.this.mData.add(bean);
                                }
                            } else {
                                ExpertChichFragment.this.mData.add(bean);

                            }
                        }
                    }
                    if (ExpertChichFragment.this.type == 0) {
                        // Sorting runs after each merge, so after the second type 0 response the
                        // combined list is in order again.
                        Collections.sort(mData, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByAttentionTime((ExpertsHomePredictionBean) o1, (ExpertsHomePredictionBean) o2);
                            }

                            // Most recently followed experts first
                            public int compareByAttentionTime(ExpertsHomePredictionBean first, ExpertsHomePredictionBean second) {
                                long firstTime = first.attention_time == null ? 0L : TimeUtils.dateStr2Long(first.attention_time);
                                return Long.compare(second.attention_time != null ? TimeUtils.dateStr2Long(second.attention_time) : 0L, firstTime);
                            }
                        });
                    }

                    mPredictionAdapter.refreshData();
                    // Reports whether mData holds any bean after this merge.
                    return !CollationUtils.isEmpty(mData);
                } else {
                    // A response without the prediction array still redraws, showing whatever
                    // mData currently holds.
                    mPredictionAdapter.refreshData();
                    return false;
                }

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the default branch exists, so clicks routed here have no effect.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the login listener registered for type 0 from reloading a fragment whose view is
        // gone.
        UserProfileHelper.getInstance().removeOnLoginStateChangeListener(mChangeListener);
    }

    /**
     * Reads the fragment's mData, items, type and filter_id directly, so refreshData must run
     * after mData changes to keep items and the screen in step.
     */
    class PredictionAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<Object>> {

        private Context context;
        /**
         * Starts true; refreshBzfState changes it once the page index response has been read.
         */
        private boolean bzf = true;

        public boolean isBzf() {
            return bzf;
        }

        public void setBzf(boolean bzf) {
            this.bzf = bzf;
        }

        public PredictionAdapter() {
            // Taken when the adapter is created in onCreateView and used later for inflating rows
            // and starting activities.
            context = getContext();
        }


        /**
         * Rebuilds items from mData and switches between the list and the empty view, then reports
         * the new list height to ExpertEventBus.
         */
        public void refreshData() {
            items.clear();
            if (CollationUtils.isEmpty(mData)) {
                notifyDataSetChanged();
                // With mData empty, getListHeight reports 300dp.
                ExpertEventBus.getInstance().updateListHeight(type, getListHeight());
                mRecyclerView.setVisibility(View.GONE);
                if (mNoDataView != null) {
                    mNoDataView.setVisibility(View.VISIBLE);
                }
                // Only type 0 customises the empty view: a login link when logged out, and a
                // follow prompt when logged in.
                if (type == 0) {
                    if (!UserProfileHelper.isLogin()) {
                        TextView textView = mNoDataView.findViewById(com.britenex.common.R.id.no_data_content_tv);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("请先登录后再查看");
                        // Characters 2 to 4 of the message become a link that opens
                        // NewLoginActivity.
                        builder.setSpan(new ClickableProtocolSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(context, NewLoginActivity.class);
                                context.startActivity(intent);
                            }
                        }, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);

                        // The colour span is added after the first setText, so the second setText
                        // below is what displays both spans together.
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Clickable spans receive taps only when the TextView uses
                        // LinkMovementMethod.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(builder);
                        // The follow prompt belongs to the logged-in empty state, so it is removed
                        // here.
                        View follow_expert_layout_tv = mNoDataView.findViewById(R.id.follow_expert_layout_tv);
                        if (follow_expert_layout_tv != null) {
                            mNoDataView.removeView(follow_expert_layout_tv);
                        }
                    } else {
                        showEmptyMessage("暂无数据");
                        if (mNoDataView != null) {
                            View follow_expert_layout_tv = mNoDataView.findViewById(R.id.follow_expert_layout_tv);
                            // Reuses the view found by follow_expert_layout_tv and inflates
                            // follow_warn_layout only when none is found, adding it 12dp below the
                            // message and centred horizontally.
                            View stringLayout = follow_expert_layout_tv == null ? View.inflate(context, R.layout.follow_warn_layout, null) : follow_expert_layout_tv;
                            if (follow_expert_layout_tv == null) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = ScreenUtils.dip2px(context, 12);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                mNoDataView.addView(stringLayout, layoutParams);
                            }
                            // Tapping the prompt opens ExpertDialog, whose dismissal triggers a
                            // reload.
                            stringLayout.setOnClickListener(view -> showDialog(view));
                        }
                    }
                }
            } else {
                // Three beans give four items: positions 0 to 2 are prediction cards and position
                // 3 is the Integer 5 footer marker.
                items.addAll(mData);
                items.add(5);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (mNoDataView != null) {
                    mNoDataView.setVisibility(View.GONE);
                }
                // RecyclerView throws IllegalStateException when notified while computing a
                // layout, so the notification is posted 100 ms later in that case.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    }, 100);
                } else {
                    notifyDataSetChanged();
                }
                // getListHeight measures the children currently laid out, so this height reflects
                // the rows on screen before the new data is bound.
                ExpertEventBus.getInstance().updateListHeight(type, getListHeight());
                LogUtils.d(TAG, "refreshExpertData: " + items.size());

            }
        }

        private void showDialog(View view) {
            // Dismissing the dialog by any means reloads the predictions.
            ExpertDialog expertDialog = new ExpertDialog(context);
            expertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    requestPredictions();
                }
            });
            expertDialog.show();
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof Integer && (int) item == 5) {
                return 5;
            }
            return 4;
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 2 builds an expert grid row, 5 builds the footer, and any other type,
            // including 4, builds a prediction card.
            View stringLayout;
            if (viewType == 2) {
                stringLayout = View.inflate(getContext(), R.layout.main_item4_type_layout, null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                stringLayout.setLayoutParams(layoutParams);
                return new ExpertListHolder(stringLayout);
            }
            if (viewType == 5) {
                // Footer row 60dp tall with its text centred.
                LinearLayout linearLayout = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dip2px(getContext(), 60));
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.weight = 1;
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText("--- 我是有底线的 ---");
                linearLayout.addView(textView, layoutParams);
                linearLayout.setLayoutParams(layoutParams);
                return new EndOfListHolder(linearLayout);
            }
            stringLayout = View.inflate(context, R.layout.item_ai_layout, null);
            return new PredictionViewHolder(stringLayout);

        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<Object> holder, int position) {
            LogUtils.d(TAG, "XXXX  onBindViewHolder: " + position);
            // Each holder casts the item it is given, so the view type chosen in getItemViewType
            // must match the item at that position.
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when items is empty, so an empty list shows no footer row.
            return CollationUtils.isEmpty(items)
                    ? 0 : items.size();
        }

        class EndOfListHolder extends BaseRecyclerViewHolder<Object> {

            public EndOfListHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Row holding a five-column grid of experts; tapping an expert opens that expert's page in
         * H5NoTitleHtml, with a URL built from ServerUrl.SERVER_URL and expert_safe_code.
         */
        class ExpertListHolder extends BaseRecyclerViewHolder<Object> implements View.OnClickListener {
            private MainExpertAdapter mExpertAdapter;
            private RecyclerView mExpertRecyclerView;

            public ExpertListHolder(View itemView) {
                super(itemView);
                mExpertRecyclerView = itemView.findViewById(R.id.main_expert_recycler_view);
                mExpertRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                mExpertAdapter = new MainExpertAdapter(context, new ItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object object) {
                        openExpert(position, (ExpertsHomePredictionBean) object);
                    }

                    public void openExpert(int position, ExpertsHomePredictionBean item) {
                        YDNEventUtils.ydn_ai_click(context, "Two_Expert:" + position);
                        Intent intent = new Intent(context, H5NoTitleHtml.class);
                        intent.putExtra("url_key", ServerUrl.SERVER_URL + "jczq/expert-" +
                                item.expert_safe_code + "-top10?from=paihang&sx=0");
                        context.startActivity(intent);
                    }
                });
                mExpertRecyclerView.setAdapter(mExpertAdapter);
            }

            @Override
            public void bind(Object data, int position) {
                super.bind(data, position);
                LogUtils.d(TAG, "ExpertViewHolder onBindViewHolder:" + mData.size());
                // Binds the whole of mData rather than the given item, and shows the grid only for
                // types other than 0 and 5.
                if (!CollationUtils.isEmpty(mData)) {
                    if (type != 0 && type != 5) {
                        mExpertAdapter.refresh((List) mData, 1);
                        mExpertRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mExpertRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    mExpertRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View v) {

            }
        }

        class PredictionViewHolder extends BaseRecyclerViewHolder<Object> {

            ImageView headerImage;
            TextView nameText;
            TextView rankJinzhongText;
            TextView rankLianhongText;
            TextView mingzhongText;
            private final TextView timeText;
            TextView descText;
            TextView winLoseText;
            TextView winInfoText;
            private final TextView winInfoOneText;
            private final TextView winInfoTwoText;
            private final TextView hostNameText;
            private final TextView guestNameText;
            private final TextView playTypeText;
            TextView itemTimeText;
            TextView priceText;
            private final ImageView welfareImage;
            TextView messageNumberText;
            private final ImageView tagImage;
            private final TextView hotCountText;
            private final TextView rankLianhongCountText;

            public PredictionViewHolder(View inflate) {
                super(inflate);
                headerImage = inflate.findViewById(R.id.ai_expert_header_iv);
                nameText = inflate.findViewById(R.id.ai_expert_name_tv);
                rankJinzhongText = inflate.findViewById(R.id.rank_jinzhong_tv);
                rankLianhongText = inflate.findViewById(R.id.rank_lianhong_tv);
                mingzhongText = inflate.findViewById(R.id.ming_zhong_tv);
                timeText = inflate.findViewById(R.id.new_time_tv);
                descText = inflate.findViewById(R.id.ai_expert_desc_tv);
                winLoseText = inflate.findViewById(R.id.ai_expert_win_lose_tv);
                winInfoText = inflate.findViewById(R.id.ai_expert_win_info_tv);
                winInfoOneText = inflate.findViewById(R.id.ai_expert_win_info_one_tv);
                winInfoTwoText = inflate.findViewById(R.id.ai_expert_win_info_two_tv);
                hostNameText = inflate.findViewById(R.id.ai_expert_win_info_host_name_tv);
                guestNameText = inflate.findViewById(R.id.ai_expert_win_info_guest_name_tv);
                playTypeText = inflate.findViewById(R.id.expert_play_type_tv);
                itemTimeText = inflate.findViewById(R.id.ai_item_time_tv);
                priceText = inflate.findViewById(R.id.ai_expert_price_tv);
                welfareImage = inflate.findViewById(R.id.buhongfan_iv);
                messageNumberText = inflate.findViewById(R.id.message_number_tv);
                tagImage = itemView.findViewById(R.id.ai_expert_header_tag_iv);
                hotCountText = itemView.findViewById(R.id.huo_count_tv);
                rankLianhongCountText = itemView.findViewById(R.id.rank_lianhong_count_tv);
            }

            @Override
            public void bind(Object data, int position) {
                super.bind(data, position);
                ExpertsHomePredictionBean item = (ExpertsHomePredictionBean) data;
                if (item != null) {
                    if (UserProfileHelper.isLogin()) {
                        // When logged in the image follows the adapter's bzf flag; when logged out
                        // it is always shown.
                        welfareImage.setVisibility(bzf ? View.VISIBLE : View.GONE);
                    } else {
                        welfareImage.setVisibility(View.VISIBLE);
                    }
                    nameText.setText(item.expert_nick_name);
                    ImageUtils.loadImg(context, item.expert_face_image, headerImage);
                    // The tag icon is picked by substring: "资深" takes priority over "大V"; any
                    // other tag, or none, hides the icon while keeping its space (INVISIBLE).
                    if (!CollationUtils.isEmpty(item.expert_tag)) {
                        tagImage.setVisibility(View.VISIBLE);
                        if (item.expert_tag.contains("资深")) {
                            tagImage.setImageResource(com.britenex.score.R.mipmap.ic_zishen);
                        } else if (item.expert_tag.contains("大V")) {
                            tagImage.setImageResource(com.britenex.score.R.mipmap.ic_dav);
                        } else {
                            tagImage.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tagImage.setVisibility(View.INVISIBLE);
                    }
                    winLoseText.setText(item.prediction_type);
                    timeText.setText(TimeUtils.showTime(item.created_at, "yyyy-MM-dd HH:mm:ss"));
                    List hitList = item.current_hit;
                    // current_hit needs at least two entries, the second an Integer; the badge
                    // shows only when that count is 2 or more, e.g. [10, 7] gives "10红7".
                    if (hitList != null && hitList.size() > 1) {
                        Integer currentHit = (Integer) hitList.get(1);
                        if (currentHit >= 2) {
                            mingzhongText.setVisibility(View.VISIBLE);
                            mingzhongText.setText(String.format("%s红%s", hitList.get(0), currentHit));
                        } else {
                            mingzhongText.setVisibility(View.GONE);
                        }
                    } else {
                        mingzhongText.setVisibility(View.GONE);
                    }
                    // A positive current_win_count shows both the count and rankJinzhongText; a
                    // null or zero hides both.
                    if (item.current_win_count != null && item.current_win_count > 0) {
                        rankLianhongCountText.setVisibility(View.VISIBLE);
                        rankLianhongCountText.setText(item.current_win_count + "");
                        rankJinzhongText.setVisibility(View.VISIBLE);

                    } else {
                        rankLianhongCountText.setVisibility(View.GONE);
                        rankJinzhongText.setVisibility(View.GONE);
                    }
                    // A positive top_20_win_rate is shown with a plus sign, e.g. 15 gives
                    // "+15%近5单".
                    if (item.top_20_win_rate != null && item.top_20_win_rate > 0) {
                        rankLianhongText.setVisibility(View.VISIBLE);
                        rankLianhongText.setText("+" + item.top_20_win_rate + "%近5单");
                    } else {
                        rankLianhongText.setVisibility(View.GONE);
                    }

                    // prediction_value_text is a JSON string of its own, supplying the title, the
                    // competition name and both team names.
                    PredictionViewBean model = JSON.parseObject(item.prediction_value_text,
                            PredictionViewBean.class);
                    String expertTime = item.match_time;
                    descText.setText(model.getTitle());

                    // match_time is converted to milliseconds and shown as month, day, hour and
                    // minute with a suffix.
                    long gameTime = TimeUtils.dateStr2Long(expertTime);
                    itemTimeText.setText(TimeUtils.formatTime(gameTime, "MM-dd HH:mm") + "开赛");
                    // Builds the competition short name followed by a bracketed code: the weekday
                    // derived from sporttery_issue_name plus sporttery_number on the 竞足 branch, or
                    // beidan_number on the 北单 branch, or empty brackets when neither applies.
                    StringBuilder gameName = new StringBuilder();

                    gameName.append(model.getYiqiuCompetitionShortName());
                    gameName.append("(");
                    // The 竞足 branch applies only while filter_id is not 45; otherwise a 北单 bean
                    // takes the second branch.
                    if (item.isJinCai() && filter_id != 45) {
                        playTypeText.setText("竞足");
                        gameName.append(TimeUtils.getWeekOfDate2_Atlantis(item.sporttery_issue_name));
                        gameName.append(item.sporttery_number);

                    } else if (item.isBeidan()) {
                        playTypeText.setText("北单");
                        gameName.append(item.beidan_number);
                    }
                    gameName.append(")");
                    hotCountText.setText(item.hot_count + "");
                    winInfoOneText.setText(gameName.toString());
                    winInfoTwoText.setText(model.getYiqiuCompetitionShortName());
                    hostNameText.setText(model.getYiqiuHostTeamShortName());
                    guestNameText.setText(model.getYiqiuGuestTeamShortName());

                    // A null price falls back to a fixed label.
                    priceText.setText(item.price != null ? item.price : "38牛宝");
                    Integer tjNum = item.tj_num;
                    // The message count badge shows only for a positive tj_num.
                    if (tjNum != null && tjNum > 0) {
                        messageNumberText.setText(tjNum + "");
                        messageNumberText.setVisibility(View.VISIBLE);
                    } else {
                        messageNumberText.setVisibility(View.GONE);
                    }

                    // Listeners are set again on every bind, so a recycled holder always opens the
                    // page of the item it currently shows, built from expert_safe_code and
                    // yiqiu_id.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            YDNEventUtils.ydn_ai_click(context, "Two_Expert:" + position);
                            Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                            intent.putExtra("url_key", ServerUrl.SERVER_URL + "jczq/scheme-" +
                                    item.expert_safe_code + "-" + item.yiqiu_id + "?sx=0");
                            context.startActivity(intent);
                        }
                    });
                    // One listener is shared by the avatar, tag icon and name, and all three open
                    // the expert's page.
                    View.OnClickListener expertClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YDNEventUtils.ydn_ai_click(context, "Two_Expert:" + position);
                            Intent intent = new Intent(context, H5NoTitleHtml.class);
                            intent.putExtra("url_key", ServerUrl.SERVER_URL + "jczq/expert-" +
                                    item.expert_safe_code + "-top10?from=paihang&sx=0");
                            context.startActivity(intent);
                        }
                    };
                    headerImage.setOnClickListener(expertClickListener);
                    tagImage.setOnClickListener(expertClickListener);
                    nameText.setOnClickListener(expertClickListener);

                }
            }
        }
    }

}

/*
 * Shows a horizontal strip of up to five match cards and keeps them current. resume() registers
 * for "match_live_date" events and fetches the match list. requestData() picks the cards,
 * updateData() copies them into listSchedule and toggles the container, and ItemAdapter binds each
 * card from that same list. The event receiver reads listSchedule to rebind changed cards by
 * position, so fetching, binding and live updates all share that one list. initView() must run
 * before any fetch result arrives, because updateData() uses the container view and adapter that
 * initView() creates.
 */
package com.caldaren.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.helper.FollowHelper;
import com.britenex.score.helper.MatchDataHelper;
import com.example.common.LogUtils;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.event.EventHelper;
import com.example.common.event.EventListener;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainMatchMode implements IHomeMode {

    public static final String TAG = MainMatchMode.class.getSimpleName();

    private RecyclerView mMatchRecyclerView;
    /**
     * Backing list for ItemAdapter. updateData() clears and refills it, and onBindViewHolder() and
     * the live-event receiver read it by index, so its indices are adapter positions.
     */
    private List<MatchBeanModel> listSchedule = new ArrayList<>();
    /**
     * Wrapper around the strip. It is visible only while listSchedule has items.
     */
    private View mMatchConstraint;

    private ItemAdapter mAdapter;

    private Context mContext;

    public MainMatchMode(Context context) {
        mContext = context;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        mMatchRecyclerView = view.findViewById(R.id.re_match_recycler_view);
        mMatchConstraint = view.findViewById(R.id.match_constraint);

        // Horizontal and not reversed, so cards scroll sideways in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        mMatchRecyclerView.setLayoutManager(linearLayoutManager);
        // With a zero change duration, the notifyItemChanged() rebinds caused by live events and
        // follow taps apply without a visible change animation.
        mMatchRecyclerView.getItemAnimator().setChangeDuration(0);
        mAdapter = new ItemAdapter();
        mMatchRecyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.all_match_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YDNEventUtils.ydn_home_click_tab(mContext,"AllMatch");
                // Asks for the full match list through a broadcast with INDEX_TYPE 1. Whatever
                // receives "android.Main" decides what that index means.
                Intent intent = new Intent("android.Main");
                intent.putExtra("INDEX_TYPE",1);
                mContext.sendBroadcast(intent);
            }
        });
    }

    private void requestData() {
        // Requests the list with an empty string and 0 as the arguments after the context. The
        // callback then filters the result down to at most five cards before display.
        MatchDataHelper.getInstance()
                .requestMatchList(mContext, "", 0, new OnResultListener<List<MatchBeanModel>>() {
                    @Override
                    public void onResult(List<MatchBeanModel> matchBeanModels) {
                        List<MatchBeanModel> list = new ArrayList<>();
                        // Remaining card slots, shared by both passes and counted down as cards
                        // are added.
                        int maxSize = 5;
                        for (int i = 0; i < matchBeanModels.size(); i++) {
                            MatchBeanModel model = matchBeanModels.get(i);
                            // A match qualifies in either pass only if its status is below 8 and
                            // not 0. This first pass takes qualifying is_jingcai matches in list
                            // order until five are taken.
                            if (model.status < 8 && model.status != 0) {
                                if (model.is_jingcai) {
                                    if (maxSize > 0) {
                                        maxSize--;
                                        list.add(model);
                                    }
                                }
                            }
                        }

                        // Fills any slots left over with is_beidan matches. Example: with 3
                        // qualifying jingcai matches and 4 qualifying beidan-only matches, the
                        // first pass leaves maxSize at 2, so the list ends with the 3 jingcai
                        // cards followed by the first 2 beidan ones.
                        if (maxSize > 0) {
                            for (int i = 0; i < matchBeanModels.size(); i++) {
                                MatchBeanModel model = matchBeanModels.get(i);
                                // Eligible jingcai matches were all taken by the first pass, so
                                // matches flagged jingcai are skipped here.
                                if (model.status < 8 && model.status != 0) {
                                    if (model.is_beidan && !model.is_jingcai) {
                                        if (maxSize > 0) {
                                            maxSize--;
                                            list.add(model);
                                        }
                                    }
                                }
                            }
                        }

                        updateData(list, false);
                    }
                });
    }

    /**
     * Replaces listSchedule with the given models, skipping duplicates compared by MatchBeanModel
     * equality.
     */
    private void updateData(List<MatchBeanModel> list, boolean isRefresh) {
        // Clearing first means old cards vanish even when the new list is empty, and an empty list
        // then hides the container below.
        listSchedule.clear();
        for (MatchBeanModel model :
                list) {
            if (!listSchedule.contains(model)) {
                listSchedule.add(model);
            } else {
                // A duplicate is logged and dropped, so the first occurrence and its order are
                // kept.
                LogUtils.d(TAG, "error bean:" + model.toString());
            }
        }

        if (!CollationUtils.isEmpty(listSchedule)) {
            mMatchConstraint.setVisibility(View.VISIBLE);
        } else {
            mMatchConstraint.setVisibility(View.GONE);
        }
        // A full rebind is needed because every position may have changed after the list was
        // replaced.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void refreshData() {
        requestData();
    }

    @Override
    public void pause() {
        EventHelper.getInstance().removeListener("match_live_date", receiver);
    }

    @Override
    public void resume() {
        // The listener is added on each resume() and removed in pause() and onDestroy(), so live
        // events reach the strip only between resume() and pause(). Each resume also refetches the
        // list.
        EventHelper.getInstance().addListener("match_live_date", receiver);
        requestData();
    }

    @Override
    public void onDestroy() {
        EventHelper.getInstance().removeListener("match_live_date", receiver);
    }

    /**
     * Handles "match_live_date". args[0] is read as a list of match ids (Integer), and any non-List payload
     * counts as an empty list. Card i is rebound if its id is in that list, or if its status is 2
     * or 4 and getStateInfo() no longer equals the cached mStateInfo.
     */
    private EventListener receiver = new EventListener() {
        @Override
        public void onEvent(String event, Object... args) {
            if (event.equals("match_live_date") && mAdapter != null) {
                List<Integer> liveList = new ArrayList<>();
                if (args[0] instanceof List) {
                    liveList = (List<Integer>) args[0];
                }

                for (int i = 0; i < listSchedule.size(); i++) {
                    MatchBeanModel model = listSchedule.get(i);
                    boolean isChange = (model.status == 2 || model.status == 4)
                            && !model.getStateInfo().equals(model.mStateInfo);
                    // Rebinding by index i works because listSchedule order is the adapter's
                    // position order.
                    if (isChange || liveList.contains(model.id))
                        mAdapter.notifyItemChanged(i);
                }
            }
        }
    };

    /**
     * Binds each position of listSchedule to one fixed-width match card.
     */
    class ItemAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<MatchBeanModel>> {
        @Override
        public BaseRecyclerViewHolder<MatchBeanModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View.inflate with a null root gives the item no layout params, so the ViewHolder
            // constructor assigns them.
            View view = View.inflate(mContext, R.layout.main_match_item_score, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<MatchBeanModel> holder, int position) {

            holder.bind(listSchedule.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 for an empty list.
            return CollationUtils.isEmpty(listSchedule) ? 0 : listSchedule.size();
        }

        class ViewHolder extends BaseRecyclerViewHolder<MatchBeanModel> {
            private final TextView mLeftNameTv;
            private final TextView mRightNameTv;
            private final ImageView mHostIv;
            private final ImageView mGuestIv;
            private final TextView mTitleTv;
            private final TextView mLeftScoreTv;
            private final TextView mRightScoreTv;
            private final TextView mStatusTv;
            private final ImageView mFollowIv;

            public ViewHolder(View view) {
                super(view);

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each card takes 9/20 of the screen width. Multiplying before dividing keeps
                // integer precision. On a 1080 px screen, 9 * 1080 / 20 = 9720 / 20 = 486 px, so
                // two cards take 972 px.
                layoutParams.width = 9 * ScreenUtils.getScreenWidth(mContext) / 20;
                view.setLayoutParams(layoutParams);

                mLeftNameTv = view.findViewById(R.id.item_host_name_tv);
                mRightNameTv = view.findViewById(R.id.item_guest_name_tv);

                mHostIv = view.findViewById(R.id.item_host_header_iv);
                mGuestIv = view.findViewById(R.id.item_guest_header_iv);

                mTitleTv = view.findViewById(R.id.item_title_tv);

                mLeftScoreTv = view.findViewById(R.id.item_host_score_tv);
                mRightScoreTv = view.findViewById(R.id.item_guest_score_tv);

                mStatusTv = view.findViewById(R.id.item_status_tv);

                mFollowIv = view.findViewById(R.id.ic_follow_iv);
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void bind(MatchBeanModel itemData, int position) {
                super.bind(itemData, position);

                // Listeners are set again on every bind because holders are recycled. The captured
                // itemData and position belong to this bind only.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YDNEventUtils.ydn_home_click_tab(mContext, "Match：" + position);
                        LogUtils.d(TAG, "onClick:" + System.currentTimeMillis());
                        Intent intent = new Intent(mContext, H5NoTitleHtml.class);
                        // Opens a web page whose URL CommonUtils derives from the match time and
                        // id, with auto_refresh_key set to false.
                        intent.putExtra("url_key",
                                CommonUtils.getSituationUrl(itemData.long_match_time, itemData.id));
                        intent.putExtra("auto_refresh_key", false);
                        mContext.startActivity(intent);
                    }
                });

                mFollowIv.setSelected(itemData.isFollow());
                mFollowIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FollowHelper helper = FollowHelper.getInstance();
                        // Toggles the follow state. A followed match goes to remoteFollowList()
                        // and any other goes to addFollowList(). The card is then rebound so
                        // mFollowIv's selected state matches isFollow() again.
                        if (itemData.isFollow()) {
                            helper.remoteFollowList(itemData);
                        } else {
                            helper.addFollowList(itemData);
                        }
                        notifyItemChanged(position);
                    }
                });

                mLeftNameTv.setText(itemData.getHostName());
                mRightNameTv.setText(itemData.getGuestName());

                String guestIm = itemData.away_photo;
                String hostIm = itemData.host_photo;

                String stateInfo = itemData.getStateInfo();

                ImageUtils.loadCircleImg(mContext, hostIm, mHostIv);
                ImageUtils.loadCircleImg(mContext, guestIm, mGuestIv);

                long time = itemData.long_match_time;

                // today is read from a fresh Calendar before the Calendar is moved to the match
                // time. Only the day of year is compared: a match on the same day shows HH:mm, and
                // any other day shows MM/dd.
                Calendar calendar = Calendar.getInstance();
                int today = calendar.get(Calendar.DAY_OF_YEAR);

                calendar.setTime(new Date(time));
                int gameDay = calendar.get(Calendar.DAY_OF_YEAR);
                String timeDay = TimeUtils.formatTime(time, "HH:mm");
                if (today != gameDay) {
                    timeDay = TimeUtils.formatTime(time, "MM/dd");
                }

                // Scores show for every status except 0, 1 and 9 through 13, which hide both score
                // views. For example, status 2 shows score[0] and score[1], while status 1 hides
                // them. Both branches set visibility because a recycled holder may carry the other
                // state.
                if (!(itemData.status == 1 || itemData.status == 0 || itemData.status == 9
                        || itemData.status == 10 || itemData.status == 11 || itemData.status == 12 || itemData.status == 13)) {
                    mLeftScoreTv.setTextColor(Color.parseColor("#111111"));
                    mRightScoreTv.setTextColor(Color.parseColor("#111111"));
                    mLeftScoreTv.setVisibility(View.VISIBLE);
                    mRightScoreTv.setVisibility(View.VISIBLE);
                    mLeftScoreTv.setText("" + itemData.score[0]);
                    mRightScoreTv.setText("" + itemData.score[1]);
                } else {
                    mLeftScoreTv.setVisibility(View.GONE);
                    mRightScoreTv.setVisibility(View.GONE);
                }

                // Status 1 hides the status text, and every other status shows getStateInfo(). In
                // both cases the title is the competition name followed by the time or date.
                if (!(itemData.status == 1)) {
                    mTitleTv.setText(itemData.getCompetitionName() + " " + timeDay);
                    mStatusTv.setVisibility(View.VISIBLE);
                    mStatusTv.setText(stateInfo);
                } else {
                    mStatusTv.setVisibility(View.GONE);
                    mTitleTv.setText(itemData.getCompetitionName() + " " + timeDay);
                }
            }
        }
    }
}

/*
 * Shows up to five ranked experts from LianHongBean entries, each with an avatar, a name, a
 * mode-dependent record line and a count badge. refresh sets the mode and replaces the rows.
 * onBindViewHolder reads that mode to choose between a current streak, a hit ratio and a win-rate
 * percentage. If a listener was given, a tap passes the position and entry to it.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.interf.ItemClickListener;
import com.caldaren.R;
import com.caldaren.bean.LianHongBean;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MainExpertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<LianHongBean> issueList = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Mode set by refresh: 0 shows the current streak, 1 the hit ratio, and any other value the
     * getTop20WinRate value as a percentage.
     */
    private int type = 0;

    public MainExpertAdapter(Context context, ItemClickListener<LianHongBean> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void refresh(List<LianHongBean> list, int type) {
        this.type = type;
        issueList.clear();
        // Only the first five entries are kept; for example, a list of 8 gives rows 0 to 4, and a
        // list of 5 or fewer is copied whole. Unlike the hot-expert list, an empty list here still
        // clears the rows and redraws.
        if (list.size() > 5) {
            for (int i = 0; i < 5; i++) {
                issueList.add(list.get(i));
            }
        } else {
            issueList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.main_rank_item_layout, null));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        LianHongBean issue = issueList.get(position);
        LianHongBean.ExpertDTO expert = issue.getExpert();
        // Without an expert, neither the avatar nor the name is set on this holder.
        if (expert != null) {
            ImageUtils.loadImg(context, expert.getFaceImage(), viewHolder.mRankIv);
            viewHolder.mNameTv.setText(expert.getNickName());
        }
        if (type == 0) {
            Integer currentWinCount = issue.getCurrentWinCount();
            // A streak of 3 or more is shown; for example, 4 gives "4连中". Lower values make the
            // line INVISIBLE, so the row keeps the same height.
            if (currentWinCount > 2) {
                viewHolder.mInfoTv.setVisibility(View.VISIBLE);
                viewHolder.mInfoTv.setText(String.format("%s连中", currentWinCount));
            } else {
                viewHolder.mInfoTv.setVisibility(View.INVISIBLE);
            }

        } else if (type == 1) {
            viewHolder.mInfoTv.setVisibility(View.VISIBLE);
            List<Integer> currentHit = issue.getCurrentHit();
            // Uses the first two entries of currentHit in order; for example, [8, 6] gives "8中6".
            viewHolder.mInfoTv.setText(String.format("%s中%s", currentHit.get(0), currentHit.get(1)));
        } else {
            viewHolder.mInfoTv.setVisibility(View.VISIBLE);
            // The win rate is shown as returned, with a percent sign appended; for example, 75
            // gives "75%".
            viewHolder.mInfoTv.setText(issue.getTop20WinRate()+"%");
        }
        Integer tjNum = issue.getTjNum();
        // A null, zero or negative count hides the badge, so a reused row never shows an earlier
        // number.
        if (tjNum != null && tjNum > 0) {
            viewHolder.mMessageNumberTv.setText("" + tjNum);
            viewHolder.mMessageNumberTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mMessageNumberTv.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, issue);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return issueList != null ? issueList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mRankIv;
        TextView mNameTv;
        TextView mInfoTv;
        TextView mMessageNumberTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRankIv = itemView.findViewById(R.id.rank_icon);
            mNameTv = itemView.findViewById(R.id.rank_name_tv);
            mInfoTv = itemView.findViewById(R.id.rank_info_tv);
            mMessageNumberTv = itemView.findViewById(R.id.message_number_tv);
        }
    }
}

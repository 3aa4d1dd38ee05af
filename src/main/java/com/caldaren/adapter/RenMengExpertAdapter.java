/*
 * Shows a short ranked list of experts, each row with avatar, name, a tag badge, a result figure
 * and a count. setExperts copies up to the first six entries of the given list into its own list
 * and refreshes the whole view. Binding picks the result text by the bean's best field: a win
 * streak, a hit figure, or a win rate with fallbacks. A row click reports the bound position and
 * bean to the listener given at construction.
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
import com.example.common.utils.CollationUtils;
import com.caldaren.R;
import com.caldaren.bean.LianHongBean;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows at most six ranked experts.
 */
public class RenMengExpertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: setExperts clears and refills it, so later changes to the caller's
     * list are not seen.
     */
    private List<LianHongBean> items = new ArrayList<>();
    private ItemClickListener<LianHongBean> itemClickListener;
    private int rankType =0;
    public RenMengExpertAdapter(Context context, ItemClickListener<LianHongBean> listener) {
        this.context = context;
        this.itemClickListener = listener;

    }

    /**
     * Empty input returns early, keeping the previous items and rankType. Otherwise items is
     * rebuilt: 10 experts keep the first 6, 4 keep all 4.
     */
    public void setExperts(List<LianHongBean> datas,int rankType) {
        if (CollationUtils.isEmpty(datas)) {
            return;
        }
        this.rankType = rankType;

        items.clear();
        if (datas.size() >= 6) {
            for (int i = 0; i < 6; i++) {
                items.add(datas.get(i));
            }
        } else {
            items.addAll(datas);
        }

        notifyDataSetChanged();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new ExpertViewHolder(View.inflate(context, R.layout.main_rank_item_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ExpertViewHolder viewHolder = (ExpertViewHolder) holder;

        LianHongBean bean = items.get(position);

        LianHongBean.ExpertDTO expert = bean.getExpert();
        // Avatar, name and tag badge come from the expert; without one they are cleared.
        if (expert != null) {
            ImageUtils.loadCircleImg(context, expert.getFaceImage(), viewHolder.faceIv);
            viewHolder.nameTv.setText(expert.getNickName());
            // The badge stays visible only when the tag contains one of two known keywords; any
            // other non-empty tag or an empty one hides it with INVISIBLE, keeping its space.
            if (!CollationUtils.isEmpty(expert.getTag())) {
                viewHolder.tagIv.setVisibility(View.VISIBLE);
                if(expert.getTag().contains("资深")){
                    viewHolder.tagIv.setImageResource(R.drawable.zisheng_bg);
                }else  if(expert.getTag().contains("大V")){
                    viewHolder.tagIv.setImageResource(R.drawable.dav_bg);
                }
                else {
                    viewHolder.tagIv.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.tagIv.setVisibility(View.INVISIBLE);
            }


        } else {
            // Clears values left from a previous bind of this recycled view.
            viewHolder.faceIv.setImageDrawable(null);
            viewHolder.nameTv.setText("");
            viewHolder.tagIv.setVisibility(View.INVISIBLE);
        }
        // "max10" shows a streak only above 2, e.g. 5 gives "5连红"; "top20" shows the first two hit
        // entries, e.g. [7, 10] gives "7红10", or hides the text with fewer than two.
        String best = bean.getBest();
        if ("max10".equals(best)) {
            Integer pro = bean.getCurrentWinCount();
            if (pro > 2) {
                viewHolder.resultTv.setVisibility(View.VISIBLE);
                viewHolder.resultTv.setText(String.format("%s连红", pro));
            } else {
                viewHolder.resultTv.setVisibility(View.INVISIBLE);
            }
        } else if ("top20".equals(best)) {
            viewHolder.resultTv.setVisibility(View.VISIBLE);
            List<Integer> list = bean.getCurrentHit();
            if (list != null && list.size() >= 2) {
                viewHolder.resultTv.setText(String.format("%s红%s", list.get(0), list.get(1)));
            } else {
                viewHolder.resultTv.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.resultTv.setVisibility(View.VISIBLE);
            Integer pro = bean.getTop20WinRate();
            if (pro > 0) {
                viewHolder.resultTv.setText(pro + "%");
            } else {
                pro = bean.getCurrentWinCount();
                if (pro > 2) {
                    viewHolder.resultTv.setVisibility(View.VISIBLE);
                    viewHolder.resultTv.setText(String.format("%s连红", pro));
                } else {
                    List<Integer> list = bean.getCurrentHit();

                    if (!CollationUtils.isEmpty(list)) {
                        viewHolder.resultTv.setText(String.format("%s红%s", list.get(0), list.get(1)));
                    } else {
                        viewHolder.resultTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // A null or non-positive count hides the view with GONE, so it takes no space.
        Integer tjNum = bean.getTjNum();
        if(tjNum != null && tjNum > 0){
            viewHolder.messageCountTv.setText(""+tjNum);
            viewHolder.messageCountTv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.messageCountTv.setVisibility(View.GONE);
        }
        // The listener captures this bind's position and bean, so it reports the values from the
        // most recent bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class ExpertViewHolder extends RecyclerView.ViewHolder {
        ImageView faceIv;
        ImageView tagIv;
        TextView nameTv;
        TextView resultTv;
        TextView messageCountTv;

        public ExpertViewHolder(@NonNull View itemView) {
            super(itemView);

            faceIv = itemView.findViewById(R.id.rank_icon);
            nameTv = itemView.findViewById(R.id.rank_name_tv);
            resultTv = itemView.findViewById(R.id.rank_info_tv);
            messageCountTv = itemView.findViewById(R.id.message_number_tv);
            tagIv = itemView.findViewById(R.id.ai_expert_header_tag_iv);
        }
    }
}

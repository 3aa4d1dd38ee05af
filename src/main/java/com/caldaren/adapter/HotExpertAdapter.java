/*
 * Shows at most four experts from an ExpertsHomeHotBean list, each with an avatar, an optional
 * frame badge, a name, a record line and a count badge. refresh sets the display mode first and
 * only then checks the list. So the mode changes even when an empty list leaves the old rows in
 * place. onBindViewHolder uses that mode to pick which record text to write, and a tap passes the
 * position and expert to the ItemClickListener.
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
import com.caldaren.bean.ExpertsHomeHotBean;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HotExpertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ExpertsHomeHotBean.ExpertsDTO> issueList=new ArrayList<>();
    private Context context;
    private  ItemClickListener  itemClickListener;
    /**
     * Display mode set by refresh. Only 0 allows the streak text; any other value goes straight to
     * the hit-ratio check.
     */
    private int type=0;
    public HotExpertAdapter(Context context, ItemClickListener<ExpertsHomeHotBean.ExpertsDTO> itemClickListener) {
        this.context=context;
        this.itemClickListener=itemClickListener;
    }

    public void refresh(List<ExpertsHomeHotBean.ExpertsDTO> list, int type) {
        this.type=type;
        // When CollationUtils.isEmpty reports the list empty, the method returns before clearing,
        // so the previous rows stay and no redraw is requested. type has already been updated by
        // then.
        if(CollationUtils.isEmpty(list)){
            return;
        }
        issueList.clear();
        // Only the first four entries are kept. For example, a list of 7 gives rows 0 to 3, and a
        // list of 3 is copied whole.
        if(list.size()>=4){
            for (int i = 0; i <4; i++) {
                issueList.add(list.get(i));
            }
        }else{
            issueList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.hot_expert_item_layout,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder) holder;
        ExpertsHomeHotBean.ExpertsDTO expert = issueList.get(position);
        ImageUtils.loadImg(context, expert.expert_face_image, viewHolder.mRankIv);
        // The frame is picked by substring match on the tag, checked in this order, so a tag
        // containing both markers gets the first frame. An unmatched or empty tag makes the badge
        // INVISIBLE, which keeps its space in the layout.
        if (!CollationUtils.isEmpty(expert.expert_tag)) {
            viewHolder.mExpertTagIv.setVisibility(View.VISIBLE);
            if(expert.expert_tag.contains("资深")){
                viewHolder.mExpertTagIv.setImageResource(R.mipmap.pic_touxiangkuang_zishen);
            }else if(expert.expert_tag.contains("大V")){
                viewHolder.mExpertTagIv.setImageResource(R.mipmap.pic_touxiangkuang_dav);
            }else {
                viewHolder.mExpertTagIv.setVisibility(View.INVISIBLE);
            }
        }else{
            viewHolder.mExpertTagIv.setVisibility(View.INVISIBLE);
        }
        viewHolder.mNameTv.setText(expert.expert_nick_name);
            Integer current_win_count = expert.current_win_count;
            // The streak text is used only when type is 0 and the streak is at least 3. Any other
            // case shows the hit ratio from current_hit; for example [5, 4] gives "5中4". With fewer
            // than two entries the text is hidden.
            if(type==0&&current_win_count>2){
                viewHolder.mInfoTv.setVisibility(View.VISIBLE);
                viewHolder.mInfoTv.setText(String.format("%s连红", current_win_count));
            }else if(expert.current_hit.size()>1){
                viewHolder.mInfoTv.setVisibility(View.VISIBLE);
                List<Integer> current_hit = expert.current_hit;
                viewHolder.mInfoTv.setText(String.format("%s中%s", current_hit.get(0), current_hit.get(1)));
            }else{
                viewHolder.mInfoTv.setVisibility(View.GONE);
            }
        Integer tj_num = expert.tj_num;
        // A null, zero or negative count hides the badge, so a reused row never shows an earlier
        // row's number.
        if(tj_num!=null&&tj_num>0){
            viewHolder.mMessageNumberTv.setText(""+tj_num);
            viewHolder.mMessageNumberTv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mMessageNumberTv.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, the tap is ignored.
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(position,expert);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return issueList!=null?issueList.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
       ImageView mRankIv;
       TextView mNameTv;
       TextView mInfoTv;
      TextView mMessageNumberTv;
       ImageView mExpertTagIv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRankIv = itemView.findViewById(R.id.rank_icon);
            mNameTv = itemView.findViewById(R.id.rank_name_tv);
            mInfoTv = itemView.findViewById(R.id.rank_info_tv);
            mMessageNumberTv = itemView.findViewById(R.id.message_number_tv);
            mExpertTagIv = itemView.findViewById(R.id.ai_expert_header_tag_iv);
        }
    }
}

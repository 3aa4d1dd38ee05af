/*
 * Shows a list of HomeContent entries in a RecyclerView, each row with an icon background, a name
 * and an optional count badge. Callers push a new list through refreshData, which copies it into
 * the adapter's own list and redraws every row. Binding reads from that copy, and a tap on a row
 * passes its position and entry to the ItemClickListener given at construction.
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
import com.caldaren.bean.HomeContent;

import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list: refreshData replaces its contents, not the reference, so the
     * list passed in is not kept.
     */
    private final List<HomeContent> list = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;
    public HomeContentAdapter(Context context, ItemClickListener listener) {
        this.context=context;
        this.listener = listener;
    }
    public void refreshData(List<HomeContent> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so this call does not apply layout params
        // from the root of the item layout.
        return new ViewHolder(View.inflate(context, R.layout.item_user_content,null));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeContent homeContent=list.get(position);
        ViewHolder viewHolder=(ViewHolder) holder;
        viewHolder.imageViewIcon.setBackgroundResource(homeContent.getResId());
        viewHolder.textContent.setText(homeContent.getTextName());
        int messageCount = homeContent.getMessageCount();
        // Only a count of exactly zero hides the badge; any other value, negative included, is
        // shown as plain text.
        if(messageCount != 0){
            viewHolder.mMessageNumberTv.setText("" + messageCount);
            viewHolder.mMessageNumberTv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mMessageNumberTv.setVisibility(View.GONE);
        }
        viewHolder.itemLayout.setOnClickListener(v -> listener.onItemClick(position, list.get(position)));
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        TextView textContent;
         private final TextView mMessageNumberTv;
        View itemLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textContent=itemView.findViewById(R.id.item_text_content);
            imageViewIcon=itemView.findViewById(R.id.item_img);
            mMessageNumberTv = itemView.findViewById(R.id.message_number_tv);
            itemLayout = itemView;
        }
    }
}

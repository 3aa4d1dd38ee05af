/*
 * Shows one section per key in keyList. Each section has a title and a nested three-column grid of
 * the SelectionTabBean entries that mMap holds for that key. refresh swaps both the key list and
 * the map and redraws all sections. The listener set here is handed to every nested
 * SelectionTabItemAdapter, so a tap on a chip in any section reaches this one listener with the
 * chip's position inside its own section.
 */
package com.britenex.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.britenex.score.bean.SelectionTabBean;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.interf.ItemClickListener;

import java.util.List;
import java.util.Map;

/**
 * 赛事筛选--Tab的适配器
 */
public class SelectionTabAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<String>> {

    public static final String TAG = "SelectionTabAdapter";

    /**
     * Looked up by key on every bind. A key missing from the map gives a null list, which the
     * nested adapter shows as zero chips.
     */
    public Map<String, List<SelectionTabBean>> mMap;
    /**
     * Gives the order of the sections; a null list gives no rows.
     */
    public List<String> keyList;
    private ItemClickListener<SelectionTabBean> mOnItemClickListener;

    /**
     * The list and map are kept as given, not copied.
     */
    public void refresh(List<String> keyList, Map<String, List<SelectionTabBean>> map) {
        this.keyList = keyList;
        this.mMap = map;
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(ItemClickListener<SelectionTabBean> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }


    @Override
    public BaseRecyclerViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_tab_item_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<String> holder, int position) {
        String key = keyList.get(position);
        holder.bind(key, position);

    }

    @Override
    public int getItemCount() {
        return keyList != null ? keyList.size() : 0;
    }

    class ViewHolder extends BaseRecyclerViewHolder<String> {

        private final TextView mTabTitleTv;
        private final ImageView mTabIv;
        private final RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Forces each section to full width and content height instead of whatever the
            // inflated layout would get.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTabTitleTv = itemView.findViewById(R.id.tab_title);
            // Fake bold makes the title look thicker without needing a bold typeface.
            mTabTitleTv.getPaint().setFakeBoldText(true);
            mTabIv = itemView.findViewById(R.id.tab_iv);

            mRecyclerView = itemView.findViewById(R.id.tab_item_recycler_view);
        }

        @Override
        public void bind(String key, int position) {
            super.bind(key, position);

            // The key "#" is reserved for the hot-events section, which shows the icon and the
            // fixed title 热门赛事 instead of the key text.
            if ("#".equals(key)) {// 特殊状态--热门赛事
                mTabIv.setVisibility(View.VISIBLE);
                mTabTitleTv.setText("热门赛事");
            } else {// 普通状态
                mTabIv.setVisibility(View.GONE);
                mTabTitleTv.setText(key);
            }

            // A new layout manager and a new nested adapter are created on every bind. Chip
            // selection is stored in the beans, so it survives this rebuild.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 3));
            SelectionTabItemAdapter selectionTabItemAdapter = new SelectionTabItemAdapter(mMap.get(key));
            selectionTabItemAdapter.setOnItemClickListener(mOnItemClickListener);
            mRecyclerView.setAdapter(selectionTabItemAdapter);
        }
    }
}

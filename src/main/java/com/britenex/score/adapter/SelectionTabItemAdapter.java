/*
 * Shows the SelectionTabBean chips of one section, each with a name and a count, and toggles a
 * chip's isSelect flag on tap. bind derives the chip's look from the bean alone. The background is
 * selected and the texts are enabled when isSelect is true, and the count shows only when it is
 * above zero. onClick flips the bean's flag, rebinds that row so the view matches the bean, and
 * then reports the position and bean to the listener. Because the flag is written into the bean
 * objects, the selection is visible to anyone holding the same list.
 */
package com.britenex.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.britenex.score.bean.SelectionTabBean;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.interf.ItemClickListener;

import java.util.List;

/**
 * 赛事筛选--筛选内容的适配器
 */
public class SelectionTabItemAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<SelectionTabBean>> {
    public static final String TAG = "SelectionTabItemAdapter";

    /**
     * Used as given; taps change the isSelect flag of its beans in place.
     */
    private List<SelectionTabBean> mData;
    private ItemClickListener<SelectionTabBean> mOnItemClickListener;

    public SelectionTabItemAdapter (List<SelectionTabBean> data) {
        mData = data;
    }

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener (ItemClickListener<SelectionTabBean> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder<SelectionTabBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_tab_child_item_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<SelectionTabBean> holder, int position) {
        holder.bind(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends BaseRecyclerViewHolder<SelectionTabBean> implements View.OnClickListener {
        private final View mItemLl;
        private final TextView mCountTv;
        private final TextView mNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mItemLl = itemView.findViewById(R.id.item_ll);
            mCountTv = itemView.findViewById(R.id.count_tv);
            mNameTv = itemView.findViewById(R.id.name_tv);
            // Routes taps on the item layout to this holder's own onClick.
            mItemLl.setOnClickListener(this::onClick);
        }

        @Override
        public void bind(SelectionTabBean selectionTabBean, int position) {
            super.bind(selectionTabBean, position);
            // Selected background and enabled texts both follow isSelect, so a recycled holder
            // always takes the state of the bean it now shows.
            mItemLl.setSelected(selectionTabBean.isSelect);

            // 是否选中
            mCountTv.setEnabled(selectionTabBean.isSelect);
            mNameTv.setEnabled(selectionTabBean.isSelect);

            int count = selectionTabBean.count;
            // Only a positive count shows the count view: 12 shows "12", while 0 hides it.
            if (count > 0) {
                mCountTv.setVisibility(View.VISIBLE);
            } else {
                mCountTv.setVisibility(View.GONE);
            }
            mCountTv.setText(count + "");
            String name = selectionTabBean.name;
            mNameTv.setText(name);
        }

        @Override
        public void onClick(View view) {
            // 刷新状态
            mItemLl.setSelected(!mItemLl.isSelected());
            // The position is read at tap time because the holder may have been rebound to another
            // chip.
            int adapterPosition = getAdapterPosition();
            SelectionTabBean selectionTabBean = mData.get(adapterPosition);
            // The bean holds the selection, so it survives recycling and the nested adapter being
            // rebuilt by SelectionTabAdapter.
            selectionTabBean.isSelect = !selectionTabBean.isSelect;
            notifyItemChanged(adapterPosition);

            if (mOnItemClickListener != null) {
                // Receives the bean after its flag has been flipped, so the listener sees the new
                // selection state.
                mOnItemClickListener.onItemClick(adapterPosition, selectionTabBean);
            }
        }
    }
}

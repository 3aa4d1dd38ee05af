package com.britenex.score.helper;

import androidx.recyclerview.widget.DiffUtil;

import com.britenex.score.bean.MatchBeanModel;

import java.util.List;

/**
 * Diff of two orders of the same match list (before and after a re-sort): rows are the same item
 * when the match id is equal. A row that moved or changed is rebound, so the row index it keeps
 * (MatchBeanModel.updateIndex) follows the new order.
 */
public class MyDiffUtilCallback extends DiffUtil.Callback {

    private final List<MatchBeanModel> mOldList;
    private final List<MatchBeanModel> mNewList;

    public MyDiffUtilCallback(List<MatchBeanModel> oldList, List<MatchBeanModel> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldList.get(oldItemPosition).id == mNewList.get(newItemPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemPosition == newItemPosition && !mNewList.get(newItemPosition).isChange();
    }
}

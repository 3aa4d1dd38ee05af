/*
 * Base RecyclerView holder that sorts each bound row into one of three sticky tags. bind() picks
 * the tag from the position and the data, stores the data, and copies a StickModel's description
 * tag onto the row view. getTag() and getData() then return whatever the latest bind() set.
 */
package com.britenex.score.interf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.bean.StickModel;

/**
 * 粘性RecycleView 的ViewHolder
 * 使用的时候继承此类
 */
public abstract class StickHolder extends RecyclerView.ViewHolder implements IStickHolder {

    public static final int HAS_STICKY_VIEW = 333;//有悬浮标签的View
    public static final int FIRST_STICKY_VIEW=222;//第一的View(固定的悬浮标签)
    //---- 以下是否有悬浮标签，都是需要根据StickModel 的 header 判断设置
    public static final int NONE_STICKY_VIEW = 111;//不是悬浮标签的View

    private int tag;//当前的RecycleView 的item类型
    private Object data;//当前的RecycleView 的data

    public StickHolder(View itemView) {
        super(itemView);
    }

    /**
     * @param position 位置
     * @param data     对应的data
     */
    @Override
    public void bind(int position, Object data) {
        // Position 0 gets FIRST_STICKY_VIEW whatever its data, so a header flag on that first
        // model is never read.
        if (position == 0) {//  第一个数据设置为 FIRST_STICKY_VIEW
            this.tag = FIRST_STICKY_VIEW;
        }else if (data instanceof StickModel){
            StickModel stickModel= (StickModel)data;
            tag = stickModel.isHeader()? HAS_STICKY_VIEW :NONE_STICKY_VIEW;
        }else {
            tag = NONE_STICKY_VIEW;
        }
        this.data = data;
        // Data that is not a StickModel leaves the view's previous content description in place,
        // which on a recycled holder is the last row's.
        if (data instanceof StickModel){
            itemView.setContentDescription(((StickModel)data).getDesTag());
        }
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getTag() {
        return tag;
    }

}

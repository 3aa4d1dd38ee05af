/*
 * RecyclerView holder that keeps the item's root view and a position number that callers can
 * overwrite with updatePosition.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * CommonAdapter 的通用 ViewHolder：持有 item 根布局和当前位置。
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final View mConvertView;
    private int mPosition;

    public ViewHolder(@NonNull View itemView, int position) {
        super(itemView);
        mConvertView = itemView;
        mPosition = position;
    }

    /**
     * convertView 为空时用 layoutId 新建
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A given convertView is reused as it is. Otherwise the layout is inflated against parent
        // for its layout params but not attached. Either way a new holder wraps the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new ViewHolder(convertView, position);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void updatePosition(int position) {
        mPosition = position;
    }
}

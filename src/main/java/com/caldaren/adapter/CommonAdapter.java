/*
 * A generic RecyclerView base adapter: a subclass fills each row in convert, and the base handles
 * inflating mLayoutId through ViewHolder.get, the item count, and sending clicks and long clicks
 * to an optional OnItemClickListener. Listeners are attached once per holder when it is created
 * and read the holder's current position at tap time, ignoring positions outside mDatas. update
 * replaces the contents of mDatas in place and redraws every row.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;

    /**
     * Starts as an empty list. The constructor takes a non-null caller list as is, so update later
     * clears and refills that same caller list.
     */
    protected List<T> mDatas = new ArrayList<>();
    protected LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        if (datas != null) {
            mDatas = datas;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, null, parent, mLayoutId, -1);
        // Listeners are attached here, once per created holder, not on each bind.
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }


    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getPosition();
    }

    /**
     * Hook for subclasses: returning false for a view type leaves its rows with no click or
     * long-click listener.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    // The position is read at tap time and checked against mDatas, so a tap on a
                    // row with no adapter position (-1) or beyond the data does nothing.
                    if (position < 0 || position >= mDatas.size()) return;
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });

        viewHolder.getConvertView().

                setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnItemClickListener != null) {
                            int position = getPosition(viewHolder);
                            if (position < 0 || position >= mDatas.size()) return false;
                            return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                        }
                        // With no listener set, returning false leaves the long press unconsumed.
                        return false;
                    }
                });

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.updatePosition(position);
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    public void update(List<T> list) {
        // The list is copied first so that passing mDatas itself still works; without the copy,
        // clear would empty the source before addAll.
        List<T> copy = new ArrayList<>(list);
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }


    /**
     * Holds the views given to setImageview. Each call replaces the previous set, and getImages
     * returns this same list.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    public void setImageview(ImageView... iv) {
        imageViews.clear();
        for (ImageView i : iv) {
            imageViews.add(i);
        }
    }

    public List<ImageView> getImages() {
        return imageViews;
    }
}

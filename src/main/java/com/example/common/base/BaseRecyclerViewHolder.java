/*
 * ViewHolder that caches child views by id, so each findViewById is paid once per holder, and that
 * offers chainable setters for common view properties. It stores itself as the item view's tag and
 * leaves data binding to the bind hook.
 */
package com.example.common.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Lets code that holds only the item view, such as a click handler, get back to its holder
        // through getTag.
        itemView.setTag(this);
    }

    /**
     * Maps view id to child view. A missing id is stored as null, so the lookup is repeated on
     * every call.
     */
    private SparseArray<View> viewArray = new SparseArray<>();

    /**
     * A plain int kept by the holder, separate from the item view's tag set in the constructor.
     */
    private int tag = 0;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public View getView(int resId) {
        View itemView = viewArray.get(resId);
        if (itemView == null) {
            itemView = this.itemView.findViewById(resId);
            viewArray.put(resId, itemView);
        }
        return itemView;
    }

    public BaseRecyclerViewHolder<T> setText(int resId, String text) {
        View itemView = this.getView(resId);
        // Views that are not TextViews are skipped silently, so a wrong id changes nothing.
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(text);
        } else if (itemView instanceof EditText) {
            ((EditText) itemView).setText(text);
        }
        return this;
    }

    public BaseRecyclerViewHolder<T> setTextColor(int resId, @ColorInt int color) {
        View itemView = this.getView(resId);
        if (itemView instanceof TextView) {
            ((TextView) itemView).setTextColor(color);
        } else if (itemView instanceof EditText) {
            ((EditText) itemView).setTextColor(color);
        }
        return this;
    }

    public BaseRecyclerViewHolder<T> setTextSize(int resId, float size) {
        View itemView = this.getView(resId);
        if (itemView instanceof TextView) {
            ((TextView) itemView).setTextSize(size);
        } else if (itemView instanceof EditText) {
            ((EditText) itemView).setTextSize(size);
        }
        return this;
    }

    public BaseRecyclerViewHolder<T> setOnClickListener(int resId, View.OnClickListener listener) {
        View itemView = this.getView(resId);
        // Unlike the text setters this one does no type check, so the id must exist in the item
        // layout.
        itemView.setOnClickListener(listener);
        return this;
    }

    public BaseRecyclerViewHolder<T> setViewVisibility(int resId, int visibility) {
        View itemView = this.getView(resId);
        itemView.setVisibility(visibility);
        return this;
    }

    public BaseRecyclerViewHolder<T> setBackgroundColor(int viewId, @ColorInt int color) {
        View itemView = this.getView(viewId);
        itemView.setBackgroundColor(color);
        return this;
    }

    public BaseRecyclerViewHolder<T> setBackgroundDrawable(int viewId, @DrawableRes int resId) {
        View view = this.getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public BaseRecyclerViewHolder<T> setSeekBarProgress(int viewId, @IntRange(from = 0) int progress, boolean enabled) {
        View view = this.getView(viewId);
        // Does nothing unless the view is a SeekBar. enabled decides whether the user can drag it.
        if (view instanceof SeekBar) {
            SeekBar sb = (SeekBar) view;
            sb.setProgress(progress);
            sb.setEnabled(enabled);
        }
        return this;
    }

    public BaseRecyclerViewHolder<T> setImageResource(int viewId, @DrawableRes int resId) {
        View view = this.getView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    /**
     * 数据绑定
     *
     * @param data     具体数据
     * @param position 当前列表位置
     */
    public void bind(T data, int position) {
    }
}

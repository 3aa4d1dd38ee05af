/*
 * Shows message records in a RecyclerView: each row has a formatted time, a bold title, the
 * content, and an action view that is visible only when the record has a url. Tapping the title,
 * the content or the action view opens H5NoTitleHtml with the url under "url_key". Tapping the
 * delete view calls delete() on the record, removes it from the shared list, animates the removal,
 * and then passes the click to an optional listener. The adapter and its holders share mData, so
 * click handlers read the holder's position when the tap happens instead of keeping the position
 * from bind.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.db.MessageModel;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<MessageModel>> {
    private Context context;
    /**
     * This holds the caller's list by reference, so deletions here also shrink the caller's list.
     * A null list gives zero items.
     */
    private List<MessageModel> mData;
    /**
     * Optional. It runs after a row has been deleted and receives the delete view that was
     * clicked.
     */
    private View.OnClickListener onDeleteClickListener;

    public MessageAdapter(Context context, List<MessageModel> list) {
        this.context = context;
        this.mData = list;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder<MessageModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout params from the XML are
        // dropped. The next line sets full width and wrap-content height explicitly.
        View view = View.inflate(context, R.layout.message_item_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<MessageModel> holder, int position) {
        // Holders are recycled, so bind runs again for each new item and replaces the delete,
        // title and content listeners each time.
        holder.bind(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * This is a non-static inner class so it can reach the adapter's mData, context,
     * onDeleteClickListener and notifyItemRemoved.
     */
    class ViewHolder extends BaseRecyclerViewHolder<MessageModel> implements View.OnClickListener {
        private final TextView mTimeTv;
        private final TextView mContentTv;
        private final TextView mTitleTv;
        private final View mDeleteIv;
        private final View mActionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTimeTv = itemView.findViewById(R.id.message_time_tv);
            mContentTv = itemView.findViewById(R.id.message_cotent_tv);
            mTitleTv = itemView.findViewById(R.id.message_title_tv);
            mDeleteIv = itemView.findViewById(R.id.delete_iv);
            mActionView = itemView.findViewById(R.id.message_active_tv);
            // The action view's listener is set once here. The title and content listeners are set
            // in bind.
            mActionView.setOnClickListener(this);
        }

        @Override
        public void bind(MessageModel bind, int position) {
            super.bind(bind, position);
            // time is passed to the Date constructor, so it is read as milliseconds since the
            // epoch.
            mTimeTv.setText(TimeUtils.formatTime(new Date(bind.time)));
            mTitleTv.setText(bind.title);
            mContentTv.setText(bind.content);
            mTitleTv.getPaint().setFakeBoldText(true);
            // A null or empty url hides the action view. onClick also ignores taps on the title
            // and content in that case.
            mActionView.setVisibility(TextUtils.isEmpty(bind.url) ? View.GONE : View.VISIBLE);
            // 删除功能
            mDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is deleted even if the holder is no longer bound. In that case
                    // the list is left as it is, and the listener is still called.
                    bind.delete();
                    // the bound position goes stale once earlier items are removed
                    int current = getBindingAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        mData.remove(current);
                        notifyItemRemoved(current);
                    }
                    if(onDeleteClickListener != null) {
                        onDeleteClickListener.onClick(v);
                    }
                }
            });

            // 点击跳转详情功能
            mTitleTv.setOnClickListener(this::onClick);
            mContentTv.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            // Taking the position now keeps taps correct after earlier rows are removed. The
            // position passed to bind would point at the wrong item by then.
            int current = getBindingAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            MessageModel model = mData.get(current);
            // 跳转详情界面
            if (TextUtils.isEmpty(model.url)){
                return;
            }
            Intent intent = new Intent(context, H5NoTitleHtml.class);
            intent.putExtra("url_key",model.url);
            context.startActivity(intent);
        }
    }

}

/*
 * Fills a grid of GridData tiles, each with an icon, a title, an optional tag badge and a tap
 * action that opens a destination. refreshData keeps the caller's list by reference and redraws;
 * until it is first called, the grid reports zero items. On a tap, a target_url starting with
 * "http" opens a web page screen with the URL in the "url_key" extra. Any other non-empty value is
 * matched against known screen names. Both paths first log a click event through MobclickAgent.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.activity.IntelligenceActivity;
import com.caldaren.bean.GridData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<GridData> gridDataList;

    public HomeGridAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(List<GridData> gridDataList) {
        // The caller's list is used directly, not copied, so changing it later without a notify
        // call leaves the grid out of step with the data.
        this.gridDataList = gridDataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_home_gird_view, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder tvHolder = (ViewHolder) holder;
        GridData gridData = gridDataList.get(position);
        // An empty or null icon string falls back to the local drawable from getResId. Otherwise
        // Glide loads the icon string itself.
        if (TextUtils.isEmpty(gridData.getIcon())){
            Glide.with(context).load(gridData.getResId()).into(tvHolder.image_logo);
        }else {
            Glide.with(context).load(gridData.getIcon()).into(tvHolder.image_logo);
        }
        tvHolder.text_title.setText(gridData.getTitle());
        String tag = gridData.getTag();
        // Views are reused, so every branch sets the badge's visibility explicitly. A tag that
        // matches none of the listed strings hides the badge, just as an empty tag does.
        if(!TextUtils.isEmpty(tag)){
            tvHolder.mTabIv.setVisibility(View.VISIBLE);
            switch (tag){
                case "上新":
                    tvHolder.mTabIv.setImageResource(R.mipmap.ic_shangxin);
                    break;
                case "人气":
                    tvHolder.mTabIv.setImageResource(R.mipmap.ic_renqi);
                    break;
                // These two tag values share one badge image.
                case "推荐":
                case "常用":
                    tvHolder.mTabIv.setImageResource(R.mipmap.ic_tuijian);
                    break;
                case "热门":
                    tvHolder.mTabIv.setImageResource(R.mipmap.ic_remen);
                    break;
                default:
                    tvHolder.mTabIv.setVisibility(View.GONE);
                    break;
            }
        }else{
            tvHolder.mTabIv.setVisibility(View.GONE);
        }
        tvHolder.layout_item_grid.setOnClickListener(v -> {
            String target_url = gridData.getTarget_url();
            // An empty or null target makes the tap do nothing, and no event is logged.
            if (TextUtils.isEmpty(target_url)) {
                return;
            } else if (target_url.startsWith("http")) {
                MobclickAgent.onEvent(context, "item_grid_click", target_url);
                Intent intent = new Intent(context, H5NoTitleHtml.class);
                intent.putExtra("url_key", target_url);
                context.startActivity(intent);
            } else {
                MobclickAgent.onEvent(context, "item_grid_click", gridData.getTarget_url());
                // Only the value "Intelligence" opens a screen. Any other non-URL target is
                // logged, but the tap does nothing else.
                switch (gridData.getTarget_url()) {
                    case "Intelligence":
                        Intent intent = new Intent(context, IntelligenceActivity.class);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // The list is null before the first refreshData, so the count is zero until data arrives.
        return gridDataList == null ? 0 : gridDataList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        ImageView image_logo;
        ImageView mTabIv;
        View       layout_item_grid;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_title = itemView.findViewById(R.id.item_grid_title);
            image_logo = itemView.findViewById(R.id.item_grid_logo);
            layout_item_grid = itemView.findViewById(R.id.layout_item_grid);
            mTabIv = itemView.findViewById(R.id.new_tab_iv);
        }
    }
}

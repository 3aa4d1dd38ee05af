/*
 * Builds a home-screen section that shows up to four tools fetched as banner entries. initView
 * wires a header click that broadcasts a tab switch and updates the view model, then sets up a
 * horizontal grid with ItemAdapter; initData and refreshData both run loadTools, which requests
 * banners for a fixed category, maps the first four into RenMenToolsBean objects in the shared
 * tools list, and notifies the adapter. Each row binds icon, name, keywords and highlighted info,
 * and opens the tool's URL in an H5 page when tapped. initView must run before initData, because
 * loadTools calls notifyDataSetChanged on toolsAdapter.
 */
package com.caldaren.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.common.LogUtils;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.bean.BannerInfo;
import com.example.common.http.RequestLock;
import com.example.common.http.query.QueryGql;
import com.example.common.callback.ResultCallback;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.bean.RenMenToolsBean;
import com.caldaren.util.HighlightTextUtils;
import com.caldaren.utils.ImageUtils;
import com.caldaren.viewmodel.HomeExpertViewModel;

import java.util.ArrayList;
import java.util.List;

public class RenToolsMode implements IHomeMode {
    private Context context;
    private HomeExpertViewModel viewModel;
    private RecyclerView toolsRecycler;
    private ItemAdapter toolsAdapter;
    /**
     * Shared between loadTools, which clears and refills it, and the adapter, which reads it by
     * position.
     */
    List<RenMenToolsBean> tools = new ArrayList<>();

    public RenToolsMode(Context context, HomeExpertViewModel homeExpertViewModel) {
        this.context = context;
        this.viewModel = homeExpertViewModel;
    }

    @Override
    public void initView(View view) {
        // The values 2 and 3 are passed through as they are; the broadcast receiver and the view
        // model decide what they select.
        view.findViewById(R.id.remeng_tools_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YDNEventUtils.ydn_ai_click(context, "RenMenTools");
                Intent intent = new Intent();
                intent.setAction("android.Main");
                intent.putExtra("INDEX_TYPE", 2);
                context.sendBroadcast(intent);
                if (viewModel != null) {
                    viewModel.setSecondValue(3);
                }
            }
        });
        toolsRecycler = view.findViewById(R.id.remen_tools_recycler_view);
        // Three spans with HORIZONTAL orientation give three rows filled column by column: with
        // four tools, items 0 to 2 fill the first column and item 3 starts a second. Vertical
        // scrolling is turned off so the grid never scrolls vertically.
        toolsRecycler.setLayoutManager(new GridLayoutManager(context, 3,RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        toolsAdapter = new ItemAdapter();
        toolsRecycler.setAdapter(toolsAdapter);
    }

    @Override
    public void initData() {
        loadTools();
    }

    private void loadTools() {
        // The category title is fixed and the second argument is empty; setShowLoading(false)
        // keeps the request from showing a loading indicator.
        RequestLock.getInstance().newRequest(context, QueryGql.getArticle_banner("千嗨热门工具", ""))
                .setShowLoading(false).enqueue(new ResultCallback() {
            @Override
            public boolean onResult(boolean success, JSONObject json) {
                // Only json is checked here, not the success flag; a null body returns false and
                // leaves the current tools on screen.
                if (json != null) {
                    try {
                        // fastjson returns null for a missing "data" object, so the chained call
                        // throws NullPointerException, which the catch below logs before returning
                        // false.
                        JSONArray jsonArray = json.getJSONObject("data").getJSONArray("article_banner");
                        // An empty or missing array returns before tools is cleared, so a failed
                        // refresh keeps the previous items.
                        if (jsonArray == null || jsonArray.size() == 0) {
                            LogUtils.d("RenToolsMode", "116 Error response result");
                            return false;
                        } else {
                            List<BannerInfo> list = JSON.parseArray(jsonArray.toString(), BannerInfo.class);
                            if (list == null) {
                                LogUtils.d("RenToolsMode", "126 Error parsing");
                                return false;
                            }

                            // Clearing happens only after parsing succeeds, so the list is never
                            // left empty by a bad response.
                            tools.clear();
                            // At most four entries are kept: six banners give four tools, two
                            // banners give two.
                            for (int i = 0; i < list.size() && i < 4; i++) {
                                BannerInfo bannerInfo=list.get(i);
                                RenMenToolsBean bean=new RenMenToolsBean();
                                bean.setName(bannerInfo.title);
                                bean.setUrl(bannerInfo.article_target_url);
                                bean.setIcon(bannerInfo.banner_image_url);
                                bean.setContent(bannerInfo.keywords);
                                bean.setInfo(bannerInfo.contents);
                                tools.add(bean);
                            }
                            toolsAdapter.notifyDataSetChanged();
                            return true;
                        }
                    } catch (Exception e) {
                        LogUtils.d("RenToolsMode", "Exception" + e.getMessage());
                        return false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void refreshData() {
        loadTools();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void onDestroy() {

    }

    class ItemAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view=View.inflate(context, R.layout.item_renmen_tools_layout,null);
            return new ViewHolder(view);
        }

        public void bindItem(ViewHolder holder, int position) {
            holder.bind(tools.get(position),position);
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, returning 0 rows in that case.
            return tools!=null? tools.size():0;
        }

        public class ViewHolder extends BaseRecyclerViewHolder<RenMenToolsBean> {
            private final ImageView iconView;
            private final TextView contentView;
            private final TextView nameView;
            private final TextView infoView;

            public ViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.remen_tools_icon_iv);
                contentView = itemView.findViewById(R.id.remen_tools_content_tv);
                nameView = itemView.findViewById(R.id.remen_tools_name_tv);
                infoView = itemView.findViewById(R.id.remen_tools_info_tv);
            }

            @Override
            public void bind(RenMenToolsBean item, int position) {
                super.bind(item, position);
                // A null icon clears whatever Glide last loaded into this recycled view, so an old
                // tool's icon is not left showing.
                if (item.getIcon()!=null) {
                    ImageUtils.loadImg(context, item.getIcon(), iconView);
                } else {
                    Glide.with(context).clear(iconView);
                }
                // Each text field is hidden only when null; an empty string keeps the view visible
                // with no text.
                if (item.getName()!=null){
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(item.getName());
                }else {
                    nameView.setVisibility(View.GONE);
                }
                if (item.getContent()!=null){
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(item.getContent());
                }else {
                    contentView.setVisibility(View.GONE);
                }
                if (item.getInfo()!=null) {
                    infoView.setVisibility(View.VISIBLE);
                    // The info text is passed through HighlightTextUtils with the colour #DA2323;
                    // which parts it marks is decided by that utility.
                    infoView.setText(HighlightTextUtils.highlight(item.getInfo(), Color.parseColor("#DA2323")));
                }else {
                    infoView.setVisibility(View.GONE);
                }
                // A null URL removes the listener, so a recycled view cannot open the URL of the
                // tool it showed before.
                if (item.getUrl()!=null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click event label is "RenMenTools-->" followed by the tool's
                            // URL.
                            YDNEventUtils.ydn_ai_click(iconView.getContext(), "RenMenTools-->" + item.getUrl());
                            Intent intent = new Intent(context, H5NoTitleHtml.class);
                            intent.putExtra("url_key", item.getUrl());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    itemView.setOnClickListener(null);
                }
            }

        }
    }
}

/*
 * Shows a banner in which each page is a list of GridData drawn as a five-column grid by
 * HomeGridAdapter. The banner library calls onCreateHolder to build a page holder, then onBindView
 * to hand that holder one page's list. The holder pads the list to ten entries before passing it
 * to its grid adapter. Every holder uses the Context stored by the constructor.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.base.BaseRecyclerViewHolder;
import com.caldaren.R;
import com.caldaren.bean.GridData;
import com.example.common.utils.ScreenUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ToolsBannerAdapter extends BannerAdapter<List<GridData> , ToolsBannerAdapter.BannerViewHolder>  {

    private Context context;

    public ToolsBannerAdapter(Context activityContent, List<List<GridData>> datas) {
        super(datas);
        context = activityContent;
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so its layout params are set explicitly below: it
        // fills the banner, with a 10dp bottom margin converted to pixels.
        View view = View.inflate(parent.getContext(), R.layout.match_main_banner_item, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = ScreenUtils.dip2px(parent.getContext(), 10);
        view.setLayoutParams(lp);
        return new BannerViewHolder(view);
    }



    @Override
    public void onBindView(BannerViewHolder holder, List<GridData> gridData, int position, int size) {
        holder.bind(gridData, position);
    }

    /**
     * This is an inner class so that it can read the enclosing adapter's context when it builds
     * its grid.
     */
    public class BannerViewHolder extends BaseRecyclerViewHolder<List<GridData>> {

        private final RecyclerView recyclerView;

        private HomeGridAdapter adapter;

        public BannerViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Five spans with horizontal scrolling turned off, so ten cells form two rows of five.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 5){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            adapter = new HomeGridAdapter(context);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void bind(List<GridData> gridData, int pos) {
            super.bind(gridData, pos);

            // Pad the page with empty cells so it always holds 10 items
            int addSize = 10 - gridData.size();
            // Entries are appended to the list that was passed in, so the page list itself grows.
            // For example, 7 items gain 3 empty GridData, while 12 items give addSize -2 and are
            // left as they are.
            if(addSize > 0){
                for(int i = 0; i < addSize; i++){
                    gridData.add(new GridData());
                }
            }
            adapter.refreshData(gridData);
        }
    }

}

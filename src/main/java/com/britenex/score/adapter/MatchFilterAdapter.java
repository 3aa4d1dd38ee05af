/*
 * Shows a grid of Match_filter entries in two row kinds chosen by each entry's type. Type 1 gets a
 * title-only cell; other types get a filter cell with name, count and a selectable layout. update
 * replaces the whole list and redraws it. Tapping a filter cell clears the selection flag on every
 * other entry and flips its own, leaving at most one entry selected, and then rebinds all rows.
 */
package com.britenex.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.britenex.score.bean.Match_filter;

import java.util.ArrayList;
import java.util.List;

public class MatchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter. update copies the given entries into it, so later additions or
     * removals in the caller's list do not show here.
     */
    private List<Match_filter> match_filters = new ArrayList<>();

    public MatchFilterAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the filter cell; every other type inflates the title cell.
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.griditem_filter, null);
            return new ViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_grid_text, null);
            return new ViewHolder2(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Match_filter match_filter = match_filters.get(position);
        // Type 1 rows show only the game name as a title. All other rows are filled as filter
        // cells with name, count and selection state.
        if (match_filters.get(position).getType() == 1) {
            ((ViewHolder2) holder).textTitle.setText(match_filter.getGameName());
        } else {
            ((ViewHolder) holder).text_filter.setText(match_filter.getGameName());
            ((ViewHolder) holder).text_filterCount.setText(String.valueOf(match_filter.getGameCount()));
            ((ViewHolder) holder).itemLayout.setSelected(match_filter.isSelector());
            ((ViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 单选：取消其他项的选中状态
                    for (int i = 0; i < match_filters.size(); i++) {
                        if (i != position) {
                            match_filters.get(i).setSelector(false);
                        }
                    }
                    match_filter.setSelector(!match_filter.isSelector());
                    // A full refresh is used because any row may have just lost its selection.
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type doubles as the view type, so the same value picks the layout here and
        // the binding branch in onBindViewHolder.
        return match_filters.get(position).getType();
    }

    public void update(List<Match_filter> list) {
        match_filters.clear();
        match_filters.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return match_filters.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_filter;
        TextView text_filterCount;
        LinearLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            text_filter = view.findViewById(R.id.grid_item_game);
            text_filterCount = view.findViewById(R.id.grid_item_count);
            itemLayout = view.findViewById(R.id.item_layout_match);

        }
    }
    class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView textTitle;

        public ViewHolder2(View view) {
            super(view);
            textTitle = view.findViewById(R.id.item_text_title);

        }
    }
}

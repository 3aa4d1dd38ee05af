/*
 * Lists IssueDate entries as selectable chips, each showing a tail of the entry's name, a weekday
 * computed from that name and a selected state. refresh copies the given list into the adapter's
 * own list and redraws. A tap passes the position and the raw name string, not the IssueDate
 * object, to the ItemClickListener.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.interf.ItemClickListener;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.bean.IssueDate;

import java.util.ArrayList;
import java.util.List;

public class IssueDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<IssueDate> issueList=new ArrayList<>();
    private Context context;
    private ItemClickListener pushDataListener;

    public IssueDateAdapter(Context context, ItemClickListener pushDataListener) {
        this.context=context;
        this.pushDataListener=pushDataListener;
    }

    public void refresh(List<IssueDate> list) {
        issueList.clear();
        issueList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context,R.layout.item_issue_date,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IssueDate issueDate = issueList.get(position);
        ViewHolder viewHolder=(ViewHolder) holder;
        // The date text is the name from character index 8 onward; for example, a 10-character
        // name shows its last two characters. A name of 8 or fewer characters skips setText
        // entirely.
        if(issueDate.getName().length()>8){
            viewHolder.issueDate.setText(issueDate.getName().substring(8));
        }

        // TimeUtils computes the weekday from the full name, not from the shortened text above.
        viewHolder.issueWeek.setText(TimeUtils.getWeekOfDate2_Atlantis(issueDate.getName()));
        // Only type 1 marks the chip as selected. Every other value clears the selection, which
        // also resets reused rows.
        viewHolder.linearLayout.setSelected(issueDate.getType()==1?true:false);
        viewHolder.linearLayout.setOnClickListener(v -> {
            pushDataListener.onItemClick(position,issueDate.getName());
        });

    }

    @Override
    public int getItemCount() {
        return issueList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView issueDate;
        TextView issueWeek;
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            issueDate=itemView.findViewById(R.id.issue_date);
            issueWeek=itemView.findViewById(R.id.issue_week);
            linearLayout=itemView.findViewById(R.id.layout_item_issue);
        }
    }
}

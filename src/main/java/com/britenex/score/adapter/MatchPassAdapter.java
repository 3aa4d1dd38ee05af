/*
 * Backs a list of play-type labels using two parallel arrays: playStr holds the texts and Item
 * holds the selected flag for each index. refreshData swaps in both arrays without redrawing. A
 * tap passes the index to the ItemClick callback and then redraws every cell, so flag changes the
 * callback makes to the shared array show at once.
 */
package com.britenex.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britenex.score.R;

public class MatchPassAdapter extends BaseAdapter {

    private Context context;
    /**
     * Selection flags; the array length sets the cell count, so playStr needs at least as many
     * entries.
     */
    private boolean[] Item;
    private String playStr[];
    private ItemClick itemClick;

    public interface ItemClick{
        void onItemClick(int i);
    }

    public MatchPassAdapter(Context context,ItemClick itemClick){
        this.context=context;
        this.itemClick=itemClick;
    }

    public void refreshData(String[] str, boolean[] arr){
        // Keeps the caller's arrays themselves, not copies, and does not call
        // notifyDataSetChanged.
        this.Item=arr;this.playStr=str;
    }



    @Override
    public int getCount() {
        if(Item!=null){
            return Item.length;
        }return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh holder is made on each call, but a recycled view replaces it with the holder
        // stored in its tag.
        HolderView holderView=new HolderView();
        View inflater;
        if(view==null){
            inflater= View.inflate(context, R.layout.item_match_type,null);
            holderView.text_type=inflater.findViewById(R.id.text_type);
            inflater.setTag(holderView);
        }else{
            holderView= (HolderView) view.getTag();
            inflater=view;
        }
        if(Item[i]){
            holderView.text_type.setSelected(true);
        }else {
            holderView.text_type.setSelected(false);
        }

        if(playStr!=null){
            String s = playStr[i];
            holderView.text_type.setText(s);
        }


       // The listener is set again on every call so a recycled view reports the index it now
       // shows, not the one it was first built for.
       inflater.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                itemClick.onItemClick(i);
               MatchPassAdapter.this.notifyDataSetChanged();
           }
       });
        return inflater;
    }

    class HolderView{
        TextView text_type;
    }




}

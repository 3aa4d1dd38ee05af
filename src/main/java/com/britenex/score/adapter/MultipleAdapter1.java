/*
 * Offers five fixed multipliers, 10, 20, 50, 100 and 500, shown as labels with a 倍 suffix, and
 * marks the one whose value matches as selected. update(m) sets state 1 on each entry whose
 * multiple equals m and state 0 on the rest, then redraws. Tapping a cell calls update with that
 * cell's multiple first and then passes the position to the ItemClick callback.
 */
package com.britenex.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britenex.score.R;
import com.britenex.score.bean.MatchMultiple;

import java.util.ArrayList;
import java.util.List;

public class MultipleAdapter1 extends BaseAdapter {
    /**
     * Filled once by initData in the constructor; the five entries and their order never change
     * afterwards.
     */
    private List<MatchMultiple> list=new ArrayList<>();
    private ItemClick itemClick;
    private Context context;
    public MultipleAdapter1(Context context,ItemClick itemClick){
        this.context=context;this.itemClick=itemClick;
        initData();
    }

   /**
    * No state is set here, so each entry keeps MatchMultiple's default state until update runs.
    */
   private void initData(){
       MatchMultiple matchMultiple=new MatchMultiple();
       matchMultiple.setMultiple(10);
       MatchMultiple matchMultiple1=new MatchMultiple();
       matchMultiple1.setMultiple(20);
       MatchMultiple matchMultiple2=new MatchMultiple();
       matchMultiple2.setMultiple(50);
       MatchMultiple matchMultiple3=new MatchMultiple();
       matchMultiple3.setMultiple(100);
       MatchMultiple matchMultiple4=new MatchMultiple();
       matchMultiple4.setMultiple(500);
       list.add(matchMultiple);
       list.add(matchMultiple1);
       list.add(matchMultiple2);
       list.add(matchMultiple3);
       list.add(matchMultiple4);
   }
    /**
     * Matching compares values, not positions. update(100) marks the fourth cell and clears the
     * others; update(30) clears all five.
     */
    public void update(int m){
        for(MatchMultiple matchMultiple:list){
            if(matchMultiple.getMultiple()==m){
                matchMultiple.setState(1);
            }else{
                matchMultiple.setState(0);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return list.size();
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
        MatchMultiple matchMultiple=list.get(i);
        HolderView holderView=new HolderView();
        View inflater;
        if(view==null){
            inflater= View.inflate(context, R.layout.item_multiple1,null);
            holderView.textMultiple=inflater.findViewById(R.id.item_text_multiple1);
            inflater.setTag(holderView);
        }else{
            holderView= (HolderView) view.getTag();
            inflater=view;
        }
        // Only state 1 shows as selected; any other state shows as unselected.
        holderView.textMultiple.setSelected(  matchMultiple.getState() == 1);
        String s = matchMultiple.getMultiple() + "倍";
        holderView.textMultiple.setText(s);

       inflater.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // update runs before the callback, so the grid already shows the new selection when
               // the callback is called.
               MultipleAdapter1.this.update(list.get(i).getMultiple());
               itemClick.onItemClick(i);
           }
       });
        return inflater;
    }

    class HolderView{
        TextView textMultiple;
    }

    public interface ItemClick{
        void onItemClick(int position);
    }
}

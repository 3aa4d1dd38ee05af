/*
 * Supplies the twelve keys of a numeric keypad: digits 1 to 9, a 确认 key, 0 and a 删除 key, in that
 * order. Each tap only passes the key's index to the ItemClick callback, and the adapter keeps no
 * input state of its own. Cells are built and labelled in getView, which reuses a recycled view's
 * tagged holder when one is available.
 */
package com.britenex.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britenex.score.R;

public class MultipleAdapter2 extends BaseAdapter {
    /**
     * Callers receive an index, not the label. Indexes 0 to 8 stand for digits 1 to 9, index 9 is
     * 确认, 10 is the digit 0 and 11 is 删除.
     */
    private String multiPleStr[]={"1", "2", "3", "4", "5", "6", "7", "8", "9", "确认", "0", "删除"};
    private ItemClick itemClick;
    private Context context;
    public MultipleAdapter2(Context context,ItemClick itemClick){
        this.itemClick=itemClick;this.context=context;

    }

    @Override
    public int getCount() {

        return multiPleStr.length;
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
            inflater= View.inflate(context, R.layout.text_multiple,null);
            holderView.textNumber=inflater.findViewById(R.id.item_multiple_number);
            inflater.setTag(holderView);
        }else {
            holderView= (HolderView) view.getTag();
            inflater=view;
        }
      holderView.textNumber.setText(multiPleStr[i]);

      // The listener is set again on every call so a recycled view reports the index it now shows.
      inflater.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
                itemClick.onItemClick(i);
          }
      });

      return inflater;
    }

    class HolderView{
        TextView textNumber;
    }

    public interface ItemClick{
        void onItemClick(int position);
    }
}

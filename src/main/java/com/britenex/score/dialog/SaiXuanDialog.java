/*
 * Shows a centered, non-cancelable filter dialog with a grid of three single-choice options, whose
 * initial selection comes from the value stored under ONT_DATA_KEY. A tap updates mOneSelectStr
 * and the adapter's select flags. The confirm button writes the selected name back to SpUtils,
 * records an analytics event, broadcasts CHANGE_ACTION and dismisses, while the close button
 * dismisses without saving. The inner adapter also has a multi-select mode in which an item named
 * 全部 acts as select-all.
 */
package com.britenex.score.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.MatchFragment;
import com.britenex.score.R;
import com.britenex.score.bean.SXBean;
import com.example.common.SpUtils;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.interf.OnMultiClickListener;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SaiXuanDialog extends Dialog {

    /**
     * Action of the broadcast sent after a confirmed choice, when the new value is already stored
     * under ONT_DATA_KEY.
     */
    public static final String CHANGE_ACTION = "SaiXuanDialog_change_action";

    public static final String ONT_DATA_KEY = "one_data_key";
    public static final String TWE_DATA_KEY = "twe_data_key";
    public static final String THREE_DATA_KEY = "three_data_key";

    private RecyclerView mOneRecyclerView,mTwoRecyclerView,mThreeRecyclerView;
    private String mOneSelectStr="竞足";
    private List<String> mTwoSelectList=new ArrayList<>();
    private String mThreeSelectStr="全部";
    private SXAdapter mOneAdapter,mTwoAdapter,mThreeAdapter;
    private ArrayList<SXBean> twoList;
    private String ing;

    private MatchFragment fragment;
    public SaiXuanDialog(Context context, MatchFragment fragment) {
        super(context, R.style.Dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.saixuan_dilalog_layout, null);
        mOneRecyclerView =view.findViewById(R.id.shaixuan_one_recycler_view);
        List<SXBean> stringList=new ArrayList<>();
        // Falls back to 竞足 when nothing is stored under the key.
        mOneSelectStr=SpUtils.getString(ONT_DATA_KEY,"竞足");
        // An option is selected only when its name equals the stored string; e.g. a stored 单场
        // marks just the third item, and a value matching none of the three leaves all unselected.
        stringList.add(new SXBean("全部",mOneSelectStr.equals("全部")?true:false,0));
        stringList.add(new SXBean("竞足",mOneSelectStr.equals("竞足")?true:false,0));
        stringList.add(new SXBean("单场",mOneSelectStr.equals("单场")?true:false,0));

        mOneAdapter = new SXAdapter(stringList,true);
        // Keeps mOneSelectStr in step with taps; it is read only for the analytics event, while
        // the saved value is taken from the adapter's flags.
        mOneAdapter.setItemClickListener(new OnResultListener<SXBean>() {
            @Override
            public void onResult(SXBean itemStr) {
                mOneSelectStr=itemStr.getName();
            }
        });

        mOneRecyclerView.setAdapter(mOneAdapter);
        // Four columns leave all three options on a single row.
        mOneRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        view.findViewById(R.id.close_iv).setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));

        view.findViewById(R.id.sure_commit).setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the name of each item flagged selected; with these three distinct names at
                // most one is, and if none is, the stored value is left unchanged.
                List<SXBean> list = mOneAdapter.getStringList();
                for(SXBean bean : list){
                    if(bean.isSelect()){
                        SpUtils.putString(SaiXuanDialog.ONT_DATA_KEY,bean.getName());
                    }
                }

                MobclickAgent.onEvent(v.getContext(), "saixuan_type", mOneSelectStr+"");

                // Broadcast only after the value is stored, so receivers reading ONT_DATA_KEY see
                // the confirmed choice.
                Intent intent = new Intent(CHANGE_ACTION);
                v.getContext().sendBroadcast(intent);

                dismiss();
            }
        }));

        // Back key and outside taps cannot dismiss the dialog, so it closes only through the close
        // or confirm buttons.
        setCancelable(false);
        setContentView(view);
    }

    @Override
    public void show() {
        // Size and gravity are set after super.show(), which on the first call has run onCreate,
        // and are reapplied on every show; e.g. a 1080 px wide screen gives an 864 px wide dialog.
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        window.setGravity(Gravity.CENTER);
    }

    /**
     * Flags are changed in place on tap, so getStringList always reflects the current choice
     * without any copying back.
     */
    class SXAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<SXBean>>{

        private List<SXBean> stringList;

        private OnResultListener<SXBean> onResultListener;
        public void setItemClickListener(OnResultListener<SXBean> listener){
            this.onResultListener = listener;
        }

        private boolean isSingleSelect;

        public SXAdapter(List<SXBean> stringList, boolean isSingleSelect) {
            this.stringList = stringList;
            this.isSingleSelect = isSingleSelect;
        }

        public List<SXBean> getStringList() {
            return stringList;
        }

        public void setStringList(List<SXBean> list) {
            this.stringList = list;
            notifyDataSetChanged();
        }

        @Override
        public BaseRecyclerViewHolder<SXBean> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root view's layout_width and layout_height
            // attributes in sx_item_layout are not applied.
            View itemView = View.inflate(getContext(), R.layout.sx_item_layout, null);
            return new BaseRecyclerViewHolder<>(itemView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder<SXBean> holder, int position) {
            SXBean sxBean = stringList.get(position);
            // A positive count is appended after a space, e.g. 竞足 with count 12 shows 竞足 12; zero
            // or negative counts show the name alone.
            if(sxBean.getCount()>0){
                holder.setText(R.id.item_content_tv,sxBean.getName()+" "+sxBean.getCount());
            }else{
                holder.setText(R.id.item_content_tv,sxBean.getName());
            }
            holder.getView(R.id.item_content_tv).setSelected(sxBean.isSelect());
            holder.setOnClickListener(R.id.item_content_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-select matches by name, so every bean sharing the tapped name becomes
                    // selected and the listener fires once per match, before the flag is set.
                    if(isSingleSelect){
                        for(SXBean bean : stringList){
                            if(bean.getName().equals(sxBean.getName())){
                                if(onResultListener!=null) {
                                    onResultListener.onResult(sxBean);
                                }
                                bean.setSelect(true);
                            }else{
                                bean.setSelect(false);
                            }
                        }
                    }else{
                        // Toggling 全部 copies its new state to all other beans, and toggling any
                        // other bean clears 全部; e.g. with all on, tapping A turns A and 全部 off
                        // while the rest stay on.
                        sxBean.setSelect(!sxBean.isSelect());
                        if(sxBean.getName().equals("全部")){
                            for(SXBean bean : stringList){
                                if(!bean.getName().equals("全部")){
                                    bean.setSelect(sxBean.isSelect());
                                }
                            }
                        }else{
                            for(SXBean bean : stringList){
                                if(bean.getName().equals("全部")){
                                    bean.setSelect(false);
                                }
                            }
                        }

                    }

                    // Redraws all cells because a tap can change the flags of beans other than the
                    // tapped one.
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return CollationUtils.isEmpty(stringList)?0:stringList.size();
        }
    }
}

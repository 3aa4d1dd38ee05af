/*
 * Shows one list of selection tabs, picked by the type_key argument and grouped by groupName, with
 * a side bar for jumping between groups. onCreateView reads the arguments, wires the adapter, side
 * bar and scroll listener, then calls requestData, which reads SelectionHelper data for
 * select_info_type, builds mMap and a sorted mKeyList and hands both to the adapter. The side bar
 * and scroll listener treat an index in mKeyList as an adapter position. Becoming visible or
 * receiving onUpdate re-sends the same keys and map without reloading.
 */
package com.britenex.score.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.britenex.score.adapter.SelectionTabAdapter;
import com.britenex.score.bean.SelectionTabBean;
import com.britenex.score.helper.SelectionHelper;
import com.britenex.score.view.SideBarLayout;
import com.example.common.LogUtils;
import com.example.common.TopSmoothScroller;
import com.example.common.base.BaseFragment;
import com.example.common.event.EventHelper;
import com.example.common.interf.ItemClickListener;
import com.example.common.interf.OnUpdateListener;
import com.example.common.utils.CollationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择器标签数据Fragment
 */
public class SelectionTabFragment extends BaseFragment implements OnUpdateListener<Object> {

    public static final String TAG = "SelectionTabFragment";

    public static final String TYPE_KEY = "type_key";

    /**
     * 选择器参数
     */
    private int mSelectInfoType;
    private SelectionHelper.SelectData mSelectInfo;

    /**
     * Fragment 类型，决定显示哪一个列表
     */
    private int mType;
    private RecyclerView mRecyclerView;
    /**
     * 适配器
     */
    private SelectionTabAdapter mAdapter;

    private List<SelectionTabBean> mData;

    /**
     * 数据集合
     */
    private Map<String, List<SelectionTabBean>> mMap;
    /**
     * key集合
     */
    private List<String> mKeyList = new ArrayList<>();
    /**
     * 数量
     */
    private int mCount = 0;
    private SideBarLayout mLetterSildeView;
    /**
     * 滑动状态
     */
    private int mScrollState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection_tab, container, false);
        // Arguments must be set before the view is created; type_key values 0 to 4 pick a list in
        // requestData, and any other value leaves mData as the empty list created below, showing
        // the no-data layout.
        mType = getArguments().getInt(TYPE_KEY, 0);
        mSelectInfoType = getArguments().getInt("select_info_type", 0);
        mLetterSildeView = view.findViewById(R.id.letter_silde_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        layoutNoData = view.findViewById(com.britenex.common.R.id.layout_no_data);
        mData = new ArrayList<>();
        mAdapter = new SelectionTabAdapter();
        mAdapter.setOnItemClickListener(new ItemClickListener<SelectionTabBean>() {
            @Override
            public void onItemClick(int position, SelectionTabBean selectionTabBean) {
                // The sign follows isSelect at click time, e.g. count 5 sends 5 when selected and
                // -5 when not, so a listener can keep a running total.
                int count = selectionTabBean.isSelect ? selectionTabBean.count : -selectionTabBean.count;
                EventHelper.getInstance().handler("DATE_UPDATE_EVENT_KEY", count);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        requestData();
        // One scroller is reused for every side bar jump; its target is reset before each start.
        TopSmoothScroller mTopScroller = new TopSmoothScroller(getContext());

        mLetterSildeView.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String letter) {
                // Scrolls to the first key equal to the touched letter; letters with no group are
                // ignored.
                if (CollationUtils.isEmpty(mKeyList)) {
                    return;
                }
                for (int i = 0; i < mKeyList.size(); i++) {
                    if (mKeyList.get(i).equals(letter)) {
                        LogUtils.d(TAG, "onSideBarScrollUpdateItem: " + i + " " + letter);
                        mTopScroller.setTargetPosition(i);
                        mRecyclerView.getLayoutManager().startSmoothScroll(mTopScroller);
                        break;
                    }
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // -1 marks a settled list: once a callback arrives in the idle state the side bar
                // is updated a last time, and later onScrolled calls are ignored until the state
                // changes. mScrollState starts at 0, the idle value, so the first layout pass
                // still updates the side bar.
                if (mScrollState == -1) {
                    return;
                }

                int index = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The first visible position indexes mKeyList directly, e.g. position 2 shows
                    // the third key.
                    index = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
                mLetterSildeView.onItemScrollUpdateSideBarText(mKeyList.get(index));
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    mScrollState = -1;
                }
            }
        });
        return view;
    }

    /**
     * 读取选择数据并分组
     */
    private void requestData() {
        mSelectInfo = SelectionHelper.getInstance().getSelectTemp(mSelectInfoType);
        LogUtils.d(TAG, "selectTabChange:" + mSelectInfo);
        LogUtils.d(TAG, "--" + mSelectInfoType);
        switch (mType) {
            case 0:
                mData = mSelectInfo.mAllSelectionTabList;
                break;
            case 1:
                mData = mSelectInfo.mOneSelectionTabList;
                break;
            case 2:
                mData = mSelectInfo.mJinZuSelectionTabList;
                break;
            case 3:
                mData = mSelectInfo.mBeiDanSelectionTabList;
                break;
            case 4:
                mData = mSelectInfo.mSpecialSelectionTabList;
                break;
        }
        // On empty data grouping is skipped, so mKeyList, mMap and the adapter keep whatever they
        // held before.
        if (CollationUtils.isEmpty(mData)) {
            layoutNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
        setNoDataInfo("暂无比赛");
        mMap = new HashMap<>();
        mKeyList = new ArrayList<>();
        mCount = 0;
        // Groups non-null items by groupName, keeping data order inside each group and summing
        // count into mCount; e.g. groups B, A, B give keys [A, B] after sorting, with both B items
        // under B.
        for (int i = 0; i < mData.size(); i++) {
            SelectionTabBean item = mData.get(i);
            if (item != null) {
                mCount += item.count;
                String key = item.groupName;
                List<SelectionTabBean> temp = mMap.get(key);
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                temp.add(item);
                if (!mKeyList.contains(key)) {
                    mKeyList.add(key);
                }
                mMap.put(key, temp);
            }
        }
        // String.compareTo orders by UTF-16 code units, so ASCII uppercase letters come before
        // lowercase.
        Collections.sort(mKeyList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // # is inserted after sorting so it always leads the key list, and its group is mRemen
        // itself rather than items from mData.
        if (mType == 0 && !CollationUtils.isEmpty(mSelectInfo.mRemen)) {
            mKeyList.add(0, "#");
            mMap.put("#", mSelectInfo.mRemen);
        }
        mAdapter.refresh(mKeyList, mMap);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d(TAG, "setUserVisibleHint:" + isVisibleToUser);
        // Before onCreateView the adapter is null and nothing is refreshed.
        if (isVisibleToUser) {
            if (this.mAdapter != null) {
                this.mAdapter.refresh(mKeyList, mMap);
            }
        }
    }

    @Override
    public void onUpdate(Object data) {
        if (mAdapter != null) {
            mAdapter.refresh(mKeyList, mMap);
        }
    }
}

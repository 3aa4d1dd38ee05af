package com.caldaren.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.db.MessageModel;
import com.britenex.score.db.MessageModel_Table;
import com.britenex.score.db.ScoreDataBase;
import com.example.common.LogUtils;
import com.example.common.base.BaseFragment;
import com.example.common.utils.CollationUtils;
import com.caldaren.R;
import com.caldaren.adapter.MessageAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageFragment extends BaseFragment {

    public static final String TYPE_KEY = "type";
    public static final String TAG = "MessageFragment";
    SmartRefreshLayout refreshLayoutResult;
    private RecyclerView mRecyclerView;
    private List<MessageModel> mData;
    private MessageAdapter mAdapter;
    private String type = "0";
    private OnTagListener mOnTagListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        refreshLayoutResult = view.findViewById(R.id.refresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mData = new ArrayList<>();
        mAdapter = new MessageAdapter(getContext(), mData);
        mRecyclerView.setAdapter(mAdapter);
        type = getArguments() != null ? getArguments().getString(TYPE_KEY, "0") : "0";
        refreshLayoutResult.setOnRefreshListener(refreshLayout -> {
            getDataByDate();
        });
        refreshLayoutResult.setEnableLoadMore(false);
        mAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutNoData.setVisibility(View.VISIBLE);
        layoutNoData.setBackgroundColor(Color.TRANSPARENT);
    }

    //通过时间查询
    private void getDataByDate() {
        SQLite.select().from(MessageModel.class)
                .where(MessageModel_Table.type.eq(type)).orderBy(MessageModel_Table.time, false).async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<MessageModel>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, @NonNull List<MessageModel> tResult) {
                mData.clear();
                mData.addAll(tResult);
                if (mOnTagListener != null) {
                    int unReadCount = 0;
                    for (MessageModel datum : mData) {
                        LogUtils.d(TAG, "onListQueryResult: " + datum);
                        if (Objects.equals(type, "0")) {
                            //如果为 0 就收起算为已读
                            datum.isRead = true;
                            datum.save();
                        }
                        if (!datum.isRead) {
                            unReadCount++;
                        }
                    }
                    mOnTagListener.onTag(type, unReadCount);
                }
                if (mData.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                refreshLayoutResult.finishRefresh();
            }
        }).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataByDate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (!CollationUtils.isEmpty(mData)) {
                FlowManager.getDatabase(ScoreDataBase.class)
                        .beginTransactionAsync(new ProcessModelTransaction.Builder<>(new ProcessModelTransaction.ProcessModel<MessageModel>() {
                            @Override
                            public void processModel(MessageModel model, DatabaseWrapper wrapper) {
                                model.isRead = true;
                                model.save(wrapper);
                            }
                        }).addAll(mData).build()).execute();
            }
        }
        LogUtils.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG, "onHiddenChanged: " + hidden);
    }

    public void setOnTagListener(OnTagListener mOnTagListener) {
        this.mOnTagListener = mOnTagListener;
    }

    public interface OnTagListener {
        void onTag(String type, int unReadCount);
    }
}

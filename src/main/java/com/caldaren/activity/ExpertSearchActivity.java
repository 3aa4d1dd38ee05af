/*
 * Expert search screen: each change to the search box sends a search request and lists matching
 * experts, while past search words are kept as tappable chips. The history is a JSON array of
 * strings stored under one preference key, newest first. It is loaded in onCreate and rebuilt into
 * chips, and a word joins it when the keyboard action key is pressed or a result row is tapped.
 * searchExperts drops any reply whose word no longer matches the box, so only the latest typed
 * query fills expertList, which ExpertAdapter reads directly. The text watcher and each reply
 * switch the visibility of the history label, the chip area, the result list and the empty view.
 */
package com.caldaren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.util.KeyboardUtils;
import com.britenex.score.view.WrapView;
import com.example.common.SpUtils;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.http.RequestLock;
import com.example.common.callback.ResultCallback;
import com.example.common.interf.OnMultiClickListener;
import com.example.common.utils.CollationUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.bean.ExpertSearchBean;
import com.caldaren.config.AppStr;
import com.caldaren.http.RequestBuilder;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertSearchActivity extends BaseBusinessActivity implements View.OnClickListener {
    public static final String TAG = "ExpertSearchActivity";

    private EditText searchEditText;

    /**
     * Search words with the newest at index 0; kept in step with the JSON saved under
     * HISTORY_DATA_KEY and with the chip order in historyWrapView.
     */
    private List<String> historyList = new ArrayList<>();

    private WrapView historyWrapView;

    private RecyclerView resultRecyclerView;

    private ExpertAdapter adapter;

    private TextView historyTextView;

    /**
     * Shared with ExpertAdapter, which reads it for both count and binding; each accepted reply
     * clears and refills it in place before the adapter is notified.
     */
    private List<ExpertSearchBean> expertList = new ArrayList<>();

    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_search);

        findViewById(R.id.cancel_tv).setOnClickListener(this);

        searchEditText = findViewById(R.id.search_edit_tv);
        resultRecyclerView = findViewById(R.id.search_recycler_view);
        historyTextView = findViewById(R.id.history_search_tv);
        emptyView = findViewById(R.id.empty_search_tv);

        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpertAdapter();
        resultRecyclerView.setAdapter(adapter);

        // An empty string means nothing has been saved yet, so parsing is skipped and the history
        // starts empty.
        String historyStr = SpUtils.getString("HISTORY_DATA_KEY", "");
        if (!TextUtils.isEmpty(historyStr)) {
            List<String> historyData = JSON.parseArray(historyStr, String.class);
            historyList.addAll(historyData);
        }

        // Focus and keyboard go to the search box as soon as the screen opens.
        searchEditText.requestFocus();
        KeyboardUtils.showKeyboard(this, searchEditText);

        // On the keyboard action key, a non-empty word is saved to history unless it is already
        // there, so a repeated word keeps its old position, and then it is searched. An empty box
        // brings the chip area back. Returning false leaves the event unconsumed, so the editor's
        // default action handling still runs.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                String word = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(word)) {
                    if (!historyList.contains(word)) {
                        //保存历史搜索
                        historyList.add(0, word);
                        // The whole list is rewritten each time, so the stored JSON stays equal to
                        // historyList.
                        SpUtils.putString("HISTORY_DATA_KEY", JSON.toJSONString(historyList));
                        addHistoryView(word);
                    }
                    searchExperts(word);
                } else {
                    resultRecyclerView.setVisibility(View.GONE);
                    historyWrapView.setVisibility(View.VISIBLE);
                }

                KeyboardUtils.hideKeyboard(ExpertSearchActivity.this, searchEditText);
                return false;
            }
        });

        // Runs on every edit, including text set by tapping a history chip, so each keystroke
        // sends a search; searchExperts filters out stale replies.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String word = searchEditText.getText().toString().trim();
                // Any non-empty text hides the history area and shows results. Clearing the box
                // shows the chips again but leaves the history label hidden.
                if (!TextUtils.isEmpty(word)) {
                    historyWrapView.setVisibility(View.GONE);
                    historyTextView.setVisibility(View.GONE);
                    resultRecyclerView.setVisibility(View.VISIBLE);
                    searchExperts(word);
                } else {
                    resultRecyclerView.setVisibility(View.GONE);
                    historyWrapView.setVisibility(View.VISIBLE);
                    historyTextView.setVisibility(View.GONE);
                }
            }
        });

        historyWrapView = findViewById(R.id.history_search_wrap_view);
        if (!historyList.isEmpty()) {
            historyTextView.setVisibility(View.VISIBLE);
            // Walks from the oldest entry to the newest because each chip is inserted at position
            // 0. For [c, b, a] the chips go in as a, b, c and end up shown as c, b, a, matching
            // the list.
            for (int k = historyList.size() - 1; k >= 0; k--) {
                addHistoryView(historyList.get(k));
            }
        } else {
            historyTextView.setVisibility(View.GONE);
        }

        // Results stay hidden until a non-empty word is typed.
        resultRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Each chip is inserted first, so the latest call is shown first. The label above is shown whenever a chip exists.
     */
    private void addHistoryView(String text) {
        View view = View.inflate(this, R.layout.item_history_search, null);
        ((TextView) view.findViewById(R.id.tv)).setText(text);
        historyTextView.setVisibility(View.VISIBLE);
        // Tapping a chip fills the box and moves the cursor to the end; setting the text fires the
        // text watcher, which runs the search.
        view.setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText(text);
                searchEditText.setSelection(text.length());
                searchEditText.requestFocus();
            }
        }));
        historyWrapView.addView(view, 0);
    }

    /**
     * Sends a request for the word with no loading indicator; an empty word sends nothing.
     */
    private void searchExperts(String word) {

        if (TextUtils.isEmpty(word)) {
            return;
        }

        String url = RequestBuilder.expertSearchUrl(word);

        RequestLock.getInstance().newRequest(this, url)
                .setShowLoading(false)
                .execute(new ResultCallback() {
                    @Override
                    public boolean onResult(boolean isSuccess, JSONObject json) {

                        // Replies can arrive after the user has kept typing. A reply for any word
                        // other than the current trimmed box text is discarded, so an older,
                        // slower request cannot overwrite newer results.
                        if (!word.equals(searchEditText.getText().toString().trim())) {
                            return false;
                        }

                        // Any exception thrown while reading the reply, such as a missing object,
                        // is caught below and printed, and the screen is left unchanged.
                        try {
                            String error = json.getJSONObject(AppStr.data)
                                    .getJSONObject("qh_experts")
                                    .getString("error");

                            // A non-empty error string under data.qh_experts is shown as a toast,
                            // and the current list is kept as it is.
                            if (TextUtils.isEmpty(error)) {
                                List<ExpertSearchBean> searchExperts = json.getJSONObject(AppStr.data)
                                        .getJSONObject("qh_experts")
                                        .getJSONArray("experts")
                                        .toJavaList(ExpertSearchBean.class);
                                expertList.clear();
                                expertList.addAll(searchExperts);

                                // On an empty result the adapter is notified too and the recycler
                                // is hidden.
                                if (expertList.isEmpty()) {
                                    adapter.notifyDataSetChanged();
                                    resultRecyclerView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    resultRecyclerView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                Toast.makeText(ExpertSearchActivity.this, error, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return false;
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the cancel view is registered with this listener, and it closes the screen.
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    class ExpertAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return expertList != null ? expertList.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns ExpertViewHolder instances.
            bindExpertViewHolder((BaseRecyclerViewHolder<ExpertSearchBean>) holder,
                    position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createExpertViewHolder(parent,
                    viewType);
        }

        public BaseRecyclerViewHolder<ExpertSearchBean> createExpertViewHolder(ViewGroup parent,
                                                                               int viewType) {
            return new ExpertViewHolder(View.inflate(parent.getContext(), R.layout.item_expert_search, null));
        }

        public void bindExpertViewHolder(BaseRecyclerViewHolder<ExpertSearchBean> holder, int position) {
            holder.bind(expertList.get(position), position);
        }

        class ExpertViewHolder extends BaseRecyclerViewHolder<ExpertSearchBean> {
            private final ImageView headerImageView;

            private final ImageView headerTagImageView;

            public ExpertViewHolder(View itemView) {
                super(itemView);
                headerImageView = itemView.findViewById(R.id.expert_header_iv);
                headerTagImageView = itemView.findViewById(R.id.expert_header_tag_iv);
            }

            @Override
            public void bind(ExpertSearchBean expertBean, int position) {
                super.bind(expertBean, position);

                ImageUtils.loadImg(itemView.getContext(),
                        expertBean.face_image,
                        headerImageView);

                // Tag checks run in order, so a tag containing both "资深" and "大V" gets the first
                // frame. Any other tag, or an empty one, hides the frame with INVISIBLE, which
                // keeps its layout space.
                if (!CollationUtils.isEmpty(expertBean.tag)) {
                    headerTagImageView.setVisibility(View.VISIBLE);
                    if (expertBean.tag.contains("资深")) {
                        headerTagImageView.setImageResource(R.mipmap.pic_touxiangkuang_zishen);
                    } else if (expertBean.tag.contains("大V")) {
                        headerTagImageView.setImageResource(R.mipmap.pic_touxiangkuang_dav);
                    } else {
                        headerTagImageView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    headerTagImageView.setVisibility(View.INVISIBLE);
                }

                setText(R.id.expert_name_tv, expertBean.nick_name);

                setText(R.id.expert_content_tv, expertBean.user_desc);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The current box text, not the expert's name, is what gets saved to
                        // history before the expert's page opens.
                        String word = searchEditText.getText().toString().trim();
                        if (!historyList.contains(word)) {
                            //保存历史搜索
                            historyList.add(0, word);
                            SpUtils.putString("HISTORY_DATA_KEY", JSON.toJSONString(historyList));
                            addHistoryView(word);
                        }

                        // The expert's page address is passed under the "url_key" extra.
                        Intent intent = new Intent(ExpertSearchActivity.this, H5NoTitleHtml.class);
                        intent.putExtra("url_key", expertBean.page);
                        ExpertSearchActivity.this.startActivity(intent);
                    }
                });
            }
        }

    }
}

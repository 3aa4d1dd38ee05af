/*
 * A FrameLayout that inflates a layout named in XML attributes and finds a BaseStickView header
 * and a RecyclerView inside it by id. After each scroll, the header is rebound from the topmost
 * item's holder when the content descriptions differ. It is also shifted up while a holder tagged
 * 333 meets its bottom edge. bindAdapter and the scroll logic need all three attributes set, since
 * otherwise no views are created.
 */
package com.britenex.score.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.britenex.score.bean.StickModel;
import com.britenex.score.interf.StickHolder;
import com.example.common.LogUtils;

public class StickyListLayout extends FrameLayout {

    /**
     * The field is static, so each constructor overwrites it with its own hash, and all instances
     * log with the newest one.
     */
    private static String TAG = "StickyListLayout";
    private BaseStickView headerView;
    private RecyclerView recyclerView;
    private int layoutId;
    private int headerViewId;
    private int recyclerViewId;

    public StickyListLayout(Context context) {
        this(context, null);
    }

    public StickyListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are parsed before generateView because it needs the three resource ids.
     */
    public StickyListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.headerView = null;
        this.recyclerView = null;
        this.layoutId = 0;
        this.headerViewId = 0;
        this.recyclerViewId = 0;
        TAG = "StickyListLayout" + this.hashCode();
        parseAttributes(attrs);
        generateView();
    }

    private void parseAttributes(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every id falls back to 0 and
        // nothing is inflated.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StickyListLayout);
        layoutId = typedArray.getResourceId(R.styleable.StickyListLayout_stickLayoutId, 0);
        headerViewId = typedArray.getResourceId(R.styleable.StickyListLayout_stickHeaderViewId, 0);
        recyclerViewId = typedArray.getResourceId(R.styleable.StickyListLayout_recyclerViewId, 0);
        typedArray.recycle();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    private void generateView() {
        // If any id is 0, the layout stays empty and headerView and recyclerView remain null.
        if (layoutId == 0 || headerViewId == 0 || recyclerViewId == 0) {
            LogUtils.d(TAG, "generateView---");
            return;
        }
        inflate(getContext(), layoutId, this);
        headerView = findViewById(headerViewId);
        // The header stays hidden until a scroll finds a top item with a content description.
        headerView.setVisibility(INVISIBLE);
        recyclerView = findViewById(recyclerViewId);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (headerView != null) {
                    // Refresh runs before translate so the header's visibility and content match
                    // the current top item before it is moved.
                    refreshStickyHeaderView();
                    translateStickyHeaderView();
                }
            }
        });
    }

    private void translateStickyHeaderView() {
        RecyclerView recyclerView = StickyListLayout.this.recyclerView;
        // This probes one pixel below the header's bottom edge to find the item about to meet it.
        float v = headerView.getMeasuredHeight() + 1f;
        View itemView = recyclerView.findChildViewUnder(0, v);
        if (itemView != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
            if (holder instanceof StickHolder) {
                // 333 marks a header item that pushes the sticky header up
                if (((StickHolder) holder).getTag() != 333) {
                    headerView.setTranslationY(0);
                } else {
                    int top = itemView.getTop();
                    // This pushes the header up by the overlap. With a header 60 px high and the
                    // tagged item's top at 40, the translation is -20. Once the item's top is 0 or
                    // less, the translation returns to 0.
                    float v1 = top > 0 ? top - headerView.getMeasuredHeight() : 0;
                    headerView.setTranslationY(v1);
                }
            }
        }
    }


    private void refreshStickyHeaderView() {
        // The item under the top-left corner is the one the header represents.
        View itemView = recyclerView.findChildViewUnder(0, 0);
        if (itemView != null) {
            CharSequence itemContentDescription = itemView.getContentDescription();
            CharSequence headerContentDescription = headerView.getContentDescription();
            // An empty description hides the header and skips binding.
            if (!TextUtils.isEmpty(itemContentDescription)) {
                headerView.setVisibility(VISIBLE);
            } else {
                headerView.setVisibility(INVISIBLE);
                return;
            }
            // A matching description means the header already shows this group, so binding is
            // skipped.
            if (itemContentDescription.equals(headerContentDescription)) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
            if (holder instanceof StickHolder) {
                // The holder's data is passed on as it is, so its type must match what the
                // header's onBind expects.
                Object data = ((StickHolder) holder).getData();
                headerView.onBind(data);
            }
        }
    }


    /**
     * The adapter is set only when none is attached yet and the given one is not null; later calls
     * keep the first adapter.
     */
    public void bindAdapter(RecyclerView.Adapter<StickHolder> adapter) {
        RecyclerView.Adapter oldAdapter = recyclerView.getAdapter();
        if (oldAdapter != null || oldAdapter == adapter) {//避免刷新adapter的情况
            return;
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds the header directly and does nothing when no header was created.
     */
    public void refreshHeaderView(StickModel viewModel) {
        if (headerView != null) {
            headerView.onBind(viewModel);
        }
    }
}

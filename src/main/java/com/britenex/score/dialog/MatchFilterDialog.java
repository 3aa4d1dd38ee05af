/*
 * A dialog that turns a list of matches into selectable filter options and reports the name of the
 * first selected option to a ResultListener. onCreate inflates the layout and builds the options
 * with MatchUtils.getFootBallOtherFilter. It shows them in a 12-span grid under a header with the
 * total match count, then sizes the window to 90% by 70% of the screen. The listener is read only
 * when commit is tapped, so setResultListener can be called at any point before that. Both commit
 * and cancel close the dialog.
 */
package com.britenex.score.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.R;
import com.britenex.score.adapter.MatchFilterAdapter;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.Match_filter;
import com.britenex.score.utils.MatchUtils;
import com.britenex.score.view.SpaceItemDecoration;
import com.example.common.interf.ResultListener;
import com.example.common.utils.ScreenUtils;

import java.util.List;

public class MatchFilterDialog extends Dialog {



    /**
     * Used both to build the option list and to count matches for the header.
     */
    private final List<Match> filter;
    /**
     * May stay null; commit then just dismisses without reporting anything.
     */
    private ResultListener resultListener;

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public MatchFilterDialog(Context context, List<Match> filter) {
        super(context, R.style.Dialog);
        this.filter = filter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.dialog_match_filter, null);
        TextView mMatchCount = view.findViewById(R.id.jc_match_count);
        TextView mTvCommit = view.findViewById(R.id.match_text_commit);
        TextView mTvCancel = view.findViewById(R.id.match_text_cancel);
        List<Match_filter> list_filter = MatchUtils.getFootBallOtherFilter(getContext(), filter);


        RecyclerView recyclerView = view.findViewById(R.id.recycle_match_filter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(getContext(), 6)));
        // With 12 spans, an option of type 1 takes a whole row and every other option takes 4
        // spans, which fits three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 12);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Looks up list_filter by adapter position, so the adapter must hold exactly this
                // list in the same order, as adapter.update(list_filter) ensures.
                if (list_filter.get(position).getType() == 1) {
                    return 12;
                }
                return 4;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // For example, 30 matches produce "共30场".
        mMatchCount.setText("共" + filter.size() + "场");
        MatchFilterAdapter adapter = new MatchFilterAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.update(list_filter);


        setContentView(view);
        setCancelable(true);
        if (getWindow() != null) {
            // A transparent window background lets the inflated layout show without the default
            // dialog frame.
            getWindow().setBackgroundDrawableResource(com.britenex.common.R.color.transparent);
        }
        // For example, a 1080×2340 screen gives a 972×1638 pixel window.
        setDialogWH(getContext(), 0.9, 0.7, this);
        // When a listener is set, the loop stops right after reporting the first selected option;
        // the dialog is dismissed once the loop ends.
        mTvCommit.setOnClickListener(v -> {
            for (Match_filter match_filter : list_filter) {
                if (match_filter.isSelector()) {
                    if (resultListener != null) {
                        resultListener.resultData(match_filter.getGameName());
                        break;
                    }
                }
            }
            dismiss();
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * Sizes come from the screen's display metrics (the dialog's context is a theme wrapper, not the
     * activity) and are truncated to whole pixels.
     */
    private static void setDialogWH(final Context context, double widthP, double heightP, Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * widthP);
        int height = (int) (displayMetrics.heightPixels * heightP);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);
        }
    }

}

/*
 * Loads football matches for one lottery with an HTTPS request built by QueryGql.getMatchData,
 * groups them with Match.getFootBallMatch and shows the groups in an expandable list. The adapter
 * writes the pick count and amount straight into txtFs and txtCountMoney. Network results are
 * appended to matchList, and each later redraw copies a source list (all matches or the filtered
 * copy) into data and regroups it into the public static expandableList. The filter dialog, the
 * clear button, onNewIntent and onResume all redraw through setAdapter, and setLayout then uses
 * the amount text to decide whether the confirm bar shows.
 */
package com.britenex.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.adapter.FootBallAdapter;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchParent;
import com.britenex.score.dialog.MatchFilterDialog;
import com.britenex.score.utils.DismountTicket_Zq;
import com.britenex.score.utils.MatchUtils;
import com.example.common.base.BaseActivity;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.interf.ResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ToastyUtil;

import java.util.ArrayList;
import java.util.List;

public class Lottery_FootBall extends BaseActivity implements View.OnClickListener {
	private static final String TAG = Lottery_FootBall.class.getSimpleName();
	ExpandableListView pinnedSectionListView;
	TextView txtFs;// 场次
	TextView txtCountMoney;
	/**
	 * Play mode passed to the grouping and the adapter; getFootBallMatch only updates the adapter
	 * when it is 0.
	 */
	private static int plays = 0;
	FootBallAdapter adapter;
	public static int play_maxCount;
	/**
	 * Reassigned, not refilled, on each regroup, so other code should read it through this field
	 * rather than keep a reference.
	 */
	public static List<MatchParent> expandableList = new ArrayList<>();
	/**
	 * Asks onResume for a redraw from matchList; onResume resets it to false, and only when
	 * matches are loaded.
	 */
	public static boolean isNeedRefresh = false;
	TextView txt_matchExplain;
	LinearLayout layout_match_next;
	/**
	 * 0 idle, 1 touch scroll, 2 fling, as written by the scroll listener below.
	 */
	public static int Scroll_state;
	/**
	 * Sent in the match query and stamped onto every parsed Match.
	 */
	private int lotteryId = 72;
	/**
	 * Full match set from the network, kept unfiltered; match_filter holds the filtered copy and
	 * data the copy that grouping reads.
	 */
	private List<Match> matchList = new ArrayList<>();
	private List<Match> match_filter = new ArrayList<>();
	private List<Match> data = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_football);
		CommonUtils.setAndroidNativeLightStatusBar(this, true);
		setTitleInfo("计算器");
		// initUi must run before initData, which uses the found views, and initData before
		// getMatchEs, whose response calls adapter.update.
		initUi();
		initData();
		getMatchEs();
		pinnedSectionListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						//停止滚动
						Lottery_FootBall.Scroll_state = 0;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						//正在滚动
						Lottery_FootBall.Scroll_state = 1;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						//惯性滚动
						Lottery_FootBall.Scroll_state = 2;
						break;
					default:
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	private void initUi() {
		pinnedSectionListView = findViewById(R.id.list_match);
		txtFs = findViewById(R.id.matchCount);
		txtCountMoney = findViewById(R.id.txt_CountMoney);
		txt_matchExplain = findViewById(R.id.match_text_plain);
		layout_match_next = findViewById(R.id.match_layout_next);
		findViewById(R.id.match_clear_team).setOnClickListener(this::onClick);
		findViewById(R.id.txt_mainConfirm).setOnClickListener(this::onClick);
		// 标题栏右侧"筛选"打开赛事筛选（onClick 的 title_right_tv 分支）
		setRightTvText("筛选", 15);
		setTitleRightTvClickListener(this::onClick);
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.title_right_tv) {
			// The dialog gets the full matchList, and its result string is applied to a fresh copy
			// of it, so matchList itself is never filtered.
			MatchFilterDialog dialog = new MatchFilterDialog(this, matchList);
			dialog.setResultListener(new ResultListener() {
				@Override
				public void resultData(String result) {
					match_filter.clear();
					match_filter.addAll(matchList);
					MatchUtils.getFootBallFilterData(Lottery_FootBall.this, match_filter, result);//赛事筛选
					expandableList.clear();
					expandableList = Match.getFootBallMatch(match_filter, plays);
					// Regrouping drops earlier selections, so they are cleared and the counter and
					// the amount are reset to 0.
					clearPicks();
					txtFs.setText(String.valueOf(0));
					setAdapter(match_filter);
				}
			});
			dialog.show();
		} else if (i == R.id.match_clear_team) {
			clearPicks();
			setAdapter(matchList);
			txtFs.setText(String.valueOf(0));
		} else if (i == R.id.txt_mainConfirm) {//选择场次
			// When MatchUtils.isDg_FootBall_Atlantis is true, a zero count returns silently;
			// otherwise a zero amount returns with a toast.
			if (MatchUtils.isDg_FootBall_Atlantis(expandableList)) {//单关选择场次时，判断选择场次数量是否>0
				if (Integer.parseInt(txtFs.getText().toString()) == 0) {
					return;
				}
			} else {
				if (Integer.parseInt(txtCountMoney.getText().toString()) == 0) {
					ToastyUtil.normalShortToast(this, "请先选择比赛！");
					return;
				}
			}
			Bundle bundle = new Bundle();
			bundle.putInt("playWay", 0);
			bundle.putString("GamesNumber", txtFs.getText().toString());
			bundle.putString("Money", txtCountMoney.getText().toString());
			bundle.putString("playName", "混合过关");
			// The issue name comes from the first child of the first group.
			bundle.putString("IssueName", expandableList.get(0).getChildobj(0).getIssueName());
			Intent intent = new Intent(this, FootBallList.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * When the activity is reused with a new intent, selections, the counter and the amount are reset.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		clearPicks();
		setAdapter(matchList);
		txtFs.setText(String.valueOf(0));
	}

	/**
	 * Clears every pick, with the amount and the shared match count, so setLayout hides the confirm bar.
	 */
	private void clearPicks() {
		MatchUtils.clearData(expandableList);
		txtCountMoney.setText(String.valueOf(0));
		DismountTicket_Zq.SelectTeam = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (matchList.size() > 0 && isNeedRefresh) {
			isNeedRefresh = false;
			setAdapter(matchList);
		}
		// The counter follows the shared DismountTicket_Zq.SelectTeam, which clearPicks resets to
		// 0.
		txtFs.setText(String.valueOf(DismountTicket_Zq.SelectTeam));
		setLayout();
	}

	/**
	 * Explanation text shows only with at least one group and no amount; the confirm bar shows for
	 * any amount other than "" or "0". Example: amount "0" with 3 groups shows the explanation and
	 * hides the bar; amount "12" shows the bar and hides the explanation.
	 */
	public void setLayout() {
		if (pinnedSectionListView.getExpandableListAdapter() != null && pinnedSectionListView.getExpandableListAdapter().getGroupCount() != 0) {
			txt_matchExplain.setVisibility(View.VISIBLE);
		} else {
			txt_matchExplain.setVisibility(View.GONE);
		}
		if (txtCountMoney.getText().toString().length() == 0 || "0".equals(txtCountMoney.getText().toString())) {
			layout_match_next.setVisibility(View.GONE);
		} else {
			layout_match_next.setVisibility(View.VISIBLE);
			txt_matchExplain.setVisibility(View.GONE);
		}
	}

	private void setAdapter(List<Match> list) {
		// Cleared first so repeated redraws do not pile up; grouping reads data, never the
		// caller's list.
		data.clear();
		data.addAll(list);
		getFootBallMatch();
	}

	private void getFootBallMatch() {
		try {
			// If grouping throws, the error is logged and the previous expandableList is shown
			// again.
			expandableList = Match.getFootBallMatch(data, plays);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (plays == 0) {
			adapter.update(expandableList, plays);
			if (expandableList.size() > 0) {
				layoutNoData.setVisibility(View.GONE);
				// Group 0 is always opened, and every group when there are more than one.
				pinnedSectionListView.expandGroup(0);
				if (pinnedSectionListView.getExpandableListAdapter() != null && pinnedSectionListView.getExpandableListAdapter().getGroupCount() > 1) {
					for (int i = 0; i < pinnedSectionListView.getExpandableListAdapter().getGroupCount(); i++) {
						pinnedSectionListView.expandGroup(i);
					}
				}
			} else {
				txt_matchExplain.setVisibility(View.GONE);
				layout_match_next.setVisibility(View.GONE);
				layoutNoData.setVisibility(View.VISIBLE);
			}
		}
		setLayout();
		// Dismissed here so every redraw, from network or user action, ends the loading state.
		if (progressDialog != null) {
			progressDialog.delayedDismiss();
		}
	}


	private void initData() {
		// The adapter receives both text views so selecting items can update the counter and
		// amount directly.
		adapter = new FootBallAdapter(this, txtFs, txtCountMoney);
		pinnedSectionListView.setAdapter(adapter);
		pinnedSectionListView.setDivider(null);
		pinnedSectionListView.setGroupIndicator(null);
		txtFs.setText(String.valueOf(0));
	}

	/**
	 * 获取本地赛事数据
	 */
	private void getMatch() {
		if (progressDialog != null) {
			progressDialog.delayedDismiss();
		}
		setAdapter(matchList);
	}

	/**
	 * 获取ES全部赛事赛事数据
	 */
	private void getMatchEs() {
		progressDialog.show();
		// Builds "lotId:72,issueId:0" for the query.
		String issueArr = "lotId:" + lotteryId +
				",issueId:" + 0;
		new HttpsAsync(this, QueryGql.getMatchData(issueArr)).post(new OnRequestResultListener() {
			@Override
			public boolean resultData(boolean isSuccess, String data) {
				try {
					// Expected path is data.lottery_get_matchs.Result. If a level is missing, the
					// exception is caught and logged, and getMatch still runs.
					JSONObject jsonObject = JSON.parseObject(data);
					JSONObject dataObj = jsonObject.getJSONObject("data");
					JSONObject matchsObj = dataObj.getJSONObject("lottery_get_matchs");
					JSONArray array = matchsObj.getJSONArray("Result");
					if (array != null) {
						// Each parsed match gets lotteryId before it joins matchList, which the
						// filter and redraws then use.
						List<Match> list = JSON.parseArray(array.toString(), Match.class);
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setLotteryId(lotteryId);
						}
						matchList.addAll(list);
					}
					getMatch();
				} catch (Exception e) {
					e.printStackTrace();
					getMatch();
				}
				return false;
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is destroyed only if initData created it.
		if (adapter != null) {
			adapter.destroy();
		}
	}

}

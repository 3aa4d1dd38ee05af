/*
 * Match is a Serializable record of one fixture: teams, cards, times, odds and score strings, plus
 * selection flags used for picking outcomes. Its three static helpers turn a flat list of matches
 * into MatchParent groups. Each helper walks the list once and opens a new group when it meets a
 * key it has not seen: the Beijing match day, or the issue name. A group is marked visible when
 * any child's stop-sell time compares later than the current time through TimeUtils. Groups that
 * are not visible and are rejected by TimeUtils.compareLatest are then dropped. The helpers share
 * no state, and each call builds its own lists.
 */
package com.britenex.score.bean;

import com.example.common.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Most data fields are public and also wrapped by getters and setters, so a write through either
 * path shows through the other; the private fields are reachable only through their accessors.
 */
public class Match implements Serializable {
	/**
	 * _id is an int kept apart from the long Id; the two are set and read independently.
	 */
	private int _id;
	public long Id;
	/**
	 * Grouping key for getFootBallMatch and getBasketBallMatch, and the context label of the
	 * groups they build.
	 */
	public String IssueName;
	public String MatchNumber;
	public String GameColor;
	public String GameName;
	public int InfoId;
	public int HostId;
	public String HostName;
	public String HostRank;
	public int HostRed;
	public int HostYellow;
	public int GuestId;
	public String GuestName;
	public String GuestRank;
	public int GuestRed;
	public int GuestYellow;
	public String MatchTime;
	/** 投注SP */
	public String BetSps;
	public String LetScore;
	/**
	 * Passed with the current time to TimeUtils.compareTime by every grouping helper to decide a
	 * group's visible flag.
	 */
	public String StopSellTime;
	/**
	 * Searched with contains("7301") by getBasketBallMatch when flag is 0, so it must be non-null
	 * in that case.
	 */
	public String GgStopPlayIds;
	/**
	 * Searched for "7206" and "7201" by getFootBallMatch when flag is 1, so it must be non-null in
	 * that case.
	 */
	public String DgStopPlayIds;
	public String AvgOdds;
	public String QcBf;
	public String BcBf;
	public String MatchState;
	/** 专家推荐 */
	public String Commends;
	/** 预期总进球 **/
	public double PreTotalScore;
	/** 彩种id */
	private int LotteryId;
	/** 期号id */
	private int IssueId;
	/** 北单比赛日 */
	private String BdMatchDay;
	private String MatchFilterStr;
	private MatchFilter MatchsFilter;
	private boolean isBile;
	private boolean isHistoryShow;

	public boolean isBile() {
		return isBile;
	}

	public void setIsBile(boolean isBile) {
		this.isBile = isBile;
	}

	/**
	 * Grouping key for getBJMatch, which also passes it to TimeUtils.getWeekOfDate to build the
	 * group label.
	 */
	public String getBdMatchDay() {
		return BdMatchDay;
	}

	public void setBdMatchDay(String bdMatchDay) {
		BdMatchDay = bdMatchDay;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this match.
	 */
	public List<Map<String, Object>> getSelectItem() {
		return SelectItem;
	}

	public void setSelectItem(List<Map<String, Object>> selectItem) {
		SelectItem = selectItem;
	}

	private String SelectShow;
	/**
	 * Six independent flags; nothing in this class keeps the plain and handicap win/tie/lose
	 * choices mutually exclusive.
	 */
	private boolean isWinSelected;
	private boolean isTieSelected;
	private boolean isLoseSelected;
	private boolean isLetWinSelected;
	private boolean isLetTieSelected;
	private boolean isLetLoseSelected;
	/**
	 * Starts as an empty list, so getSelectItem returns null only after setSelectItem(null).
	 */
	private List<Map<String, Object>> SelectItem = new ArrayList<Map<String, Object>>();
	/** 胜平负数据 */
	private String spfSP;
	/** 让球胜平负数据 */
	private String letSpfSp;

	public String getSelectShow() {
		return SelectShow;
	}

	public void setSelectShow(String selectShow) {
		this.SelectShow = selectShow;
	}

	public String getSpfSP() {
		return spfSP;
	}

	public void setSpfSP(String spfSP) {
		this.spfSP = spfSP;
	}

	public String getLetSpfSp() {
		return letSpfSp;
	}

	public void setLetSpfSp(String letSpfSp) {
		this.letSpfSp = letSpfSp;
	}

	public String getMatchFilterStr() {
		return MatchFilterStr;
	}

	public void setMatchFilterStr(String matchFilterStr) {
		MatchFilterStr = matchFilterStr;
	}

	public MatchFilter getMatchsFilter() {
		return MatchsFilter;
	}

	public void setMatchsFilter(MatchFilter matchsFilter) {
		MatchsFilter = matchsFilter;
	}

	public boolean isWinSelected() {
		return isWinSelected;
	}

	public void setIsWinSelected(boolean isWinSelected) {
		this.isWinSelected = isWinSelected;
	}

	public boolean isTieSelected() {
		return isTieSelected;
	}

	public void setIsTieSelected(boolean isTieSelected) {
		this.isTieSelected = isTieSelected;
	}

	public boolean isLoseSelected() {
		return isLoseSelected;
	}

	public void setIsLoseSelected(boolean isLoseSelected) {
		this.isLoseSelected = isLoseSelected;
	}

	public boolean isLetWinSelected() {
		return isLetWinSelected;
	}

	public void setIsLetWinSelected(boolean isLetWinSelected) {
		this.isLetWinSelected = isLetWinSelected;
	}

	public boolean isLetTieSelected() {
		return isLetTieSelected;
	}

	public void setIsLetTieSelected(boolean isLetTieSelected) {
		this.isLetTieSelected = isLetTieSelected;
	}

	public boolean isLetLoseSelected() {
		return isLetLoseSelected;
	}

	public void setIsLetLoseSelected(boolean isLetLoseSelected) {
		this.isLetLoseSelected = isLetLoseSelected;
	}

	public boolean isHistoryShow() {
		return isHistoryShow;
	}

	public void setIsHistoryShow(boolean isHistoryShow) {
		this.isHistoryShow = isHistoryShow;
	}

	public int getIssueId() {
		return IssueId;
	}

	public void setIssueId(int issueId) {
		this.IssueId = issueId;
	}

	public int getLotteryId() {
		return LotteryId;
	}

	public void setLotteryId(int lotteryId) {
		LotteryId = lotteryId;
	}

	/** 最新时间标记 */
	private long InsertTime;

	public long getInsertTime() {
		return InsertTime;
	}

	public void setInsertTime(long insertTime) {
		InsertTime = insertTime;
	}

	public String getBetSps() {
		return BetSps;
	}

	public void setBetSps(String betSps) {
		BetSps = betSps;
	}

	public String getGgStopPlayIds() {
		return GgStopPlayIds;
	}

	public void setGgStopPlayIds(String ggStopPlayIds) {
		GgStopPlayIds = ggStopPlayIds;
	}

	/** 停止订购 **/
	public String getDgStopPlayIds() {
		return DgStopPlayIds;
	}

	public void setDgStopPlayIds(String dgStopPlayIds) {
		DgStopPlayIds = dgStopPlayIds;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getIssueName() {
		return IssueName;
	}

	public void setIssueName(String issueName) {
		IssueName = issueName;
	}

	public String getMatchNumber() {
		return MatchNumber;
	}

	public void setMatchNumber(String matchNumber) {
		MatchNumber = matchNumber;
	}

	public String getGameColor() {
		return GameColor;
	}

	public void setGameColor(String gameColor) {
		GameColor = gameColor;
	}

	public String getGameName() {
		return GameName;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}

	public int getInfoId() {
		return InfoId;
	}

	public void setInfoId(int infoId) {
		InfoId = infoId;
	}

	public int getHostId() {
		return HostId;
	}

	public void setHostId(int hostId) {
		HostId = hostId;
	}

	public String getHostName() {
		return HostName;
	}

	public void setHostName(String hostName) {
		HostName = hostName;
	}

	public String getHostRank() {
		return HostRank;
	}

	public void setHostRank(String hostRank) {
		HostRank = hostRank;
	}

	public int getHostRed() {
		return HostRed;
	}

	public void setHostRed(int hostRed) {
		HostRed = hostRed;
	}

	public int getHostYellow() {
		return HostYellow;
	}

	public void setHostYellow(int hostYellow) {
		HostYellow = hostYellow;
	}

	public int getGuestId() {
		return GuestId;
	}

	public void setGuestId(int guestId) {
		GuestId = guestId;
	}

	public String getGuestName() {
		return GuestName;
	}

	public void setGuestName(String guestName) {
		GuestName = guestName;
	}

	public String getGuestRank() {
		return GuestRank;
	}

	public void setGuestRank(String guestRank) {
		GuestRank = guestRank;
	}

	public int getGuestRed() {
		return GuestRed;
	}

	public void setGuestRed(int guestRed) {
		GuestRed = guestRed;
	}

	public int getGuestYellow() {
		return GuestYellow;
	}

	public void setGuestYellow(int guestYellow) {
		GuestYellow = guestYellow;
	}

	public String getMatchTime() {
		return MatchTime;
	}

	public void setMatchTime(String matchTime) {
		MatchTime = matchTime;
	}

	public String getLetScore() {
		return LetScore;
	}

	public void setLetScore(String letScore) {
		LetScore = letScore;
	}

	public String getStopSellTime() {
		return StopSellTime;
	}

	public void setStopSellTime(String stopSellTime) {
		StopSellTime = stopSellTime;
	}

	public String getAvgOdds() {
		return AvgOdds;
	}

	public void setAvgOdds(String avgOdds) {
		AvgOdds = avgOdds;
	}

	public String getQcBf() {
		return QcBf;
	}

	public void setQcBf(String qcBf) {
		QcBf = qcBf;
	}

	public String getBcBf() {
		return BcBf;
	}

	public void setBcBf(String bcBf) {
		BcBf = bcBf;
	}

	public String getMatchState() {
		return MatchState;
	}

	public void setMatchState(String matchState) {
		MatchState = matchState;
	}

	public String getCommends() {
		return Commends;
	}

	public void setCommends(String commends) {
		Commends = commends;
	}

	public double getPreTotalScore() {
		return PreTotalScore;
	}

	public void setPreTotalScore(double preTotalScore) {
		PreTotalScore = preTotalScore;
	}

	/**
	 * 分析出北京单场比赛对阵信息集合
	 */
	public static List<MatchParent> getBJMatch(List<Match> matchs) {
		// Groups consecutive matches by BdMatchDay and labels each group as "day weekday". With
		// days D1,D1,D2,D1, the result is D1{m0,m1} and D2{m2,m3}, because a seen day joins
		// whichever group is open. A null matchs fails at size(); an empty one returns an empty
		// list.
		List<MatchParent> matchParents = new ArrayList<>();
		// Holds the day of the open group, because its label is built only when that group closes
		// or the list ends.
		String parentDay = null;
		// Records every day that has opened a group; it may hold the same day twice, which
		// contains() ignores.
		List<String> gameNames = new ArrayList<>();

		MatchParent matchParent = null;
		for (int i = 0; i < matchs.size(); i++) {
			Match temp = matchs.get(i);
			// The check is on days seen so far, not on the open group's day, so a day that
			// reappears later joins the current group.
			if (gameNames.contains(temp.getBdMatchDay()) && matchParent != null) {
				matchParent.addChild(temp);
				// 最新一场可购买时标记
				if (TimeUtils.compareTime(temp.getStopSellTime(),
						TimeUtils.getCurrentTime()) > 0) {
					// The flag is only ever raised in this method, so one child with a later
					// stop-sell time keeps the whole group visible.
					matchParent.setVisible(true);
				}
			} else {
				// At i == 0 no group exists yet; after that matchParent is non-null, because every
				// earlier iteration created or reused one.
				if (i > 0) {
					// Every group is created with one child, so this holds whenever a group is
					// open.
					if (matchParent.getChildItems().size() > 0) {
						// The group being closed is labelled with the day of its first match and its
						// weekday, because the current match already starts the next group.
						matchParent.setContext(parentDay+" "+TimeUtils.getWeekOfDate(parentDay));
						gameNames.add(temp.getBdMatchDay());
						matchParents.add(matchParent);
					}
				}
				matchParent = new MatchParent();
				matchParent.addChild(temp);
				// 最新一场可购买时标记
				if (TimeUtils.compareTime(temp.getStopSellTime(),
						TimeUtils.getCurrentTime()) > 0) {
					matchParent.setVisible(true);
				}
				parentDay = temp.getBdMatchDay();
				gameNames.add(temp.getBdMatchDay());
			}
			// The last element has no later iteration to close its group, so the group is labelled
			// and added here.
			if (i + 1 == matchs.size() && matchParent.getChildItems().size() > 0) {
				matchParent.setContext(parentDay+" "+TimeUtils.getWeekOfDate(parentDay));
				matchParents.add(matchParent);
			}
		}
		// An exception from TimeUtils stops pruning part-way and is only printed; groups already
		// removed stay removed, and the rest are returned unchecked.
		try {
			// 删除过期数据
			for (int i = 0; i < matchParents.size(); i++) {
				// A group goes only when compareLatest rejects its label and no child raised the
				// visible flag. The i-- revisits the slot the next group shifts into: removing
				// index 1 of [A,B,C] moves C to index 1.
				if (!TimeUtils.compareLatest(matchParents.get(i).getContext()) && !matchParents.get(i).getVisible()) {
					matchParents.remove(i);
					i--;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchParents;
	}

	/**
	 * 分析出足球对阵信息集合
	 */
	public static List<MatchParent> getFootBallMatch(List<Match> matchs,
			int flag) {
		// Groups by IssueName, using the issue name itself as the label. With issues A,A,B,A, the
		// A group closes when B opens, then m3 finds it by label, giving [A{m0,m1,m3}, B{m2}].
		List<MatchParent> matchParents = new ArrayList<>();
		List<String> gameNames = new ArrayList<>();

		MatchParent matchParent = null;
		for (int i = 0; i < matchs.size(); i++) {
			Match temp = matchs.get(i);
			// With flag 1, a match whose DgStopPlayIds holds both "7206" and "7201" is left out of
			// every group.
			if (flag == 1
					&& (temp.getDgStopPlayIds().contains("7206") && temp
							.getDgStopPlayIds().contains("7201"))) {
				// A skipped last match never reaches the end-of-list add at the loop's bottom, so
				// the open group is added here instead.
				if (i + 1 == matchs.size()) {
					if (matchParent != null
							&& matchParent.getChildItems().size() > 0) {
						// 添加最后一项
						matchParents.add(matchParent);
					}
				}
				continue;
			}
			if (gameNames.contains(temp.getIssueName()) && matchParent != null) {
				// The issue was seen but belongs to an already closed group, so the match is
				// routed there by label rather than into the open group.
				if(!matchParent.getContext().equals(temp.getIssueName())){
					// 归入已有的同期分组，找不到则丢弃
					for (int k = 0; k < matchParents.size(); k++) {
						if(matchParents.get(k).getContext().equals(temp.getIssueName())){
							matchParents.get(k).addChild(temp);
							// 最新一场可购买时标记
							if (TimeUtils.compareTime(temp.getStopSellTime(),
									TimeUtils.getCurrentTime()) > 0) {
								matchParents.get(k).setVisible(true);
							}
							// Stops at the first group carrying that label, so the match joins at
							// most one group.
							break;
						}
					}
				} else {
					matchParent.addChild(temp);
					// 最新一场可购买时标记
					if (TimeUtils.compareTime(temp.getStopSellTime(),
							TimeUtils.getCurrentTime()) > 0) {
						matchParent.setVisible(true);
					}
				}
			} else {
				if (i > 0) {
					// matchParent can still be null here when every earlier match was skipped by
					// the flag filter.
					if (matchParent != null
							&& matchParent.getChildItems().size() > 0) {
						// Records the new issue name, which is added again just below; contains()
						// needs only one copy.
						gameNames.add(temp.getIssueName());
						matchParents.add(matchParent);
					}
				}
				matchParent = new MatchParent();
				// Clears the flag explicitly before the first child is checked.
				matchParent.setVisible(false);
				matchParent.addChild(temp);
				// 最新一场可购买时标记
				if (TimeUtils.compareTime(temp.getStopSellTime(),
						TimeUtils.getCurrentTime()) > 0) {
					matchParent.setVisible(true);
				}
				matchParent.setContext(temp.getIssueName());
				gameNames.add(temp.getIssueName());
			}
			// Reached only for a match that was not skipped, so matchParent is non-null here.
			if (i + 1 == matchs.size()) {
				if (matchParent.getChildItems().size() > 0) {
					matchParents.add(matchParent);
				}
			}
		}
		// Same pruning as getBJMatch, but compareLatest receives the plain issue name as the
		// label.
		try {
		// 删除过期数据
		for (int i = 0; i < matchParents.size(); i++) {
			if (!TimeUtils.compareLatest(matchParents.get(i).getContext()) && !matchParents.get(i).getVisible()) {
				matchParents.remove(i);
				i--;
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchParents;
	}

	/**
	 * 分析出篮球对阵信息集合
	 */
	public static List<MatchParent> getBasketBallMatch(List<Match> matchs,
			int flag) {
		// Same grouping and routing as getFootBallMatch. The filter here applies when flag is 0
		// and drops matches whose GgStopPlayIds contains "7301". Unlike the football helper, a new
		// group's flag is not cleared before its first child is checked.
		List<MatchParent> matchParents = new ArrayList<>();
		List<String> gameNames = new ArrayList<>();

		MatchParent matchParent = null;
		for (int i = 0; i < matchs.size(); i++) {
			Match temp = matchs.get(i);
			if (flag == 0 && temp.getGgStopPlayIds().contains("7301")) {
				// A skipped last match would bypass the end-of-list add below, so the open group
				// is added here.
				if (i + 1 == matchs.size()) {
					if (matchParent != null
							&& matchParent.getChildItems().size() > 0) {
						// 添加最后一场
						matchParents.add(matchParent);
					}
				}
				continue;
			}
			if (gameNames.contains(temp.getIssueName()) && matchParent != null) {
				// A seen issue that is not the open group's is sent to the closed group with the
				// same label.
				if(!matchParent.getContext().equals(temp.getIssueName())){
					// 归入已有的同期分组，找不到则丢弃
					for (int k = 0; k < matchParents.size(); k++) {
						if(matchParents.get(k).getContext().equals(temp.getIssueName())){
							matchParents.get(k).addChild(temp);
							// 最新一场可购买时标记
							if (TimeUtils.compareTime(temp.getStopSellTime(),
									TimeUtils.getCurrentTime()) > 0) {
								matchParents.get(k).setVisible(true);
							}
							break;
						}
					}
				} else {
					matchParent.addChild(temp);
					// 最新一场可购买时标记
					if (TimeUtils.compareTime(temp.getStopSellTime(),
							TimeUtils.getCurrentTime()) > 0) {
						matchParent.setVisible(true);
					}
				}
			} else {
				if (i > 0) {
					// Null when every earlier match was skipped by the "7301" filter.
					if (matchParent != null
							&& matchParent.getChildItems().size() > 0) {
						gameNames.add(temp.getIssueName());
						matchParents.add(matchParent);
					}
				}
				matchParent = new MatchParent();
				matchParent.addChild(temp);
				// 最新一场可购买时标记
				if (TimeUtils.compareTime(temp.getStopSellTime(),
						TimeUtils.getCurrentTime()) > 0) {
					matchParent.setVisible(true);
				}
				matchParent.setContext(temp.getIssueName());
				gameNames.add(temp.getIssueName());
			}
			// Runs only for a kept last match, whose iteration guarantees matchParent is set.
			if (i + 1 == matchs.size()) {
				if (matchParent.getChildItems().size() > 0) {
					// 添加最后一项
					matchParents.add(matchParent);
				}
			}
		}
		// Failures during pruning are printed and the partly pruned list is returned.
		try {
		// 删除过期数据
		for (int i = 0; i < matchParents.size(); i++) {
			if (!TimeUtils.compareLatest(matchParents.get(i).getContext()) && !matchParents.get(i).getVisible()) {
				matchParents.remove(i);
				i--;
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchParents;
	}

	@Override
	public String toString() {
		// Lists every field, including the private ones; MatchsFilter and SelectItem print through
		// their own toString, and null strings print as "null".
		return "Match{" +
				"_id=" + _id +
				", Id=" + Id +
				", IssueName='" + IssueName + '\'' +
				", MatchNumber='" + MatchNumber + '\'' +
				", GameColor='" + GameColor + '\'' +
				", GameName='" + GameName + '\'' +
				", InfoId=" + InfoId +
				", HostId=" + HostId +
				", HostName='" + HostName + '\'' +
				", HostRank='" + HostRank + '\'' +
				", HostRed=" + HostRed +
				", HostYellow=" + HostYellow +
				", GuestId=" + GuestId +
				", GuestName='" + GuestName + '\'' +
				", GuestRank='" + GuestRank + '\'' +
				", GuestRed=" + GuestRed +
				", GuestYellow=" + GuestYellow +
				", MatchTime='" + MatchTime + '\'' +
				", BetSps='" + BetSps + '\'' +
				", LetScore='" + LetScore + '\'' +
				", StopSellTime='" + StopSellTime + '\'' +
				", GgStopPlayIds='" + GgStopPlayIds + '\'' +
				", DgStopPlayIds='" + DgStopPlayIds + '\'' +
				", AvgOdds='" + AvgOdds + '\'' +
				", QcBf='" + QcBf + '\'' +
				", BcBf='" + BcBf + '\'' +
				", MatchState='" + MatchState + '\'' +
				", Commends='" + Commends + '\'' +
				", PreTotalScore=" + PreTotalScore +
				", LotteryId=" + LotteryId +
				", IssueId=" + IssueId +
				", BdMatchDay='" + BdMatchDay + '\'' +
				", MatchFilterStr='" + MatchFilterStr + '\'' +
				", MatchsFilter=" + MatchsFilter +
				", isBile=" + isBile +
				", isHistoryShow=" + isHistoryShow +
				", isWinSelected=" + isWinSelected +
				", isTieSelected=" + isTieSelected +
				", isLoseSelected=" + isLoseSelected +
				", isLetWinSelected=" + isLetWinSelected +
				", isLetTieSelected=" + isLetTieSelected +
				", isLetLoseSelected=" + isLetLoseSelected +
				", SelectShow='" + SelectShow + '\'' +
				", spfSP='" + spfSP + '\'' +
				", letSpfSp='" + letSpfSp + '\'' +
				", SelectItem=" + SelectItem +
				", InsertTime=" + InsertTime +
				'}';
	}
}

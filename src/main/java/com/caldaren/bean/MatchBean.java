/*
 * Holds one match's data as plain fields with getters and setters, grouped by the Chinese comments
 * into match info, team names, players and scores, with more fields declared between the accessors
 * further down. Only getHostTeamStr does more than return a field, choosing between HostTeam and
 * HostTeamStr. The focus and show flags each have two setters that write one field. The int, long
 * and boolean fields start at 0 or false, so an unset value reads the same as a real zero or
 * false.
 */
package com.caldaren.bean;

/**
 * Most field names start with a capital letter while the accessors follow JavaBean casing, so the
 * field HostName is reached through getHostName and setHostName, and property tools see it as
 * hostName.
 */
public class MatchBean {

    // 赛事信息
    private int Id;
    private int LotteryId;
    private int IssueId;
    private String IssueName;
    private String GameName;
    private String MatchNumber;
    private String MatchTime;
    // 主客队名称
    private String HostName;
    private String GuestName;
    private int JcInfoPrice;
    /**
     * A second id beside Id: get_id and set_id reach this field, while getId and setId reach Id,
     * so setting one never changes the other.
     */
    private int _id;
    // 队伍球员
    private Object HostTeam;
    private String HostRank;
    /**
     * Object like HostTeam, but with no string fallback; getGuestTeam returns it as stored.
     */
    private Object GuestTeam;
    private String GuestRank;
    private int SportsInfoCount;


    // 比分管理
    private String BcBf;
    private String QcBf;
    private String PreTotalScore;

    public int getJcInfoPrice() {
        return JcInfoPrice;
    }

    public void setJcInfoPrice(int jcInfoPrice) {
        JcInfoPrice = jcInfoPrice;
    }

    private int type;

    public Object getSportsdt() {
        return Sportsdt;
    }

    public void setSportsdt(Object sportsdt) {
        Sportsdt = sportsdt;
    }

    private Object Sportsdt;

    /**
     * HostTeamStr is returned only while HostTeam is null, so a value set here stays hidden once
     * setHostTeam has stored a non-null value.
     */
    public void setHostTeamStr(String hostTeamStr) {
        HostTeamStr = hostTeamStr;
    }

    private String HostTeamStr;


    public int getSportsInfoCount() {
        return SportsInfoCount;
    }

    /**
     * Builds its text from HostTeam when it is set, and otherwise returns HostTeamStr.
     */
    public String getHostTeamStr() {
        // With HostTeam null and HostTeamStr "A" this returns "A"; after setHostTeam(x) with a
        // non-null x it returns x.toString(), whose text depends on x's runtime type; with both
        // null it returns null.
        return HostTeam != null ? HostTeam.toString() : HostTeamStr;
    }

    public void setSportsInfoCount(int sportsInfoCount) {
        SportsInfoCount = sportsInfoCount;
    }

    private String Cards;

    public String getCards() {
        return Cards;
    }

    public void setCards(String cards) {
        Cards = cards;
    }

    public int getWhoGoal() {
        return whoGoal;
    }

    public void setWhoGoal(int whoGoal) {
        this.whoGoal = whoGoal;
    }

    public long getGoalTime() {
        return goalTime;
    }

    public void setGoalTime(long goalTime) {
        this.goalTime = goalTime;
    }

    private int whoGoal;//记录谁进球
    private long goalTime;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String hostName) {
        HostName = hostName;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    /**
     * Object, so its contents depend on what was stored; getLivePlay returns it unchanged.
     */
    private Object livePlay;

    public String getQcBf() {
        return QcBf;
    }

    public void setQcBf(String qcBf) {
        QcBf = qcBf;
    }

    public String getMatchRound() {
        return MatchRound;
    }

    public void setMatchRound(String matchRound) {
        MatchRound = matchRound;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    private String MatchRound;
    private String Temperature;

    public Object getHostTeam() {
        return HostTeam;
    }

    public void setHostTeam(Object hostTeam) {
        HostTeam = hostTeam;
    }

    public Object getGuestTeam() {
        return GuestTeam;
    }

    public void setGuestTeam(Object guestTeam) {
        GuestTeam = guestTeam;
    }

    public Object getLivePlay() {
        return livePlay;
    }

    public void setLivePlay(Object livePlay) {
        this.livePlay = livePlay;
    }

    public String getHostRed() {
        return HostRed;
    }

    public void setHostRed(String hostRed) {
        HostRed = hostRed;
    }

    public String getHostYellow() {
        return HostYellow;
    }

    public void setHostYellow(String hostYellow) {
        HostYellow = hostYellow;
    }

    public String getGuestRed() {
        return GuestRed;
    }

    public void setGuestRed(String guestRed) {
        GuestRed = guestRed;
    }

    public String getGuestYellow() {
        return GuestYellow;
    }

    public void setGuestYellow(String guestYellow) {
        GuestYellow = guestYellow;
    }

    public String getWeather() {
        return Weather;
    }

    public void setWeather(String weather) {
        Weather = weather;
    }

    private String HostRed;
    private String HostYellow;
    private String GuestRed;
    private String GuestYellow;
    private String Weather;
    private String AvgOdds;


    public String getAvgOdds() {
        return AvgOdds;
    }

    public void setAvgOdds(String avgOdds) {
        AvgOdds = avgOdds;
    }

    public String getBetSps() {
        return BetSps;
    }

    public void setBetSps(String betSps) {
        BetSps = betSps;
    }

    public Object getOdds() {
        return Odds;
    }

    public void setOdds(Object odds) {
        Odds = odds;
    }

    private String BetSps;
    /**
     * Object, while the nearby AvgOdds and BetSps are Strings, so readers cast Odds only after
     * checking its type.
     */
    private Object Odds;

    public String getResults() {
        return Results;
    }

    public void setResults(String results) {
        Results = results;
    }

    private String Results;

    /**
     * Writes the same isShow field as setIsShow, so either setter changes what isShow() returns.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Writes the same field as setIsFocus.
     */
    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    private boolean isFocus;

    private boolean isShow;

    /**
     * Paired with setFocus, this getter forms the JavaBean property focus; setIsFocus has no
     * matching getter, so bean tools see it as a separate write-only property isFocus even though
     * it sets the same field.
     */
    public boolean isFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }


    /**
     * Reads Id, not _id.
     */
    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int LotteryId) {
        this.LotteryId = LotteryId;
    }

    public int getIssueId() {
        return IssueId;
    }

    public void setIssueId(int IssueId) {
        this.IssueId = IssueId;
    }

    public String getIssueName() {
        return IssueName;
    }

    public void setIssueName(String IssueName) {
        this.IssueName = IssueName;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String GameName) {
        this.GameName = GameName;
    }

    public String getMatchNumber() {
        return MatchNumber;
    }

    public void setMatchNumber(String MatchNumber) {
        this.MatchNumber = MatchNumber;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String MatchTime) {
        this.MatchTime = MatchTime;
    }

    public String getBcBf() {
        return BcBf;
    }

    public void setBcBf(String BcBf) {
        this.BcBf = BcBf;
    }

    public String getHostRank() {
        return HostRank;
    }

    public void setHostRank(String HostRank) {
        this.HostRank = HostRank;
    }

    public String getGuestRank() {
        return GuestRank;
    }

    public void setGuestRank(String GuestRank) {
        this.GuestRank = GuestRank;
    }

    public String getPreTotalScore() {
        return PreTotalScore;
    }

    public void setPreTotalScore(String PreTotalScore) {
        this.PreTotalScore = PreTotalScore;
    }

    public String getMatchState() {
        return MatchState;
    }

    public void setMatchState(String matchState) {
        MatchState = matchState;
    }

    public int getInfoId() {
        return InfoId;
    }

    public void setInfoId(int infoId) {
        InfoId = infoId;
    }

    private String MatchState;
    private int InfoId;
}

/*
 * Data holder for one prediction view entry, parsed by fastjson from the snake_case keys named in
 * @JSONField. It carries competition and team short names and ids, match time, a number string,
 * score, half and title, plus a nested pair of odds lists. Fields are private and reached through
 * plain getters and setters without checks, so values pass through unchanged.
 */
package com.caldaren.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PredictionViewBean {
    /**
     * Field declarations sit in two groups with accessors between them. Keys are matched by name,
     * not position, so a new field can go in either group.
     */
    @JSONField(name = "best_hda_odds")
    private BestHdaOddsDTO bestHdaOdds;
    @JSONField(name = "yiqiu_competition_short_name")
    private String yiqiuCompetitionShortName;
    @JSONField(name = "yiqiu_host_team_id")
    private Integer yiqiuHostTeamId;
    @JSONField(name = "yiqiu_host_team_short_name")
    private String yiqiuHostTeamShortName;
    @JSONField(name = "yiqiu_guest_team_id")
    private Integer yiqiuGuestTeamId;
    @JSONField(name = "yiqiu_guest_team_short_name")
    private String yiqiuGuestTeamShortName;

    public Integer getYiqiuHostTeamId() {
        return yiqiuHostTeamId;
    }

    public void setYiqiuHostTeamId(Integer yiqiuHostTeamId) {
        this.yiqiuHostTeamId = yiqiuHostTeamId;
    }

    public String getYiqiuHostTeamShortName() {
        return yiqiuHostTeamShortName;
    }

    public void setYiqiuHostTeamShortName(String yiqiuHostTeamShortName) {
        this.yiqiuHostTeamShortName = yiqiuHostTeamShortName;
    }

    public Integer getYiqiuGuestTeamId() {
        return yiqiuGuestTeamId;
    }

    public void setYiqiuGuestTeamId(Integer yiqiuGuestTeamId) {
        this.yiqiuGuestTeamId = yiqiuGuestTeamId;
    }

    public String getYiqiuGuestTeamShortName() {
        return yiqiuGuestTeamShortName;
    }

    public void setYiqiuGuestTeamShortName(String yiqiuGuestTeamShortName) {
        this.yiqiuGuestTeamShortName = yiqiuGuestTeamShortName;
    }

    public String getYiqiuCompetitionShortName() {
        return yiqiuCompetitionShortName;
    }

    public void setYiqiuCompetitionShortName(String yiqiuCompetitionShortName) {
        this.yiqiuCompetitionShortName = yiqiuCompetitionShortName;
    }

    @JSONField(name = "match_time")
    private String matchTime;
    @JSONField(name = "sporttery_number")
    private String sportteryNumber;
    /**
     * Score is Object, so its runtime type is whatever the parser built. Check it before casting.
     */
    @JSONField(name = "score")
    private Object score;
    @JSONField(name = "half")
    private String half;
    @JSONField(name = "title")
    private String title;

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getSportteryNumber() {
        return sportteryNumber;
    }

    public void setSportteryNumber(String sportteryNumber) {
        this.sportteryNumber = sportteryNumber;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public String getHalf() {
        return half;
    }

    public void setHalf(String half) {
        this.half = half;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the nested object itself, so changes made through it show on this bean.
     */
    public BestHdaOddsDTO getBestHdaOdds() {
        return bestHdaOdds;
    }

    public void setBestHdaOdds(BestHdaOddsDTO bestHdaOdds) {
        this.bestHdaOdds = bestHdaOdds;
    }

    /**
     * Holds the first and last odds as lists of strings. Entry count and order are not checked
     * here, so guard indexes and parse to numbers before comparing.
     */
    public static class BestHdaOddsDTO {
        @JSONField(name = "last_odds")
        private List<String> lastOdds;
        @JSONField(name = "first_odds")
        private List<String> firstOdds;

        public List<String> getLastOdds() {
            return lastOdds;
        }

        public void setLastOdds(List<String> lastOdds) {
            this.lastOdds = lastOdds;
        }

        public List<String> getFirstOdds() {
            return firstOdds;
        }

        public void setFirstOdds(List<String> firstOdds) {
            this.firstOdds = firstOdds;
        }
    }
}

/*
 * Data holder for one match's detail record, filled from JSON by fastjson through the @JSONField
 * key names on public fields. The top level carries team and competition ids and names, the match
 * time and week day. It nests three groups: a radar comparison with one stats block per side, a
 * result analysis with rates and ball totals, and a status analysis with one result per side.
 * Nothing is computed here, so any nested reference is null when its key is absent.
 */
package com.caldaren.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Ids use Integer rather than int, so an absent key stays null, and unboxing one into an int
 * throws a NullPointerException.
 */
public class MatchDetailsBean {

    @JSONField(name = "away_name")
    public String awayName;
    @JSONField(name = "away_team_id")
    public Integer awayTeamId;
    @JSONField(name = "competition_id")
    public Integer competitionId;
    @JSONField(name = "competition_name")
    public String competitionName;
    @JSONField(name = "home_name")
    public String homeName;
    @JSONField(name = "home_team_id")
    public Integer homeTeamId;
    @JSONField(name = "match_time")
    public String matchTime;
    /**
     * Typed as Object because no shape is fixed here, and pointRankTrend below is the same. Check
     * the runtime type before casting.
     */
    @JSONField(name = "point_rank_message")
    public Object pointRankMessage;
    @JSONField(name = "point_rank_trend")
    public Object pointRankTrend;
    @JSONField(name = "radar_chart_data")
    public RadarChartDataDTO radarChartData;
    @JSONField(name = "result_analysis")
    public ResultAnalysisDTO resultAnalysis;
    @JSONField(name = "status_analysis")
    public StatusAnalysisDTO statusAnalysis;
    @JSONField(name = "week_day")
    public String weekDay;
    @JSONField(name = "yiqiu_id")
    public Integer yiqiuId;

    /**
     * Groups the outcome analysis: two text values, a list of ball totals and the nested rate
     * block.
     */
    public static class ResultAnalysisDTO {
        @JSONField(name = "ailuo_result")
        public String ailuoResult;
        @JSONField(name = "result_value")
        public String resultValue;
        /**
         * No element count is enforced in this class, so test the size before indexing.
         */
        @JSONField(name = "total_balls")
        public List<Integer> totalBalls;
        @JSONField(name = "win_flat_lose")
        public WinFlatLoseDTO winFlatLose;

        /**
         * Three Integer rates, one per side plus flat. No sum or range is enforced by this type.
         */
        public static class WinFlatLoseDTO {
            @JSONField(name = "away_rate")
            public Integer awayRate;
            @JSONField(name = "flat_rate")
            public Integer flatRate;
            @JSONField(name = "home_rate")
            public Integer homeRate;
        }
    }

    /**
     * Pairs a per-side result object with a per-side pre_* string for home and away. The strings
     * are kept as given.
     */
    public static class StatusAnalysisDTO {
        @JSONField(name = "away_result")
        public AwayResultDTO awayResult;
        @JSONField(name = "home_result")
        public HomeResultDTO homeResult;
        @JSONField(name = "pre_away_data")
        public String preAwayData;
        @JSONField(name = "pre_home_data")
        public String preHomeData;

        /**
         * HomeResultDTO and AwayResultDTO have the same three fields but are separate types. Code
         * that handles both sides must be written against each one.
         */
        public static class HomeResultDTO {
            @JSONField(name = "result_value")
            public String resultValue;
            @JSONField(name = "status_score")
            public Integer statusScore;
            @JSONField(name = "status_txt")
            public String statusTxt;
        }

        public static class AwayResultDTO {
            @JSONField(name = "result_value")
            public String resultValue;
            @JSONField(name = "status_score")
            public Integer statusScore;
            @JSONField(name = "status_txt")
            public String statusTxt;
        }
    }

    /**
     * Holds the side-by-side comparison: one stats block per team plus a predict_value string.
     */
    public static class RadarChartDataDTO {
        @JSONField(name = "guest_result")
        public GuestResultDTO guestResult;
        @JSONField(name = "host_result")
        public HostResultDTO hostResult;
        @JSONField(name = "predict_value")
        public String predictValue;

        /**
         * Averages, rate and total point arrive as String, while counts, ranks and scores are
         * Integer. Parse the strings before doing arithmetic with them.
         */
        public static class GuestResultDTO {
            @JSONField(name = "attack_total")
            public Integer attackTotal;
            @JSONField(name = "defend_total")
            public Integer defendTotal;
            @JSONField(name = "lose_avg_balls")
            public String loseAvgBalls;
            @JSONField(name = "rank_point")
            public Integer rankPoint;
            @JSONField(name = "rate")
            public String rate;
            @JSONField(name = "status_score")
            public Integer statusScore;
            @JSONField(name = "stigma_result")
            public StigmaResultDTO stigmaResult;
            @JSONField(name = "team_rank")
            public Integer teamRank;
            @JSONField(name = "team_worth")
            public Integer teamWorth;
            @JSONField(name = "tech_score")
            public Integer techScore;
            @JSONField(name = "total_point")
            public String totalPoint;
            @JSONField(name = "win_avg_balls")
            public String winAvgBalls;

            /**
             * Declared separately inside each side's block, so this type and
             * HostResultDTO.StigmaResultDTO are distinct and not assignable to each other despite
             * identical fields.
             */
            public static class StigmaResultDTO {
                @JSONField(name = "cur_result")
                public String curResult;
                @JSONField(name = "total_result")
                public Integer totalResult;
            }
        }

        /**
         * Mirror of GuestResultDTO for the host side. Add any new key to both, or that key is left
         * unset on one side.
         */
        public static class HostResultDTO {
            @JSONField(name = "attack_total")
            public Integer attackTotal;
            @JSONField(name = "defend_total")
            public Integer defendTotal;
            @JSONField(name = "lose_avg_balls")
            public String loseAvgBalls;
            @JSONField(name = "rank_point")
            public Integer rankPoint;
            @JSONField(name = "rate")
            public String rate;
            @JSONField(name = "status_score")
            public Integer statusScore;
            @JSONField(name = "stigma_result")
            public StigmaResultDTO stigmaResult;
            @JSONField(name = "team_rank")
            public Integer teamRank;
            @JSONField(name = "team_worth")
            public Integer teamWorth;
            @JSONField(name = "tech_score")
            public Integer techScore;
            @JSONField(name = "total_point")
            public String totalPoint;
            @JSONField(name = "win_avg_balls")
            public String winAvgBalls;

            public static class StigmaResultDTO {
                @JSONField(name = "cur_result")
                public String curResult;
                @JSONField(name = "total_result")
                public Integer totalResult;
            }
        }
    }
}

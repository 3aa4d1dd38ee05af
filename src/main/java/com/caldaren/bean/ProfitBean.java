/*
 * Data holder for one prediction record, filled by fastjson through @JSONField names on private
 * fields and read through plain getters and setters. It holds an issue's id, name and value, the
 * prediction value and result with their text forms, and win counts and rates overall and for
 * groups labelled top 10, top 20 and top N. It also holds a current-hit list and three free type
 * labels. No accessor checks or converts anything, so each value is exactly what was parsed or
 * last set.
 */
package com.caldaren.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Every id, count and rate here is a boxed Integer, so a missing key leaves null. Using one in int
 * arithmetic, such as winRate * 2, then throws a NullPointerException.
 */
public class ProfitBean {

    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "user_id")
    private Integer userId;
    @JSONField(name = "issue_id")
    private Integer issueId;
    @JSONField(name = "issue_name")
    private String issueName;
    /**
     * issue_value, prediction_result and prediction_result_text are all Object, so their runtime
     * types depend on the parser. Check them before casting.
     */
    @JSONField(name = "issue_value")
    private Object issueValue;
    @JSONField(name = "prediction_value")
    private String predictionValue;
    @JSONField(name = "prediction_result")
    private Object predictionResult;
    /**
     * maxWinCount and currentWinCount are independent. Nothing here compares them or keeps one at
     * least as large as the other.
     */
    @JSONField(name = "max_win_count")
    private Integer maxWinCount;
    /**
     * Rates are stored as Integer, so they hold whole numbers only. Work out any ratio in floating
     * point after unboxing.
     */
    @JSONField(name = "win_rate")
    private Integer winRate;
    /**
     * Kept as a string with no date parsing here, so callers choose how to read it.
     */
    @JSONField(name = "created_at")
    private String createdAt;
    @JSONField(name = "current_win_count")
    private Integer currentWinCount;
    /**
     * The top 10 and top 20 groups each have a rate, a result string and a win count, spread over
     * this block and the ones below. The top N group has the same three.
     */
    @JSONField(name = "top_10_win_rate")
    private Integer top10WinRate;
    @JSONField(name = "top_20_win_rate")
    private Integer top20WinRate;
    /**
     * type1 to type3 are free strings, and this class fixes no set of allowed values for them.
     */
    @JSONField(name = "type1")
    private String type1;
    @JSONField(name = "type2")
    private String type2;
    @JSONField(name = "type3")
    private String type3;
    /**
     * Text form of predictionValue. The two are separate fields, and setting one leaves the other
     * unchanged.
     */
    @JSONField(name = "prediction_value_text")
    private String predictionValueText;

    /**
     * lotteryId is independent of issueId, and no link between them is checked here.
     */
    @JSONField(name = "lottery_id")
    private Integer lotteryId;
    @JSONField(name = "prediction_result_text")
    private Object predictionResultText;

    @JSONField(name = "top_10_result")
    private String top10Result;
    @JSONField(name = "top_20_result")
    private String top20Result;
    @JSONField(name = "top_n_win_rate")
    private Integer topNWinRate;
    @JSONField(name = "top_n_result")
    private String topNResult;
    @JSONField(name = "top_10_win_count")
    private Integer top10WinCount;
    @JSONField(name = "top_20_win_count")
    private Integer top20WinCount;
    @JSONField(name = "top_n_win_count")
    private Integer topNWinCount;
    /**
     * The setter stores the list reference as given, so the getter hands back that same list and
     * edits through it change this bean.
     */
    @JSONField(name = "current_hit")
    private List<Integer> currentHit;
    @JSONField(name = "current_hit_rate")
    private Integer currentHitRate;
    @JSONField(name = "tj_num")
    private Integer tjNum;

    /**
     * These setters return void, unlike the chained setters in the login beans, so set each field
     * in its own statement.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public Object getIssueValue() {
        return issueValue;
    }

    public void setIssueValue(Object issueValue) {
        this.issueValue = issueValue;
    }

    public String getPredictionValue() {
        return predictionValue;
    }

    public void setPredictionValue(String predictionValue) {
        this.predictionValue = predictionValue;
    }

    public Object getPredictionResult() {
        return predictionResult;
    }

    public void setPredictionResult(Object predictionResult) {
        this.predictionResult = predictionResult;
    }

    public Integer getMaxWinCount() {
        return maxWinCount;
    }

    public void setMaxWinCount(Integer maxWinCount) {
        this.maxWinCount = maxWinCount;
    }

    public Integer getWinRate() {
        return winRate;
    }

    public void setWinRate(Integer winRate) {
        this.winRate = winRate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getCurrentWinCount() {
        return currentWinCount;
    }

    public void setCurrentWinCount(Integer currentWinCount) {
        this.currentWinCount = currentWinCount;
    }

    public Integer getTop10WinRate() {
        return top10WinRate;
    }

    public void setTop10WinRate(Integer top10WinRate) {
        this.top10WinRate = top10WinRate;
    }

    public Integer getTop20WinRate() {
        return top20WinRate;
    }

    public void setTop20WinRate(Integer top20WinRate) {
        this.top20WinRate = top20WinRate;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getType3() {
        return type3;
    }

    public void setType3(String type3) {
        this.type3 = type3;
    }

    public String getPredictionValueText() {
        return predictionValueText;
    }

    public void setPredictionValueText(String predictionValueText) {
        this.predictionValueText = predictionValueText;
    }

    public Integer getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(Integer lotteryId) {
        this.lotteryId = lotteryId;
    }

    public Object getPredictionResultText() {
        return predictionResultText;
    }

    public void setPredictionResultText(Object predictionResultText) {
        this.predictionResultText = predictionResultText;
    }

    public String getTop10Result() {
        return top10Result;
    }

    public void setTop10Result(String top10Result) {
        this.top10Result = top10Result;
    }

    public String getTop20Result() {
        return top20Result;
    }

    public void setTop20Result(String top20Result) {
        this.top20Result = top20Result;
    }

    public Integer getTopNWinRate() {
        return topNWinRate;
    }

    public void setTopNWinRate(Integer topNWinRate) {
        this.topNWinRate = topNWinRate;
    }

    public String getTopNResult() {
        return topNResult;
    }

    public void setTopNResult(String topNResult) {
        this.topNResult = topNResult;
    }

    public Integer getTop10WinCount() {
        return top10WinCount;
    }

    public void setTop10WinCount(Integer top10WinCount) {
        this.top10WinCount = top10WinCount;
    }

    public Integer getTop20WinCount() {
        return top20WinCount;
    }

    public void setTop20WinCount(Integer top20WinCount) {
        this.top20WinCount = top20WinCount;
    }

    public Integer getTopNWinCount() {
        return topNWinCount;
    }

    public void setTopNWinCount(Integer topNWinCount) {
        this.topNWinCount = topNWinCount;
    }

    public List<Integer> getCurrentHit() {
        return currentHit;
    }

    public void setCurrentHit(List<Integer> currentHit) {
        this.currentHit = currentHit;
    }

    public Integer getCurrentHitRate() {
        return currentHitRate;
    }

    public void setCurrentHitRate(Integer currentHitRate) {
        this.currentHitRate = currentHitRate;
    }

    public Integer getTjNum() {
        return tjNum;
    }

    public void setTjNum(Integer tjNum) {
        this.tjNum = tjNum;
    }
}

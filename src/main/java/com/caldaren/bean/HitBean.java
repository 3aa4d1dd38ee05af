/*
 * Holds one record parsed from JSON with fastjson, where each private field is tied by @JSONField
 * to a snake_case key and reached through a plain getter and setter. No method here computes,
 * checks or converts anything, so every value reads back exactly as it was parsed or set. The
 * numeric fields are boxed, so a key missing from the JSON leaves its field null rather than zero,
 * and code that unboxes them into int or double must handle that null first.
 */
package com.caldaren.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Shares its JSON keys with LianHongBean, but two keys have different types in the two classes:
 * issue_value is Object here and String there, and top_n_win_rate is Double here and Integer
 * there. LianHongBean also has expert and best, which this class lacks.
 */
public class HitBean {

    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "user_id")
    private Integer userId;
    @JSONField(name = "issue_id")
    private Integer issueId;
    @JSONField(name = "issue_name")
    private String issueName;
    /**
     * Typed Object so any JSON shape under issue_value is accepted; fastjson stores whatever it
     * parsed, such as a String, a number or a JSONObject, so readers must check the runtime type
     * with instanceof before casting.
     */
    @JSONField(name = "issue_value")
    private Object issueValue;
    @JSONField(name = "prediction_value")
    private String predictionValue;
    /**
     * Object for the same reason as issueValue, and predictionResultText further down follows the
     * same rule.
     */
    @JSONField(name = "prediction_result")
    private Object predictionResult;
    @JSONField(name = "max_win_count")
    private Integer maxWinCount;
    @JSONField(name = "win_rate")
    private Integer winRate;
    /**
     * Kept as the raw text from created_at; nothing in this class parses it, so its format is
     * whatever the JSON sent.
     */
    @JSONField(name = "created_at")
    private String createdAt;
    @JSONField(name = "current_win_count")
    private Integer currentWinCount;
    @JSONField(name = "top_10_win_rate")
    private Integer top10WinRate;
    @JSONField(name = "top_20_win_rate")
    private Integer top20WinRate;
    @JSONField(name = "type1")
    private String type1;
    @JSONField(name = "type2")
    private String type2;
    @JSONField(name = "type3")
    private String type3;
    @JSONField(name = "prediction_value_text")
    private String predictionValueText;
    @JSONField(name = "lottery_id")
    private Integer lotteryId;
    @JSONField(name = "prediction_result_text")
    private Object predictionResultText;
    @JSONField(name = "top_10_result")
    private String top10Result;
    @JSONField(name = "top_20_result")
    private String top20Result;
    /**
     * The only Double among the rates, so it can keep a fraction such as 87.5, while winRate,
     * top10WinRate and top20WinRate are Integers and hold whole numbers only.
     */
    @JSONField(name = "top_n_win_rate")
    private Double topNWinRate;
    @JSONField(name = "top_n_result")
    private String topNResult;
    @JSONField(name = "top_10_win_count")
    private Integer top10WinCount;
    @JSONField(name = "top_20_win_count")
    private Integer top20WinCount;
    @JSONField(name = "top_n_win_count")
    private Integer topNWinCount;
    /**
     * Filled from a JSON array under current_hit and null when the key is absent; the getter
     * returns this same list object and the setter stores the caller's list without copying, so a
     * change made through either reference is seen by the other.
     */
    @JSONField(name = "current_hit")
    private List<Integer> currentHit;
    @JSONField(name = "current_hit_rate")
    private Integer currentHitRate;
    @JSONField(name = "tj_num")
    private Integer tjNum;


    /**
     * Every accessor below reads or writes only its own field, with no null checks, defaults or
     * conversions.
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

    /**
     * Returns the parsed value as Object, so callers cast it, for example to String, only after
     * checking its type.
     */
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

    /**
     * Returns a boxed Double; assigning it to a double when top_n_win_rate was missing unboxes
     * null and throws NullPointerException.
     */
    public Double getTopNWinRate() {
        return topNWinRate;
    }

    public void setTopNWinRate(Double topNWinRate) {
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

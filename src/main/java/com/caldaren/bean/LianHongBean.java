/*
 * Holds one record parsed from JSON with fastjson: the private fields use the same snake_case
 * @JSONField keys as HitBean, and a nested expert object binds into the static ExpertDTO class the
 * same way. The best field carries no @JSONField, so fastjson would fill it only from a key
 * spelled best, and otherwise it stays null until a caller sets it. toString lists all fields
 * except best, and the accessors do no checks or conversions.
 */
package com.caldaren.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Against HitBean, issue_value is typed String here instead of Object and top_n_win_rate is
 * Integer here instead of Double, so code that handles both classes cannot treat those two fields
 * alike.
 */
public class LianHongBean {

    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "user_id")
    private Integer userId;
    @JSONField(name = "issue_id")
    private Integer issueId;
    @JSONField(name = "issue_name")
    private String issueName;
    /**
     * A String field, so unlike predictionResult it needs no cast; it is null when issue_value is
     * absent.
     */
    @JSONField(name = "issue_value")
    private String issueValue;
    @JSONField(name = "prediction_value")
    private String predictionValue;
    /**
     * Object because the JSON shape is not fixed here; the value is whatever fastjson parsed, so
     * check its runtime type before casting, and do the same for predictionResultText.
     */
    @JSONField(name = "prediction_result")
    private Object predictionResult;
    @JSONField(name = "max_win_count")
    private Integer maxWinCount;
    @JSONField(name = "win_rate")
    private Integer winRate;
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
     * Integer, so a rate such as 87.5 cannot keep its fraction in this field, while HitBean keeps
     * the same key in a Double.
     */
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
     * Null when current_hit is absent; the setter stores and the getter returns the same list
     * object, with no copy, so edits through one reference show through the other.
     */
    @JSONField(name = "current_hit")
    private List<Integer> currentHit;
    @JSONField(name = "current_hit_rate")
    private Integer currentHitRate;
    @JSONField(name = "tj_num")
    private Integer tjNum;
    /**
     * Filled from the nested expert JSON object as an ExpertDTO and left null when that key is
     * missing, so a chain like getExpert().getNickName() needs a null check on the first call.
     */
    @JSONField(name = "expert")
    private ExpertDTO expert;
    /**
     * 所在的榜单（max10 连红榜、top20 命中榜），由读取榜单的一方写入
     */
    private String best;


    /**
     * Each getter and setter below only reads or writes its own field.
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

    public String getIssueValue() {
        return issueValue;
    }

    public void setIssueValue(String issueValue) {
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
     * Returns Integer, unlike HitBean's getTopNWinRate which returns Double; unboxing a null
     * result throws NullPointerException.
     */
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

    /**
     * Not read by toString or by any other method in this class, so its value is only what a
     * caller wrote through setBest or what a best key supplied.
     */
    public String getBest() {
        return best;
    }

    public void setBest(String best) {
        this.best = best;
    }

    public ExpertDTO getExpert() {
        return expert;
    }

    public void setExpert(ExpertDTO expert) {
        this.expert = expert;
    }

    /**
     * Joins every field except best into one line, with String fields wrapped in single quotes and
     * the rest added by string concatenation. For example id 5, issueName "A" and a null type1
     * give id=5, issueName='A' and type1='null', so a null string prints inside quotes. Lists and
     * Object values print through their own toString, and expert prints as the default Object text
     * of class name and hash code because ExpertDTO does not override toString.
     */
    @Override
    public String toString() {
        return "LianHongBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", issueId=" + issueId +
                ", issueName='" + issueName + '\'' +
                ", issueValue='" + issueValue + '\'' +
                ", predictionValue='" + predictionValue + '\'' +
                ", predictionResult=" + predictionResult +
                ", maxWinCount=" + maxWinCount +
                ", winRate=" + winRate +
                ", createdAt='" + createdAt + '\'' +
                ", currentWinCount=" + currentWinCount +
                ", top10WinRate=" + top10WinRate +
                ", top20WinRate=" + top20WinRate +
                ", type1='" + type1 + '\'' +
                ", type2='" + type2 + '\'' +
                ", type3='" + type3 + '\'' +
                ", predictionValueText='" + predictionValueText + '\'' +
                ", lotteryId=" + lotteryId +
                ", predictionResultText=" + predictionResultText +
                ", top10Result='" + top10Result + '\'' +
                ", top20Result='" + top20Result + '\'' +
                ", topNWinRate=" + topNWinRate +
                ", topNResult='" + topNResult + '\'' +
                ", top10WinCount=" + top10WinCount +
                ", top20WinCount=" + top20WinCount +
                ", topNWinCount=" + topNWinCount +
                ", currentHit=" + currentHit +
                ", currentHitRate=" + currentHitRate +
                ", tjNum=" + tjNum +
                ", expert=" + expert +
                '}';
    }

    public static class ExpertDTO {
        @JSONField(name = "user_id")
        private Integer userId;
        @JSONField(name = "nick_name")
        private String nickName;
        @JSONField(name = "safe_code")
        private String safeCode;
        @JSONField(name = "face_image")
        private String faceImage;
        @JSONField(name = "user_desc")
        private String userDesc;
        /**
         * Filled from a JSON array of strings and null when tag is absent; getTag returns this
         * same list, not a copy.
         */
        @JSONField(name = "tag")
        private List<String> tag;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSafeCode() {
            return safeCode;
        }

        public void setSafeCode(String safeCode) {
            this.safeCode = safeCode;
        }

        public String getFaceImage() {
            return faceImage;
        }

        public void setFaceImage(String faceImage) {
            this.faceImage = faceImage;
        }

        public String getUserDesc() {
            return userDesc;
        }

        public void setUserDesc(String userDesc) {
            this.userDesc = userDesc;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }
    }
    }

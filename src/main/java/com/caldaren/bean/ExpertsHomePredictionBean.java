/*
 * One expert's prediction plan for a match. It holds match details, the expert's profile and
 * statistics, the play type and the price text. Identity depends only on id: equals and hashCode
 * ignore every other field, so list contains checks and hash sets treat two records with the same
 * id as one.
 */
package com.caldaren.bean;

import java.util.List;
import java.util.Objects;

public class ExpertsHomePredictionBean {

    /** 方案 id：同一方案只算一条（ExpertChichFragment 用 contains 去重） */
    public Integer id;
    public Integer yiqiu_id;
    public String match_time;
    public Integer is_jingcai;
    public Integer is_beidan;
    public String sporttery_number;
    public String sporttery_issue_name;
    public String yiqiu_competition_short_name;
    public String yiqiu_competition_logo;
    public String type1;
    public String type2;
    public String type3;
    public String expert_safe_code;
    public String expert_face_image;
    public String expert_nick_name;
    public Integer tj_num;
    public Integer current_hit_rate;
    public Integer current_win_count;
    public Integer top_20_win_rate;
    public Integer top_10_win_rate;
    public Integer top_10_win_count;
    public String top_10_result;
    public String top_20_result;
    public String prediction_value_text;
    public Integer user_id;
    public Integer hot_count;
    public String created_at;
    public List<Integer> current_hit;
    public List<String> expert_tag;
    public String beidan_issue_name;
    public Integer beidan_number;
    /** 关注该专家的时间（关注列表才有） */
    public String attention_time;
    /** 玩法，如 胜平负 */
    public String prediction_type;
    /** 价格文字，如 38牛宝 */
    public String price;

    /**
     * Only a value of exactly 1 counts. A null is_beidan or any other number gives false.
     */
    public boolean isBeidan(){
        if (is_beidan != null && is_beidan == 1){
            return true;
        }
        return false;
    }

    /**
     * Same rule as isBeidan: a null is_jingcai or any value other than 1 gives false.
     */
    public boolean isJinCai(){
        if (is_jingcai != null && is_jingcai == 1){
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Two beans with id 7 are equal even if every other field differs. A bean with a null id
        // is equal only to itself, even against another bean whose id is null.
        return this == o || o instanceof ExpertsHomePredictionBean && id != null && id.equals(((ExpertsHomePredictionBean) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. This stays consistent with equals, because beans with a null id
        // are equal only to themselves.
        return Objects.hashCode(id);
    }
}

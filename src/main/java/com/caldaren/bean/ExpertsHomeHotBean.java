/*
 * One match with its listing fields and the list of experts who have picks for it. Each ExpertsDTO
 * carries an expert's profile and hit and win statistics. Boxed Integer fields stay null when a
 * value is absent, which keeps a missing value distinct from 0.
 */
package com.caldaren.bean;

import java.util.List;

public class ExpertsHomeHotBean {

    public Integer id;
    public String match_time;
    public Integer is_jingcai;
    public Integer is_beidan;
    public String sporttery_number;
    public String sporttery_issue_name;
    public String yiqiu_competition_name;
    public String yiqiu_competition_short_name;
    public Integer yiqiu_competition_id;
    public String yiqiu_host_team_short_name;
    public String yiqiu_host_team_logo;
    public String yiqiu_guest_team_short_name;
    public String yiqiu_guest_team_logo;
    public List<ExpertsDTO> experts;

    /**
     * Static nested class, so instances can be created without an outer ExpertsHomeHotBean.
     */
    public static class ExpertsDTO {

        public String expert_safe_code;
        public String expert_face_image;
        public String expert_nick_name;
        public Integer tj_num;
        public String type1;
        public String type2;
        public String type3;
        public Integer current_hit_rate;
        public Integer current_win_count;
        public Integer top_10_win_rate;
        public Integer top_10_win_count;
        public String top_10_result;
        public String top_20_result;
        public String prediction_value_text;
        public Integer user_id;
        public List<Integer> current_hit;
        public List<String> expert_tag;
    }
}

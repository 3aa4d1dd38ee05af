/*
 * Receives a match as parsed by fastjson and converts it with transform into the MatchBeanModel
 * the rest of the code uses. Numbers and lists are boxed, so missing JSON values arrive as null.
 * The getters turn null counts and ids into 0 and the 0/1 flags into booleans, and transform
 * relies on them for those fields. Tags are re-serialised to a JSON string on the model. Odds are
 * formatted into display strings only when the app config enables them.
 */
package com.britenex.score.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchInfoBean {
    // 热度值
    public Integer hot_count;
    //'比赛id'
    public Integer id;
    //'赛事名称'
    public String competition_name;
    //'赛事简称'
    public String competition_short_name;
    //'赛事颜色'
    public String competition_color;
    //'主队名称'
    public String host_name;
    //'主队简称'
    public String host_short_name;
    //'主队排名'
    public String host_rank;
    //'主队头像'
    public String host_photo;
    //'客队名称'
    public String away_name;
    //'客队简称'
    public String away_short_name;
    //'客队排名'
    public String away_rank;
    //'客队头像'
    public String away_photo;
    //'比赛编号'
    public Integer n;
    //比赛状态
    public Integer status;
    //'[主队/进球, 客队/进球]'
    public List<Integer> score;
    //'[主队/红牌, 客队/红牌]'
    public List<Integer> red_card;
    //'[主队/黄牌, 客队/黄牌]'
    public List<Integer> yellow_card;
    //'注释'
    public String note;
    //'[主队/总分, 客队/总分]'
    public List<Integer> score_all;
    //'[主队/总得分, 客队/总得分]'
    public List<Integer> score_point;
    //'[主队/角球, 客队/角球]'
    public List<Integer> corner_kicks;
    //'主队阵型'
    public String host_formation;
    //'客队阵型'
    public String guest_formation;
    //'[半场主队得分, 半场客队得分]'
    public List<Integer> half;
    //'让球'
    public String handicap;
    //'转播频道'
    public String channel;
    // '天气'
    public String weather;
    //'体育场馆'
    public String stadium;
    //'比赛地区时间'
    public String local_time;
    //'裁判'
    public String referee;
    //'是否北单赛事'
    public Integer is_beidan;
    //'是否竞足赛事'
    public Integer is_jingcai;
    //'是否足彩赛事'
    public Integer is_zucai;
    //'竞彩比赛id'
    public String sporttery_id;
    //'竞彩期号'
    public String sporttery_issue_name;
    //'竞彩编号'
    public String sporttery_number;
    //'北单期号'
    public String beidan_issue_name;
    //'北单编号'
    public Integer beidan_number;
    //'足彩期号'
    public String zucai_issue_name;
    //'足彩编号'
    public Integer zucai_number;
    //'比赛时间'
    public String match_time;
    //'雷速比赛id'
    public Integer leisu_match_id;
    //'雷速赛事id'
    public Integer leisu_competition_id;
    //'资讯数量'
    public Integer info_count;
    //'专家方案数量'
    public Integer experts_count;
    //欧赔亚盘
    public Odds odds;
    //赛事标签
    public TagsDTO tags;
    //亿球赛事ID
    public Integer yiqiu_competition_id;


    /**
     * Serialised whole into MatchBeanModel.mTagString and read back through getInfoTag.
     */
    public static class TagsDTO {
        public TagInfo away;
        public TagInfo home;

        public static class TagInfo {
            public List<Integer> bs;
            public List<Integer> goals;
            public List<Integer> hda;
        }
    }

    public static class Odds {
        /**
         * Maps the numeric JSON key to this field; transform reads only this entry.
         */
        @JSONField(name = "3000181")
        public OddsInfo odds3000181;

        @JSONField(name = "4000003")
        public OddsInfo odds4000003;

        public static class OddsInfo {
            //欧赔
            public List<String> eu;
            //亚盘
            public List<String> asia;
        }
    }

    public int getLeisu_competition_id() {
        // Null becomes 0; the other int getters below do the same.
        return leisu_competition_id != null ? leisu_competition_id : 0;
    }

    public int getYiqiu_competition_id() {
        return yiqiu_competition_id != null ? yiqiu_competition_id : 0;
    }

    public int getLeisu_match_id() {
        return leisu_match_id != null ? leisu_match_id : 0;
    }

    public boolean getIs_beidan() {
        // True only for exactly 1; null, 0 or any other value gives false.
        return is_beidan != null && is_beidan == 1;
    }


    public boolean getIs_jingcai() {
        return is_jingcai != null && is_jingcai == 1;
    }

    public boolean getIs_zucai() {
        return is_zucai != null && is_zucai == 1;
    }

    public int getZucai_number() {
        return zucai_number != null ? zucai_number : 0;
    }

    public int getBeidan_number() {
        return beidan_number != null ? beidan_number : 0;
    }

    public int getInfo_count() {
        return info_count != null ? info_count : 0;
    }

    public int getExperts_count() {
        return experts_count != null ? experts_count : 0;
    }


    /**
     * Preconditions: id, n and status must be non-null because they are unboxed. Score, red_card,
     * yellow_card, score_all, score_point, half and corner_kicks must each be non-null with at
     * least two elements, or this throws.
     */
    public MatchBeanModel transform() {
        MatchBeanModel bean = new MatchBeanModel();
        bean.id = id;
        bean.competition_name = competition_name;
        bean.competition_short_name = competition_short_name;
        bean.competition_color = competition_color;
        bean.host_name = host_name;
        bean.host_short_name = host_short_name;
        bean.host_rank = host_rank;
        bean.host_photo = host_photo;
        bean.away_name = away_name;
        bean.away_short_name = away_short_name;
        bean.away_rank = away_rank;
        bean.away_photo = away_photo;

        bean.n = n;
        bean.status = status;
        // Only the first two elements, home then away, are kept.
        bean.score = new int[]{score.get(0), score.get(1)};
        bean.red_card = new int[]{red_card.get(0), red_card.get(1)};
        bean.yellow_card = new int[]{yellow_card.get(0), yellow_card.get(1)};
        bean.note = note;
        bean.score_all = new int[]{score_all.get(0), score_all.get(1)};
        bean.score_point = new int[]{score_point.get(0), score_point.get(1)};
        bean.half = new int[]{half.get(0), half.get(1)};
        bean.handicap = handicap;
        bean.channel = channel;
        bean.weather = weather;
        bean.stadium = stadium;
        bean.local_time = local_time;
        bean.referee = referee;


        bean.is_beidan = getIs_beidan();
        bean.is_jingcai = getIs_jingcai();
        bean.is_zucai = getIs_zucai();

        bean.sporttery_id = sporttery_id;
        bean.sporttery_issue_name = sporttery_issue_name;
        bean.sporttery_number = sporttery_number;
        bean.beidan_issue_name = beidan_issue_name;
        bean.beidan_number = getBeidan_number();
        bean.zucai_issue_name = zucai_issue_name;
        bean.zucai_number = getZucai_number();
        bean.match_time = match_time;
        bean.leisu_match_id = getLeisu_match_id();
        bean.leisu_competition_id = getLeisu_competition_id();

        bean.corner_kicks = new int[]{corner_kicks.get(0), corner_kicks.get(1)};
        bean.host_formation = host_formation;
        bean.guest_formation = guest_formation;
        bean.info_count = getInfo_count();
        bean.experts_count = getExperts_count();

        // MatchBeanModel treats this value as epoch milliseconds when timing the match.
        bean.long_match_time = TimeUtils.dateStr2Long(match_time);

        bean.mTagString = JSON.toJSONString(tags);

        // A null heat count becomes 0.
        bean.hot_count = hot_count != null ? hot_count : 0;
        bean.yiqiu_competition_id = getYiqiu_competition_id();

        // Odds are filled only when the config shows odds and this entry is present; otherwise the
        // model's odds and oddsOu stay null, as they also do for an empty list.
        if (odds != null && odds.odds3000181 != null && InfoConfigHelper.getInstance().is_show_odds()) {
            if (!CollationUtils.isEmpty(odds.odds3000181.eu)) {
                List<String> obj = new ArrayList<>();
                for (String o : odds.odds3000181.eu) {
                    try {
                        // Each value is rounded to two decimals, so "1.5" becomes "1.50"; a value
                        // that does not parse is kept as received.
                        o = String.format("%.2f", Double.parseDouble(o));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Every minus sign is then replaced by 受, so "-0.25" ends up as "受0.25".
                    obj.add(o.replaceAll("-", "受"));
                }
                bean.odds = obj;
            }

            if (!CollationUtils.isEmpty(odds.odds3000181.asia)) {
                List<String> obj = new ArrayList<>();
                for (int i = 0; i < odds.odds3000181.asia.size(); i++) {
                    String o = odds.odds3000181.asia.get(i);
                    // The element at index 1 is never reformatted; only the others are rounded.
                    // For example, ["0.9", "-0.5", "1.05"] becomes ["0.90", "受0.5", "1.05"].
                    if (i != 1) {
                        try {
                            o = String.format("%.2f", Double.parseDouble(o));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    obj.add(o.replaceAll("-", "受"));
                }
                bean.oddsOu = obj;
            }
        }
        return bean;
    }
}

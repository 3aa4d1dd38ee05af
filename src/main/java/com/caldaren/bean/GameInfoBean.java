/*
 * Match record with source ids, lottery flags, status, TeamDTO entries for host, away and
 * competition, sports_info, weather, and per-match count lists. Several fields are typed as
 * Object, so they hold whatever value is deserialized into them. Boxed Integer fields stay null
 * when absent.
 */
package com.caldaren.bean;

import java.util.List;

public class GameInfoBean {

    public Integer id;
    public Integer sportsdt_game_id;
    public Object info_game_id;
    public Integer is_jingcai;
    public Integer is_beidan;
    public Object sporttery_number;
    public Object sporttery_issue_name;
    public Integer sporttery_match_id;
    public String match_time;
    public Integer status;
    public Object valid_game;
    public Integer is_zucai;
    public Object zucai_issue_name;
    public Object zucai_number;
    public Object beidan_issue_name;
    public Object beidan_number;
    public Object dfcp_img_url;
    public TeamDTO host_team;
    public TeamDTO away_team;
    /**
     * The competition also uses TeamDTO, so for this field the name, logo and rank describe the
     * competition rather than a team.
     */
    public TeamDTO competition;
    public JcInfoBean sports_info;
    public String weather;
    public String corner_kicks;
    public List<Integer> red_card;
    public List<Integer> yellow_card;
    public List<Integer> score;
    public String host_rank;
    public String away_rank;


    public Integer isah;//是否让球 0-未开售，1-开售
    public Integer n;//是否中立球 1-中立
    public List<Integer> score_all;//全场比分
    public String half;//半场比分
    public String handicap;//让球

    /**
     * Static nested class shared by host_team, away_team and competition.
     */
    public static class TeamDTO {

        public Integer sportsdt_id;
        public Integer yiqiu_id;
        public String name;
        public String short_name;
        public String logo;
        public String rank;
    }
}

/*
 * Data holder for a bet summary: top-level amount and bonus fields, and one MatchesDTO per match
 * with teams, date, score fields and bet strings.
 */
package com.britenex.score.bean;

import java.util.List;

public class JctjBean {

    public int bs;
    public List<MatchesDTO> matches;
    public int money;
    public String maxBonus;
    public String minBonus;
    public int zs;
    public String gg;

    public static class MatchesDTO {
        public int score;
        public boolean scoreShow;
        public String host;
        public String guest;
        public String date;
        public List<String> bets;
    }
}

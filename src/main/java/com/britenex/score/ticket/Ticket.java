/*
 * A ticket with final fields, built only inside its package because the constructor is
 * package-private. The lists and map are stored as passed, so the getters return those same
 * collections, and changes made through them show in the ticket. betItems keeps the match order it
 * was filled in.
 */
package com.britenex.score.ticket;

import com.britenex.score.bean.Match;

import java.util.List;
import java.util.Map;

/**
 * 拆出的一张票：序号、过关方式、注数、所含比赛及各场选项（按比赛 Id）、最高 sp 奖金（每 2 元）。
 */
public class Ticket {
    private final int index;
    private final List<String> passWays;
    private final int betCount;
    private final List<Match> matches;
    private final Map<Integer, List<BetItem>> betItems;
    private final double maxOdds;

    Ticket(int index, List<String> passWays, int betCount, List<Match> matches, Map<Integer, List<BetItem>> betItems, double maxOdds) {
        this.index = index;
        this.passWays = passWays;
        this.betCount = betCount;
        this.matches = matches;
        this.betItems = betItems;
        this.maxOdds = maxOdds;
    }

    public int getIndex() {
        return index;
    }

    public List<String> getPassWays() {
        return passWays;
    }

    public int getBetCount() {
        return betCount;
    }

    public Map<Integer, List<BetItem>> getBetItems() {
        return betItems;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public double getMaxOdds() {
        return maxOdds;
    }
}

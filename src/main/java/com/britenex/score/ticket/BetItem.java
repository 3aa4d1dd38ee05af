/*
 * An option bean whose name and sp are final, set once in the constructor and only read afterward.
 */
package com.britenex.score.ticket;

/**
 * 一个选项：名称（如 "胜"、"1:0"）和 sp。
 */
public class BetItem {
    private final String name;
    private final double odds;

    public BetItem(String name, double odds) {
        this.name = name;
        this.odds = odds;
    }

    public String getName() {
        return name;
    }

    public double getOdds() {
        return odds;
    }
}

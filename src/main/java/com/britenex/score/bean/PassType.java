/*
 * A bean for one M串N pass type. getPlays returns the live list, and setPlays stores the caller's
 * list itself rather than copying it.
 */
package com.britenex.score.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * M串N 过关方式：number 为场数 M，plays 为其包含的子串关场数（如 4串11 = 4,3,2）。
 */
public class PassType {
    private int number;
    private List<Integer> plays = new ArrayList<>();

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<Integer> getPlays() {
        return plays;
    }

    public void setPlays(ArrayList<Integer> plays) {
        this.plays = plays;
    }
}

package com.britenex.score.bean;

/**
 * One choice of the match-type filter dialog: its name, whether it is picked, and a match count
 * (shown after the name when positive).
 */
public class SXBean {

    private String name;
    private boolean select;
    private int count;

    public SXBean(String name, boolean select, int count) {
        this.name = name;
        this.select = select;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getCount() {
        return count;
    }
}

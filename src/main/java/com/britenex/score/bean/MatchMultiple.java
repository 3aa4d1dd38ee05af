/*
 * A plain bean with two int fields read and written through accessors, with no range check on
 * either value.
 */
package com.britenex.score.bean;

/**
 * 倍数选项：multiple 为倍数，state 1 为选中、0 为未选中。
 */
public class MatchMultiple {
    private int multiple;
    private int state;

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

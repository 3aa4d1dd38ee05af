/*
 * A serializable group whose children are appended in order and read back by position.
 * getChildItems returns the live list, so changes made through it alter the group.
 */
package com.britenex.score.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一组比赛（同一期号或北单比赛日）：分组标题、是否还有可购买的比赛、组内比赛。
 */
public class MatchParent implements Serializable {
    private String context;
    private boolean visible;
    private List<Match> childItems = new ArrayList<>();

    public void addChild(Match match) {
        childItems.add(match);
    }

    public List<Match> getChildItems() {
        return childItems;
    }

    /**
     * A position outside 0..getChildCount()-1 throws IndexOutOfBoundsException.
     */
    public Match getChildobj(int position) {
        return childItems.get(position);
    }

    public int getChildCount() {
        return childItems.size();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }
}

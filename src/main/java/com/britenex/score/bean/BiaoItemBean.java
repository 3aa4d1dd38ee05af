/*
 * Data holder for one ticket entry: its matches, each with issue name, number and titles, plus
 * pass ways, multiple and money amounts.
 */
package com.britenex.score.bean;

import java.util.List;

public class BiaoItemBean {
    public List<MatchInfo> matches;
    public int index;
    public List<String> passWays;
    public int multiple;
    public String money;
    public String maxMoney;

    public static class MatchInfo {
        public String issueName;
        public String issueNumber;
        public List<String> title;
    }
}

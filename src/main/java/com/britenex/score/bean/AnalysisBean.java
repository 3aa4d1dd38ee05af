/*
 * Holds one home/away statistic pair with a numeric type code and formats them for display.
 * getHome and getAway append "%" only for type 25, getTypeName maps the listed codes to a Chinese
 * label, and equality and hash use all three fields.
 */
package com.britenex.score.bean;

import java.util.Objects;

/**
 * 类描述：赛事分析对象
 */
public class AnalysisBean {

    /**
     * A negative code, so it cannot collide with the positive codes handled in getTypeName.
     */
    public static final int SHEMEN_COUNT = -1001;
    public Integer away;
    public Integer home;
    public Integer type;

    public AnalysisBean(Integer away, Integer home, Integer type) {
        this.away = away;
        this.home = home;
        this.type = type;
    }

    public AnalysisBean() {

    }

    /**
     * Example: away 55 with type 25 gives "55%", and with type 21 gives "55"; a null away gives
     * "null".
     */
    public String getAway() {
        if (type==25){
            return away+"%";
        }
        return ""+away;
    }

    public String getHome() {
        if (type==25){
            return home+"%";
        }
        return ""+home;
    }

    /**
     * Any code not listed in the switch returns an empty string.
     */
    public String getTypeName() {
        String typeName = "";
        switch (type) {
            case 21://- 21射正次数
                typeName = "射正次数";
                break;
            case 23://- 23进攻次数
                typeName = "进攻次数";
                break;
            case 24://- 24危险进攻
                typeName = "危险进攻";
                break;
            case SHEMEN_COUNT:
                typeName = "射门次数";
                break;
            case 25://控球率
                typeName = "控球率";
                break;
        }
        return typeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnalysisBean that = (AnalysisBean) o;
        return Objects.equals(away, that.away) && Objects.equals(home, that.home) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(away, home, type);
    }

    @Override
    public String toString() {
        return "AnalysisBean{" +
                "away=" + away +
                ", home=" + home +
                ", type=" + type +
                '}';
    }
}

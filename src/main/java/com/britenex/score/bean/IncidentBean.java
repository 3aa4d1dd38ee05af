/*
 * Plain match-event record with public score, type, position and time fields; toString prints both
 * scores for goal events and the second for any other type.
 */
package com.britenex.score.bean;

public class IncidentBean {
    private int matchId;

    public Integer home_score;
    public Integer away_score;
    public Integer type;
    public Integer position;

    @Override
    public String toString() {
        // Goals print the score and other types print the second. A null type prints the second.
        if (type!=null && type==GOAL_TYPE){
        return "IncidentBean{" +
                "type=" + type +
                ", position=" + position +
                ", home_score=" + home_score +
                ", away_score=" + away_score +
                '}';
        }
        return "IncidentBean{" +
                "type=" + type +
                ", position=" + position +
                ", second=" + second +
                '}';
    }

    /**
     * Type codes compared with type; toString checks only GOAL_TYPE.
     */
    public static final  int RED_TYPE = 4;
    public static final  int YELLOW_TYPE = 3;
    public static final  int GOAL_TYPE = 1;
    public Integer second;
    public Integer time;
}

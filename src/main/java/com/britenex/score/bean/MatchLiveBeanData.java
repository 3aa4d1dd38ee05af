/*
 * Holds a match id together with its list of scores.
 */
package com.britenex.score.bean;

import java.util.List;

public class MatchLiveBeanData {
    public int id;
    public List<Integer> score;
}

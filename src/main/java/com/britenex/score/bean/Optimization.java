/*
 * Holds one betting combination: its plays string, team codes and names, an sp string, the
 * selected values, a multiplier and a total prize, plus state, select and issue fields. The class
 * is also its own Comparator. A list can be sorted with any instance, for example list.sort(new
 * Optimization()), and the result runs by total_prize × mulitpe, smallest first. Sorting reads no
 * field of the comparator instance itself.
 */
package com.britenex.score.bean;

import java.util.Comparator;
import java.util.List;

/**
 * Because compare works only on its two arguments, an empty new Optimization() serves as the
 * sorter.
 */
public class Optimization implements Comparator<Optimization> {

  private String plays;
  /**
   * The list references are stored and returned as given, so changes a caller makes to a list show
   * up here too.
   */
  private List<String> team;
  private List<String> teamName;//队名
  private String teamSp;
  private String teamSelect;
  /**
   * An int, so in compare the product with total_prize is widened to double before comparing.
   */
  private int mulitpe;
  private double total_prize;

  /**
   * Starts at 0 and select starts false until their setters run.
   */
  private int state;
  private boolean select;
  private String IssueStr;
  private String selectValue;

  public List<String> getTeamName() {
    return teamName;
  }

  public void setTeamName(
      List<String> teamName) {
    this.teamName = teamName;
  }

  public String getSelectValue() {
    return selectValue;
  }

  public void setSelectValue(
      String selectValue) {
    this.selectValue = selectValue;
  }

  public String getIssueStr() {
    return IssueStr;
  }

  public void setIssueStr(
      String issueStr) {
    IssueStr = issueStr;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(
      boolean select) {
    this.select = select;
  }

  public int getState() {
    return state;
  }

  public void setState(
      int state) {
    this.state = state;
  }

  public double getTotal_prize() {
    return total_prize;
  }

  public void setTotal_prize(
      double total_prize) {
    this.total_prize = total_prize;
  }

  public String getTeamSp() {
    return teamSp;
  }

  public void setTeamSp(
      String teamSp) {
    this.teamSp = teamSp;
  }

  public String getTeamSelect() {
    return teamSelect;
  }

  public void setTeamSelect(
      String teamSelect) {
    this.teamSelect = teamSelect;
  }

  public int getMulitpe() {
    return mulitpe;
  }

  public void setMulitpe(
      int mulitpe) {
    this.mulitpe = mulitpe;
  }

  public String getPlays() {
    return plays;
  }

  public void setPlays(
      String plays) {
    this.plays = plays;
  }

  public List<String> getTeam() {
    return team;
  }

  public void setTeam(
      List<String> team) {
    this.team = team;
  }

  @Override
  public String toString() {
    // teamName is printed under the label hostName. The lists are printed through their own
    // toString, for example [a, b].
    return "Optimization{" +
        "plays='" + plays + '\'' +
        ", hostName='" + teamName + '\'' +
        ", team=" + team +
        ", teamSp='" + teamSp + '\'' +
        ", teamSelect='" + teamSelect + '\'' +
        ", mulitpe=" + mulitpe +
        ", total_prize=" + total_prize +
        ", state=" + state +
        ", select=" + select +
        ", IssueStr='" + IssueStr + '\'' +
        ", selectValue='" + selectValue + '\'' +
        '}';
  }

  //从小到大排序
  @Override
  public int compare(Optimization s, Optimization lhs) {
    // Orders by total_prize times mulitpe, smallest first. For example, 2.5 × 4 = 10.0 sorts after
    // 3.0 × 3 = 9.0; equal products compare as 0.
    return Double.compare(s.getTotal_prize() * s.getMulitpe(), lhs.getMulitpe() * lhs.getTotal_prize());
  }
}

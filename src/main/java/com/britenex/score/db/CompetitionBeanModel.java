/*
 * Public-field record of competition columns, read and written directly with no accessors. Unset
 * ints read as 0 and unset strings as null.
 */
package com.britenex.score.db;

public class CompetitionBeanModel {

  public int id;
  public int leisu_competition_id;
  public String yiqiu_competition_mode;
  public String yiqiu_competition_round;
  public String yiqiu_competition_season;
  public int yiqiu_id;
  public String yiqiu_name;
  public String yiqiu_short_name;
  public String yiqiu_en_name;
  public String yiqiu_logo;
  public int area_id;
  public String area_name;
  public String first_letter;
  public int level;
  public String rank_memo;
  public int sort_id;
  public int hot_order;
  public String start_date;
  public String end_date;
  public int status;
  public int is_league;
  public int is_hot;
}

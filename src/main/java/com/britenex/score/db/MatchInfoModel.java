/*
 * DBFlow model row for a match, with an int id, a long time, an int start time and a status.
 * MatchInfoModel_Table maps these fields to and from the table.
 */
package com.britenex.score.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MatchInfoModel extends BaseModel {

  public int id;
  public long long_match_time;
  public int startTime;
  //比赛状态
  public int status;
}

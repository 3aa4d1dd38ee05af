/*
 * Maps the JSON keys Name, Home and Away onto lowercase fields through fastjson's JSONField names.
 */
package com.britenex.score.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StatBean {

  @JSONField(name = "Name")
  public String name;
  @JSONField(name = "Home")
  public String home;
  @JSONField(name = "Away")
  public String away;
}

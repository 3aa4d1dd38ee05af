package com.britenex.score.bean;

/**
 * Filter entry with a name, a count, an int type and a selection flag, all set by the caller.
 * Selector starts false until setSelector is called.
 */
public class Match_filter {

  private int GameCount;
  private String GameName;
  private boolean Selector;
  private int Type;

  public int getType() {
    return Type;
  }

  public void setType(
      int type) {
    Type = type;
  }

  public boolean isSelector() {
    return Selector;
  }

  public void setSelector(
      boolean selector) {
    Selector = selector;
  }

  public int getGameCount() {
    return GameCount;
  }

  public void setGameCount(
      int gameCount) {
    GameCount = gameCount;
  }

  public String getGameName() {
    return GameName;
  }

  public void setGameName(
      String gameName) {
    GameName = gameName;
  }

}

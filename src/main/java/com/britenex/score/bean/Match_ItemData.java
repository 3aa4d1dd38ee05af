/*
 * Plain data holder for one match's statistics, filled and read only through its paired getters
 * and setters. Fields cover two averages, host and guest result strings, three Aganist counts,
 * three odds values, win/flat/lose counts for each side's recent record, and a block of details
 * for each side's last match. There is no constructor or validation, so an unset field reads as 0,
 * 0.0 or null until its setter is called.
 */
package com.britenex.score.bean;

public class Match_ItemData {

  /**
   * Declared guest-first, while the accessors below come host-first; field order carries no
   * meaning here.
   */
  private double AvgFirstGuestWin;
  private double AvgFirstHostWin;
  /**
   * Only hostResult starts lowercase, and its setter is the one that needs this. to reach the
   * field.
   */
  private String GuestResult;
  private String hostResult;
  /**
   * Three counts split into Win, Flat and Lose; nothing checks that they are non-negative or add
   * up to any total.
   */
  private int AganistWin;
  private int AganistFlat;
  private int AganistLose;
  /**
   * Stored as double, so a value the caller never set is 0.0, not null.
   */
  private double OddsWin;
  private double OddsFlat;
  private double OddsLose;
  /**
   * Host and guest each keep their own win/flat/lose triple, in the same Win, Flat, Lose order.
   */
  private int HostRecentRecordWin;
  private int HostRecentRecordFlat;
  private int HostRecentRecordLose;
  private int GuestRecentRecordWin;
  private int GuestRecentRecordFlat;
  private int GuestRecentRecordLose;
  /**
   * Host's last match: begin time and DxPlate are kept as strings exactly as given, with no
   * parsing or date check.
   */
  private String HostLastMatch_BeginTime;
  private String HostLastMatch_DxPlate;
  private String HostLastMatch_GuestTeam;
  private String HostLastMatch_HostTeam;
  /**
   * An unset score reads as 0, the same as a real zero, so a 0-0 result cannot be told apart from
   * a missing one.
   */
  private int HostLastMatch_GuestScore;
  private int HostLastMatch_HostScore;
  /**
   * Same six-field layout as the host block above, for the guest's last match.
   */
  private String GuestLastMatch_BeginTime;
  private String GuestLastMatch_DxPlate;
  private String GuestLastMatch_GuestTeam;
  private String GuestLastMatch_HostTeam;
  private int GuestLastMatch_GuestScore;
  private int GuestLastMatch_HostScore;

  public double getAvgFirstHostWin() {
    return AvgFirstHostWin;
  }

  public void setAvgFirstHostWin(
      double avgFirstHostWin) {
    // No this. is needed because Java is case-sensitive: AvgFirstHostWin is the field and
    // avgFirstHostWin is the parameter.
    AvgFirstHostWin = avgFirstHostWin;
  }

  public double getAvgFirstGuestWin() {
    return AvgFirstGuestWin;
  }

  public void setAvgFirstGuestWin(
      double avgFirstGuestWin) {
    AvgFirstGuestWin = avgFirstGuestWin;
  }

  public String getHostResult() {
    return hostResult;
  }

  public void setHostResult(
      String hostResult) {
    // Here the parameter has exactly the field's name, so without this. the line would assign the
    // parameter to itself and leave the field null.
    this.hostResult = hostResult;
  }

  public String getGuestResult() {
    return GuestResult;
  }

  public void setGuestResult(
      String guestResult) {
    GuestResult = guestResult;
  }

  public int getAganistWin() {
    return AganistWin;
  }

  public void setAganistWin(
      int aganistWin) {
    AganistWin = aganistWin;
  }

  public int getAganistFlat() {
    return AganistFlat;
  }

  public void setAganistFlat(
      int aganistFlat) {
    AganistFlat = aganistFlat;
  }

  public int getAganistLose() {
    return AganistLose;
  }

  public void setAganistLose(
      int aganistLose) {
    AganistLose = aganistLose;
  }

  public int getHostRecentRecordWin() {
    return HostRecentRecordWin;
  }

  public void setHostRecentRecordWin(
      int hostRecentRecordWin) {
    // Setters just overwrite the field, so calling one twice keeps only the last value.
    HostRecentRecordWin = hostRecentRecordWin;
  }

  public int getHostRecentRecordFlat() {
    return HostRecentRecordFlat;
  }

  public void setHostRecentRecordFlat(
      int hostRecentRecordFlat) {
    HostRecentRecordFlat = hostRecentRecordFlat;
  }

  public int getHostRecentRecordLose() {
    return HostRecentRecordLose;
  }

  public void setHostRecentRecordLose(
      int hostRecentRecordLose) {
    HostRecentRecordLose = hostRecentRecordLose;
  }

  public int getGuestRecentRecordWin() {
    return GuestRecentRecordWin;
  }

  public void setGuestRecentRecordWin(
      int guestRecentRecordWin) {
    GuestRecentRecordWin = guestRecentRecordWin;
  }

  public int getGuestRecentRecordFlat() {
    return GuestRecentRecordFlat;
  }

  public void setGuestRecentRecordFlat(
      int guestRecentRecordFlat) {
    GuestRecentRecordFlat = guestRecentRecordFlat;
  }

  public int getGuestRecentRecordLose() {
    return GuestRecentRecordLose;
  }

  public void setGuestRecentRecordLose(
      int guestRecentRecordLose) {
    GuestRecentRecordLose = guestRecentRecordLose;
  }

  public double getOddsWin() {
    return OddsWin;
  }

  public void setOddsWin(
      double oddsWin) {
    OddsWin = oddsWin;
  }

  public double getOddsFlat() {
    return OddsFlat;
  }

  public void setOddsFlat(
      double oddsFlat) {
    OddsFlat = oddsFlat;
  }

  public double getOddsLose() {
    return OddsLose;
  }

  public void setOddsLose(
      double oddsLose) {
    OddsLose = oddsLose;
  }

  public String getHostLastMatch_BeginTime() {
    return HostLastMatch_BeginTime;
  }

  public void setHostLastMatch_BeginTime(
      String hostLastMatch_BeginTime) {
    // The string reference is stored as given, and null is accepted.
    HostLastMatch_BeginTime = hostLastMatch_BeginTime;
  }

  public String getHostLastMatch_DxPlate() {
    return HostLastMatch_DxPlate;
  }

  public void setHostLastMatch_DxPlate(
      String hostLastMatch_DxPlate) {
    HostLastMatch_DxPlate = hostLastMatch_DxPlate;
  }

  public String getHostLastMatch_GuestTeam() {
    return HostLastMatch_GuestTeam;
  }

  public void setHostLastMatch_GuestTeam(
      String hostLastMatch_GuestTeam) {
    HostLastMatch_GuestTeam = hostLastMatch_GuestTeam;
  }

  public String getHostLastMatch_HostTeam() {
    return HostLastMatch_HostTeam;
  }

  public void setHostLastMatch_HostTeam(
      String hostLastMatch_HostTeam) {
    HostLastMatch_HostTeam = hostLastMatch_HostTeam;
  }

  public int getHostLastMatch_GuestScore() {
    return HostLastMatch_GuestScore;
  }

  public void setHostLastMatch_GuestScore(
      int hostLastMatch_GuestScore) {
    HostLastMatch_GuestScore = hostLastMatch_GuestScore;
  }

  public int getHostLastMatch_HostScore() {
    return HostLastMatch_HostScore;
  }

  public void setHostLastMatch_HostScore(
      int hostLastMatch_HostScore) {
    HostLastMatch_HostScore = hostLastMatch_HostScore;
  }

  public String getGuestLastMatch_BeginTime() {
    return GuestLastMatch_BeginTime;
  }

  public void setGuestLastMatch_BeginTime(
      String guestLastMatch_BeginTime) {
    GuestLastMatch_BeginTime = guestLastMatch_BeginTime;
  }

  public String getGuestLastMatch_DxPlate() {
    return GuestLastMatch_DxPlate;
  }

  public void setGuestLastMatch_DxPlate(
      String guestLastMatch_DxPlate) {
    GuestLastMatch_DxPlate = guestLastMatch_DxPlate;
  }

  public String getGuestLastMatch_GuestTeam() {
    return GuestLastMatch_GuestTeam;
  }

  public void setGuestLastMatch_GuestTeam(
      String guestLastMatch_GuestTeam) {
    GuestLastMatch_GuestTeam = guestLastMatch_GuestTeam;
  }

  public String getGuestLastMatch_HostTeam() {
    return GuestLastMatch_HostTeam;
  }

  public void setGuestLastMatch_HostTeam(
      String guestLastMatch_HostTeam) {
    GuestLastMatch_HostTeam = guestLastMatch_HostTeam;
  }

  public int getGuestLastMatch_GuestScore() {
    return GuestLastMatch_GuestScore;
  }

  public void setGuestLastMatch_GuestScore(
      int guestLastMatch_GuestScore) {
    GuestLastMatch_GuestScore = guestLastMatch_GuestScore;
  }

  public int getGuestLastMatch_HostScore() {
    return GuestLastMatch_HostScore;
  }

  public void setGuestLastMatch_HostScore(
      int guestLastMatch_HostScore) {
    GuestLastMatch_HostScore = guestLastMatch_HostScore;
  }
}

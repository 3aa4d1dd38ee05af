package com.britenex.score.bean;

/**
 * Tab entry for selection screens with public fields and a copy method. isSelect starts true and
 * isRemen false.
 */
public class SelectionTabBean {

  public int type;
  public int competitionId;
  public String name;
  public String groupName;
  public int count;
  public boolean isRemen = false;


  /**
   * Copies all seven fields into a fresh bean, so flipping the copy's isSelect leaves the original
   * unchanged; the strings are shared, not duplicated.
   */
  public SelectionTabBean createNew() {
    SelectionTabBean bean = new SelectionTabBean();
    bean.isSelect = isSelect;
    bean.type = type;
    bean.name = name;
    bean.competitionId = competitionId;
    bean.groupName = groupName;
    bean.count = count;
    bean.isRemen = isRemen;
    return bean;
  }

  //是否点击 是否选中
  public boolean isSelect = true;

  @Override
  public String toString() {
    // isRemen is not included in this output.
    return "SelectionTabBean{" +
        "type=" + type +
        ", competitionId=" + competitionId +
        ", name='" + name + '\'' +
        ", groupName='" + groupName + '\'' +
        ", count=" + count +
        ", isSelect=" + isSelect +
        '}';
  }
}

/*
 * DBFlow model for a message, holding a long id, a time, strings for type, title, content and url,
 * and an isRead flag. isRead starts false, and toString prints every field.
 */
package com.britenex.score.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

//消息
public class MessageModel extends BaseModel {

  public long id;

  public long time;
  public String type;
  public String title;
  public String content;
  public String url;
  public boolean isRead;

  @Override
  public String toString() {
    return "MessageModel{" +
        "id=" + id +
        ", time=" + time +
        ", type='" + type + '\'' +
        ", title='" + title + '\'' +
        ", content='" + content + '\'' +
        ", url='" + url + '\'' +
        ", isRead=" + isRead +
        '}';
  }
}

/*
 * Maps MessageModel objects to the `MessageModel` SQLite table for DBFlow: seven columns, with
 * `id` as the auto-increment primary key and the boolean isRead stored as the integer 1 or 0. The
 * binding methods copy model fields into ContentValues or prepared statements, in the same column
 * order as the matching SQL strings returned further down. loadFromCursor does the reverse when a
 * row is read. Saving goes through AutoIncrementModelSaver, which uses the auto-increment hooks to
 * read the id and write the generated row id back into the model after an insert.
 */
package com.britenex.score.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MessageModel_Table extends ModelAdapter<MessageModel> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(MessageModel.class, "id");

  public static final Property<Long> time = new Property<>(MessageModel.class, "time");

  public static final Property<String> type = new Property<>(MessageModel.class, "type");

  public static final Property<String> title = new Property<>(MessageModel.class, "title");

  public static final Property<String> content = new Property<>(MessageModel.class, "content");

  public static final Property<String> url = new Property<>(MessageModel.class, "url");

  public static final Property<Boolean> isRead = new Property<>(MessageModel.class, "isRead");

  /**
   * Kept in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,time,type,title,content,url,isRead};

  public MessageModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MessageModel> getModelClass() {
    return MessageModel.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "time" and "`time`" reach the same
    // case; any name that is not one of the seven columns throws.
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`id`": {
        return id;
      }
      case "`time`": {
        return time;
      }
      case "`type`": {
        return type;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`url`": {
        return url;
      }
      case "`isRead`": {
        return isRead;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(MessageModel model, Number id) {
    // Receives the row id that SQLite generated on insert and narrows it to the long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(MessageModel model) {
    return model.id;
  }

  @Override
  public final String getTableName() {
    return "`MessageModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MessageModel model) {
    // `id` is left out so that AUTOINCREMENT assigns it; isRead goes in as 1 or 0 because the
    // column is INTEGER.
    contentValues.put("`time`", model.time);
    contentValues.put("`type`", model.type);
    contentValues.put("`title`", model.title);
    contentValues.put("`content`", model.content);
    contentValues.put("`url`", model.url);
    contentValues.put("`isRead`", model.isRead ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, MessageModel model) {
    // A full-row binding is the insert values with `id` put in first.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MessageModel model,
      int start) {
    // Positions are shifted by start: with start 0 they fill the six placeholders of
    // getInsertStatementQuery, and with start 1 they fill slots 2 to 7 of
    // getCompiledStatementQuery after `id` in slot 1.
    statement.bindLong(start + 1, model.time);
    statement.bindStringOrNull(start + 2, model.type);
    statement.bindStringOrNull(start + 3, model.title);
    statement.bindStringOrNull(start + 4, model.content);
    statement.bindStringOrNull(start + 5, model.url);
    statement.bindLong(start + 6, model.isRead ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MessageModel model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MessageModel model) {
    // The update query has eight placeholders: slots 1 to 7 are the SET values and slot 8 is the
    // WHERE key, so `id` is bound twice and the row keeps its key.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.time);
    statement.bindStringOrNull(3, model.type);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.content);
    statement.bindStringOrNull(6, model.url);
    statement.bindLong(7, model.isRead ? 1 : 0);
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MessageModel model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MessageModel model) {
    model.id = cursor.getLongOrDefault("id");
    model.time = cursor.getLongOrDefault("time");
    model.type = cursor.getStringOrDefault("type");
    model.title = cursor.getStringOrDefault("title");
    model.content = cursor.getStringOrDefault("content");
    model.url = cursor.getStringOrDefault("url");
    // A missing column (index -1) or an SQL NULL both load as false rather than failing.
    int index_isRead = cursor.getColumnIndex("isRead");
    if(index_isRead != -1 && !cursor.isNull(index_isRead)) {
      model.isRead = cursor.getBoolean(index_isRead);
    } else {
      model.isRead = false;
    }
  }

  @Override
  public final boolean exists(MessageModel model, DatabaseWrapper wrapper) {
    // An id of 0 or below marks a model that was never inserted, so it counts as absent without
    // running the count query on its primary key.
    return model.id > 0 && SQLite.selectCountOf()
    .from(MessageModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MessageModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MessageModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `time` INTEGER, `type` TEXT, `title` TEXT, `content` TEXT, `url` TEXT, `isRead` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // No `id` here, unlike getCompiledStatementQuery, which inserts it explicitly.
    return "INSERT INTO `MessageModel`(`time`,`type`,`title`,`content`,`url`,`isRead`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MessageModel` SET `id`=?,`time`=?,`type`=?,`title`=?,`content`=?,`url`=?,`isRead`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MessageModel` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MessageModel`(`id`,`time`,`type`,`title`,`content`,`url`,`isRead`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final ModelSaver<MessageModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<MessageModel>();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final MessageModel newInstance() {
    return new MessageModel();
  }
}

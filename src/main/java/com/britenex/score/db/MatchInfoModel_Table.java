/*
 * DBFlow adapter mapping MatchInfoModel to the `MatchInfoModel` table with columns id,
 * long_match_time, startTime and status, keyed on id. Inserts bind the four fields in that column
 * order. Updates bind the same four and then id again for the WHERE clause, and deletes and exists
 * checks match on id alone. Rows are loaded by reading each column back into the model's public
 * fields.
 */
package com.britenex.score.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MatchInfoModel_Table extends ModelAdapter<MatchInfoModel> {
  /**
   * Typed column handles used to build query conditions, as getPrimaryConditionClause does with
   * id.eq.
   */
  public static final Property<Integer> id = new Property<>(MatchInfoModel.class, "id");

  public static final Property<Long> long_match_time = new Property<>(MatchInfoModel.class, "long_match_time");

  public static final Property<Integer> startTime = new Property<>(MatchInfoModel.class, "startTime");

  public static final Property<Integer> status = new Property<>(MatchInfoModel.class, "status");

  /**
   * Order matches the column order in the insert query below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,long_match_time,startTime,status};

  public MatchInfoModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MatchInfoModel> getModelClass() {
    return MatchInfoModel.class;
  }

  @Override
  public final MatchInfoModel newInstance() {
    return new MatchInfoModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting makes a lookup work with both "id" and "`id`". Any other name falls to the exception
    // below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`status`": {
        return status;
      }
      case "`long_match_time`": {
        return long_match_time;
      }
      case "`id`": {
        return id;
      }
      case "`startTime`": {
        return startTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MatchInfoModel model) {
    // Keys carry backticks to match the quoted column names used in the queries.
    contentValues.put("`id`", model.id);
    contentValues.put("`long_match_time`", model.long_match_time);
    contentValues.put("`startTime`", model.startTime);
    contentValues.put("`status`", model.status);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, MatchInfoModel model, int start) {
    // Positions run from start+1 to start+4, so a caller can place these four values after other
    // bound parameters.
    databaseStatement.bindLong(1 +start, model.id);
    databaseStatement.bindLong(2 +start, model.long_match_time);
    databaseStatement.bindLong(3 +start, model.startTime);
    databaseStatement.bindLong(4 +start, model.status);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, MatchInfoModel model) {
    // Binds the four SET values first, then id once more as the fifth parameter for WHERE `id`=?.
    // The row updated is always the one whose id equals model.id.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindLong(2, model.long_match_time);
    databaseStatement.bindLong(3, model.startTime);
    databaseStatement.bindLong(4, model.status);
    databaseStatement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, MatchInfoModel model) {
    // One parameter, matching the single ? in the delete query.
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, MatchInfoModel model) {
    // The OrDefault reads fill in a default when a column is null or absent, instead of throwing.
    model.id = flowCursor.getIntOrDefault("id");
    model.long_match_time = flowCursor.getLongOrDefault("long_match_time");
    model.startTime = flowCursor.getIntOrDefault("startTime");
    model.status = flowCursor.getIntOrDefault("status");
  }

  @Override
  public final boolean exists(MatchInfoModel model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's id, using the same id-only clause as update and
    // delete.
    return SQLite.selectCountOf()
    .from(MatchInfoModel.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MatchInfoModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is id alone, so two models with equal id count as the same row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MatchInfoModel`(`id`,`long_match_time`,`startTime`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. PRIMARY KEY(`id`) means an insert with an
    // existing id fails instead of adding a second row.
    return "CREATE TABLE IF NOT EXISTS `MatchInfoModel`(`id` INTEGER, `long_match_time` INTEGER, `startTime` INTEGER, `status` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MatchInfoModel` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`MatchInfoModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MatchInfoModel` SET `id`=?,`long_match_time`=?,`startTime`=?,`status`=? WHERE `id`=?";
  }
}

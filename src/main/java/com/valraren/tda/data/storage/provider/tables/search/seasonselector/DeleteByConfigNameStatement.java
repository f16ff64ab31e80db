/*
 * Supplies Room with a reusable delete for season_selector_table rows whose config_name matches
 * one bound LIKE pattern, where % and _ act as wildcards.
 */
package com.valraren.tda.data.storage.provider.tables.search.seasonselector;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByConfigNameStatement extends SharedSQLiteStatement {
  public DeleteByConfigNameStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM season_selector_table WHERE config_name LIKE ?";
    return query;
  }
}

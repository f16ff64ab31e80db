/*
 * Supplies Room with a reusable statement that removes every row of season_selector_table. Room
 * compiles it once and shares it across callers.
 */
package com.valraren.tda.data.storage.provider.tables.search.seasonselector;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM season_selector_table";
    return query;
  }
}

/*
 * Supplies a reusable statement that deletes every row of the recently viewed excursions table,
 * run through the shared acquire and release cycle.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllRecentlyViewedStatement extends SharedSQLiteStatement {

  public DeleteAllRecentlyViewedStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM recently_viewed_excursions";
    return _query;
  }
}

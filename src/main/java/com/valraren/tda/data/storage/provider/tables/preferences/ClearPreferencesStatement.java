/*
 * Supplies a reusable statement that deletes every row of the preferences table, run through the
 * shared acquire and release cycle.
 */
package com.valraren.tda.data.storage.provider.tables.preferences;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ClearPreferencesStatement extends SharedSQLiteStatement {

  public ClearPreferencesStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM  preferences";
    return _query;
  }
}

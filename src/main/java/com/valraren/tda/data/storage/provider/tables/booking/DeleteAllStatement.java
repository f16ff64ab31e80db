/*
 * Holds Room's reusable statement that deletes every row from the generic_booking table.
 */
package com.valraren.tda.data.storage.provider.tables.booking;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM generic_booking";
    return _query;
  }
}

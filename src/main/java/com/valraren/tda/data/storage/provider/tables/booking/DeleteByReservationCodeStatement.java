/*
 * Holds Room's reusable statement that deletes generic_booking rows whose reservation code equals
 * the one value bound to it.
 */
package com.valraren.tda.data.storage.provider.tables.booking;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByReservationCodeStatement extends SharedSQLiteStatement {
  public DeleteByReservationCodeStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM generic_booking WHERE reservation_code = ?";
    return _query;
  }
}

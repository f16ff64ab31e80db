/*
 * Supplies a reusable UPDATE that sets reservation_code to NULL on every recently viewed excursion
 * whose code matches the bound LIKE pattern. The rows themselves stay in place.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ClearReservationCodeStatement extends SharedSQLiteStatement {

  public ClearReservationCodeStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE recently_viewed_excursions SET reservation_code = NULL WHERE reservation_code like ?";
    return _query;
  }
}

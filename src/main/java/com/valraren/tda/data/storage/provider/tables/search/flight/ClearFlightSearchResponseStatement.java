/*
 * Holds the SQL that deletes every row of flight_search_response, so a clear call can reuse one
 * compiled statement for the whole table.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearFlightSearchResponseStatement extends SharedSQLiteStatement {
  public ClearFlightSearchResponseStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM flight_search_response";
    return _query;
  }
}

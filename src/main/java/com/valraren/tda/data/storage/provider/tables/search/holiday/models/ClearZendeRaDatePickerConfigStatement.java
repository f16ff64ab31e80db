/*
 * Holds the SQL that deletes every row of holiday_search_date_picker_config, so a clear call can
 * reuse one compiled statement for the whole table.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearZendeRaDatePickerConfigStatement extends SharedSQLiteStatement {
  public ClearZendeRaDatePickerConfigStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM holiday_search_date_picker_config";
    return _query;
  }
}

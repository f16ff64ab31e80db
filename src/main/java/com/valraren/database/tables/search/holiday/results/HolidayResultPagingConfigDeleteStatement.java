/*
 * Supplies the SQL for the shared statement that removes every paging-config row whose timestamp
 * is strictly below the bound cutoff.
 */
package com.valraren.database.tables.search.holiday.results;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
class HolidayResultPagingConfigDeleteStatement extends SharedSQLiteStatement {
  public HolidayResultPagingConfigDeleteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM holiday_search_result_paging_config WHERE timestamp < ? ";
        return _query;
  }
}

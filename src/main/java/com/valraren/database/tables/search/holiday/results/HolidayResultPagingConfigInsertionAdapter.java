/*
 * Maps one ZendeRaResultPagingConfigEntity onto the seven placeholders of an INSERT OR REPLACE
 * into holiday_search_result_paging_config, for EntityInsertionAdapter to execute.
 */
package com.valraren.database.tables.search.holiday.results;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes one ZendeRaResultPagingConfigEntity. A row that clashes on a key is replaced
 * instead of raising a constraint error.
 */
@SuppressWarnings({"unchecked", "deprecation"})
class HolidayResultPagingConfigInsertionAdapter extends EntityInsertionAdapter<ZendeRaResultPagingConfigEntity> {
  public HolidayResultPagingConfigInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `holiday_search_result_paging_config` (`page_request_hash`,`default_request_hash`,`number_result_per_page`,`number_pages`,`number_pages_loaded`,`number_results`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement,
      ZendeRaResultPagingConfigEntity value) {
    // Positions 1 to 7 must follow the column list in createQuery, and every field, the int ones
    // included, goes through bindLong; reordering either side silently stores values in the wrong
    // columns.
    statement.bindLong(1, value.pageRequestHash);
    statement.bindLong(2, value.defaultRequestHash);
    statement.bindLong(3, value.numberOfResultsPerPage);
    statement.bindLong(4, value.numberOfPages);
    statement.bindLong(5, value.numberOfPagesLoaded);
    statement.bindLong(6, value.numberOfResults);
    statement.bindLong(7, value.timestamp);
  }
}

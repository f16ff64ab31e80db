/*
 * Reusable statement that deletes every row of customer_account_booking_summaries when executed;
 * callers acquire it and release it around each run.
 */
package com.valraren.tda.data.storage.provider.tables.customeraccount.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CustomerAccountClearStatement extends SharedSQLiteStatement {

  public CustomerAccountClearStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  protected String createQuery() {
    return "DELETE FROM customer_account_booking_summaries";
  }
}

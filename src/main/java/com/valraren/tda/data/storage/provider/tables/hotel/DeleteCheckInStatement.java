/*
 * Shared delete statement that removes hotel_check_in rows whose cmd_id and reservation_code both
 * match the LIKE patterns bound as parameters 1 and 2.
 */
package com.valraren.tda.data.storage.provider.tables.hotel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteCheckInStatement extends SharedSQLiteStatement {
   public DeleteCheckInStatement(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM hotel_check_in WHERE cmd_id LIKE ? AND reservation_code LIKE ?";
   }
}

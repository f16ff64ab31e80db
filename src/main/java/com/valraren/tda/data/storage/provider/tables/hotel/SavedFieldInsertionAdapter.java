/*
 * Binds a saved-field entity into an INSERT OR REPLACE on hotel_check_in_pax_saved_field, so a row
 * that clashes on a key replaces the stored one instead of being skipped.
 */
package com.valraren.tda.data.storage.provider.tables.hotel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class SavedFieldInsertionAdapter extends EntityInsertionAdapter<HotelCheckInPaxSavedFieldEntity> {
   public SavedFieldInsertionAdapter(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      // nullif(?, 0) stores an id of 0 as NULL. Parameters 1 to 5 follow the column list: key,
      // value, valid, pax_id, id.
      return "INSERT OR REPLACE INTO `hotel_check_in_pax_saved_field` (`key`,`value`,`valid`,`pax_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, HotelCheckInPaxSavedFieldEntity value) {
      if (value.getKey() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value.getKey());
      }

      if (value.getValue() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.getValue());
      }

      // The boolean is stored as 1 for true and 0 for false.
      statement.bindLong(3, value.isValid() ? 1L : 0L);
      if (value.getPaxId() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value.getPaxId());
      }

      statement.bindLong(5, value.getId());
   }
}

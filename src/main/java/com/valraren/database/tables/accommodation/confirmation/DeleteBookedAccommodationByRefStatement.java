/*
 * Supplies a reusable one-parameter delete for booked_accommodation. The DAO binds parameter 1 to
 * a booking reference, removing every matching row.
 */
package com.valraren.database.tables.accommodation.confirmation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteBookedAccommodationByRefStatement
  extends SharedSQLiteStatement
{
  public DeleteBookedAccommodationByRefStatement(RoomDatabase database)
  {
    super(database);
  }
  
  public String createQuery()
  {
    return "DELETE FROM booked_accommodation WHERE booking_ref = ?";
  }
}

/*
 * Supplies the SQL for a reusable statement that deletes every row of booked_accommodation. The
 * DAO acquires and releases it around each deleteAll.
 */
package com.valraren.database.tables.accommodation.confirmation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllBookedAccommodationStatement
  extends SharedSQLiteStatement
{
  public DeleteAllBookedAccommodationStatement(RoomDatabase database)
  {
    super(database);
  }
  
  public String createQuery()
  {
    return "DELETE FROM booked_accommodation";
  }
}

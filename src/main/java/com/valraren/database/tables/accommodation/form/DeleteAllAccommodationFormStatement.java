/*
 * Supplies the SQL for a shared, reusable statement that removes every row from the
 * accommodation_form table.
 */
package com.valraren.database.tables.accommodation.form;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllAccommodationFormStatement
  extends SharedSQLiteStatement
{
  public DeleteAllAccommodationFormStatement(RoomDatabase database)
  {
    super(database);
  }
  
  public String createQuery()
  {
    return "DELETE FROM accommodation_form";
  }
}

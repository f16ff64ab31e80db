/*
 * Maps an AccommodationEntity onto an INSERT OR REPLACE into booked_accommodation. Room calls
 * createQuery for the SQL and bind to fill its six placeholders from the entity's string fields.
 */
package com.valraren.database.tables.accommodation.confirmation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class BookedAccommodationInsertAdapter
  extends EntityInsertionAdapter<AccommodationEntity>
{
  public BookedAccommodationInsertAdapter(RoomDatabase database)
  {
    super(database);
  }
  
  /**
   * Parameters are 1-based and follow the column order of createQuery, from order uuid at 1 to env
   * at 6. A null field binds SQL NULL instead of passing null to bindString.
   */
  public void bind(SupportSQLiteStatement statement, AccommodationEntity entity)
  {
    String str = entity.getOrderUuid();
    if (str == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, str);
    }
    str = entity.getBookingReference();
    if (str == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, str);
    }
    str = entity.getFromDate();
    if (str == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, str);
    }
    str = entity.getToDate();
    if (str == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, str);
    }
    str = entity.getHotelName();
    if (str == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, str);
    }
    str = entity.getEnv();
    if (str == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, str);
    }
  }
  
  /**
   * OR REPLACE makes a conflicting insert remove the existing row and write the new one instead of
   * failing.
   */
  public String createQuery()
  {
    return "INSERT OR REPLACE INTO `booked_accommodation` (`order_uuid`,`booking_ref`,`from_date`,`to_date`,`hotel_name`,`env`) VALUES (?,?,?,?,?,?)";
  }
}

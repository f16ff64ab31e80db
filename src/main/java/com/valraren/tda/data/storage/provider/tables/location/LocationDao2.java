/*
 * Room data access for the location table, whose rows hold latitude, longitude and an _id. insert
 * writes through LocationInsertAdapter inside its own transaction and returns the SQLite rowid of
 * the written row. findAll returns a Single that runs its query on subscription, builds a
 * LocationEntity from the first row, and fails with EmptyResultSetException when the table is
 * empty.
 */
package com.valraren.tda.data.storage.provider.tables.location;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class LocationDao2 implements LocationDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter<LocationEntity> insertionAdapter;

   public LocationDao2(RoomDatabase database) {
      this.database = database;
      // The adapter supplies the INSERT OR REPLACE text and the column binding; this class only
      // wraps it in a transaction.
      this.insertionAdapter = new LocationInsertAdapter(database);
   }

   @Override
   public final long insert(LocationEntity location) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long rowId;
      try {
         // insertAndReturnId yields the rowid of the row just written, taken while the transaction
         // is still open.
         rowId = this.insertionAdapter.insertAndReturnId(location);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      // rowId is returned only after endTransaction, so a caller never gets an id for an insert
      // that was rolled back.
      return rowId;
   }

   @Override
   public final Single<LocationEntity> findAll() {
      // No arguments are bound, so the pooled query is acquired with zero slots.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location", 0);
      Callable callable = new Callable() {
         // Hands the pooled query back once the callable is collected.
         @Override
         public final void finalize() {
            query.release();
         }

         @Override
         public final Object call() throws Exception {
            LocationEntity result;
            Cursor cursor = DBUtil.query(LocationDao2.this.database, query, false, null);

            try {
               int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
               int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
               int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
               // Despite the method name, only the first row is turned into an entity, and any
               // other rows are ignored.
               boolean hasRow = cursor.moveToFirst();
               result = null;
               if (hasRow) {
                  LocationEntity location = new LocationEntity(cursor.getDouble(latitudeColumn), cursor.getDouble(longitudeColumn));
                  // The id is set after construction because the constructor takes only the two
                  // coordinates, and it is read with getInt.
                  location.locationId = cursor.getInt(idColumn);
                  result = location;
               }

               // An empty table leaves result null, which fails the Single with
               // EmptyResultSetException.
               if (result == null) {
                  StringBuilder message = new StringBuilder("Query returned empty result set: ");
                  message.append(query.getSql());
                  throw new EmptyResultSetException(message.toString());
               }
            } finally {
               cursor.close();
            }

            return result;
         }
      };
      return RxRoom.createSingle(callable);
   }
}

/*
 * Room data access for the itinerary table, keyed by reservation_code and holding an
 * ItineraryResponse serialized to JSON text through ItineraryResponseType. insert and deleteAll
 * each run synchronously in their own transaction after asserting they are not inside a suspending
 * transaction. findByReservationCode returns a Single whose query runs only when subscribed and
 * errors with EmptyResultSetException if no row matches. The delete-all statement is prepared once
 * and shared across calls through acquire and release.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary;

import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.itinerary.ItineraryResponse;

import io.reactivex.Single;

import app.itinerary.types.ItineraryResponseType;

import java.util.concurrent.Callable;

public final class ItineraryDao2 implements ItineraryDao {
   public final RoomDatabase database;
    /**
     * Built once in the constructor; deleteAll borrows it for each call and returns it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   public final EntityInsertionAdapter<ItineraryEntity> insertionAdapter;
   /**
    * Shared by the insert binding and the lookup, so the JSON written for an itinerary is parsed
    * back with the same mapping.
    */
   public final ItineraryResponseType itineraryConverter = new ItineraryResponseType();

   public ItineraryDao2(RoomDatabase database) {
      this.database = database;
      // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of raising a
      // constraint error.
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `itinerary` (`reservation_code`,`itinerary`) VALUES (?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            ItineraryEntity entity = (ItineraryEntity) item;
            String value = entity.reservationCode;
            // A null reservation code is bound as SQL NULL, because bindString does not accept
            // null.
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }

            ItineraryResponse itinerary = entity.itinerary;
            // If the converter returns null, column 2 is stored as NULL.
            value = ItineraryDao2.this.itineraryConverter.toJson(itinerary);
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

         }
      };
      this.__preparedStmtOfDeleteAll = new DeleteAllItinerariesStatement(database);
      new DeleteItineraryByCodeStatement(database);
   }

   @Override
   public final void insert(ItineraryEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(entity);
         // Marking success before endTransaction is what commits the insert; otherwise the finally
         // block rolls it back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final Single<ItineraryEntity> findByReservationCode(String reservationCode) {
      // Pooled query with one argument slot; the callable's finalize releases it back to Room's
      // pool.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM itinerary WHERE reservation_code LIKE ?", 1);
      query.bindString(1, reservationCode);

      Callable callable = new Callable() {
         // Hands the pooled query back once the callable is collected.
         @Override
         public final void finalize() {
            query.release();
         }

         @Override
         public final Object call() throws Exception {
            ItineraryEntity entity;
            Cursor cursor = DBUtil.query(ItineraryDao2.this.database, query, false, null);

            try {
               int codeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reservation_code");
               int itineraryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itinerary");
               // Only the first matching row becomes the result, and any further rows the LIKE
               // pattern matches are skipped.
               boolean hasRow = cursor.moveToFirst();
               entity = null;
               String itineraryJson = null;
               if (hasRow) {
                  String code;
                  if (cursor.isNull(codeColumn)) {
                     code = null;
                  } else {
                     code = cursor.getString(codeColumn);
                  }

                  // A NULL itinerary column leaves itineraryJson null, which is passed straight to
                  // fromJson.
                  if (!cursor.isNull(itineraryColumn)) {
                     itineraryJson = cursor.getString(itineraryColumn);
                  }

                  entity = new ItineraryEntity(code, ItineraryDao2.this.itineraryConverter.fromJson(itineraryJson));
               }

               // No row means no entity, so the Single signals EmptyResultSetException instead of
               // emitting null.
               if (entity == null) {
                  throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
               }
            } finally {
               // The cursor is closed on both the normal and the exception path.
               cursor.close();
            }

            return entity;
         }
      };
      return RxRoom.createSingle(callable);
   }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquire hands out the shared statement when it is free, and each acquired statement must
    // later be released.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing after endTransaction returns the statement for reuse whether the delete
      // committed or rolled back.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}

/*
 * Stores and reads hotel check-in data in three Room tables: check-ins, their pax rows and the
 * saved fields of each pax. Writes bind entities through insertion adapters or shared delete
 * statements and run inside a begin, mark-successful, end transaction, so an exception rolls the
 * whole write back. Reads bind a RoomSQLiteQuery when the method is called, query only when the
 * returned Single or Flowable is subscribed, and release the query from the callable's finalize.
 * Lookups match cmd_id and reservation_code with LIKE and join pax and saved fields back to the
 * matching check-in row. Every method except deleteAll defers its work to subscription.
 */
package com.valraren.tda.data.storage.provider.tables.hotel;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.hotel.guest.GuestTable;
import app.typeconverters.StringMapConverter;

import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest;
import com.valraren.utils.serialization.JsonUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class HotelCheckInDaoImpl implements HotelCheckInDao {
   public final RoomDatabase database;
    /**
     * Compiled once and shared: each acquire must be followed by release, as deleteAll does in its
     * finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   /**
    * Writes with INSERT OR IGNORE, so a row that breaks a constraint such as a duplicate key is
    * skipped, and insertAndReturnId then gives -1 instead of a row id.
    */
   public final EntityInsertionAdapter<HotelCheckInEntity2> checkInInsertionAdapter;
   /**
    * Turns the country-code map to and from its stored text form. Writing is inlined in the
    * check-in adapter's bind, and reading goes through fromJson.
    */
   public final StringMapConverter mapConverter = new StringMapConverter();
   public final EntityInsertionAdapter<HotelCheckInPaxEntity> paxInsertionAdapter;
   /**
    * Turns a Guest to and from the text kept in the guest column of hotel_check_in_pax.
    */
   public final GuestTable jsonConverter = new GuestTable();
   public final EntityInsertionAdapter<HotelCheckInPaxSavedFieldEntity> savedFieldInsertionAdapter;
   /**
    * Deletes check-ins whose cmd_id and reservation_code match two LIKE patterns. It is shared in
    * the same way as the delete-all statement.
    */
   public final SharedSQLiteStatement deleteStatement;

   public HotelCheckInDaoImpl(final RoomDatabase __db) {
      this.database = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM hotel_check_in";
      }
    };
      this.checkInInsertionAdapter = new EntityInsertionAdapter<HotelCheckInEntity2>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) stores an id of 0 as NULL and any other id as given: getId() 0 binds
            // NULL, while getId() 7 binds 7.
            return "INSERT OR IGNORE INTO `hotel_check_in` (`cmd_id`,`reservation_code`,`country_codes`,`id`) VALUES (?,?,?,nullif(?, 0))";
         }
         @Override
         public void bind(SupportSQLiteStatement statement, HotelCheckInEntity2 value) {
            // Each nullable text field takes bindNull when absent, so SQL NULL stays distinct from
            // stored text.
            if (value.getCmdId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getCmdId());
            }

            if (value.getBookingReference() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getBookingReference());
            }

            // Map converter inlined: a null map is stored as an empty string
            String _tmp;
            StringMapConverter _this = HotelCheckInDaoImpl.this.mapConverter;
            Map<String, String> _tmp_1 = value.getCountryCodes();
            Objects.requireNonNull(_this);
            if (_tmp_1 != null) {
               try {
                  _tmp = JsonUtils.toJson(_tmp_1);
               } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                  // A map that cannot be written is stored like a missing one.
                  _tmp = "";
               }
            } else {
               _tmp = "";
            }

            // Column 3 is always bound as text, never NULL, whichever branch set _tmp.
            statement.bindString(3, _tmp);
            statement.bindLong(4, value.getId());
         }
      };
      this.paxInsertionAdapter = new EntityInsertionAdapter<HotelCheckInPaxEntity>(__db) {
         @Override
         public String createQuery() {
            // Follows the same OR IGNORE and nullif(?, 0) rules as the check-in adapter, so a
            // clashing pax row is dropped without error.
            return "INSERT OR IGNORE INTO `hotel_check_in_pax` (`pax_id`,`check_in_id`,`guest`,`id`) VALUES (?,?,?,nullif(?, 0))";
         }
         @Override
         public void bind(SupportSQLiteStatement statement, HotelCheckInPaxEntity value) {
            if (value.getPaxId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getPaxId());
            }

            statement.bindLong(2, value.getCheckInId());
            // The converter may return null here, and that case is stored as SQL NULL rather than
            // text.
            String _tmp = HotelCheckInDaoImpl.this.jsonConverter.toJson(value.getGuest());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmp);
            }

            statement.bindLong(4, value.getId());
         }
      };
      // Uses INSERT OR REPLACE, unlike the two adapters above, so a clashing saved field
      // overwrites the stored row.
      this.savedFieldInsertionAdapter = new SavedFieldInsertionAdapter(__db);
      this.deleteStatement = new DeleteCheckInStatement(__db);
   }

   /**
    * Runs on each subscription to the Completable. SQLite's LIKE treats % and _ as wildcards and
    * ignores ASCII case, so a cmdId of "ab%" also deletes a row with cmd_id "ABC". A null argument
    * binds NULL, and LIKE against NULL is never true, so nothing is deleted.
    */
   @Override
   public Completable deleteByCmdIdAndBookingId(final String cmdId, final String bookingId) {
      return new CompletableFromCallable(new Callable<Void>() {
         @Override
         public Void call() throws Exception {
            SupportSQLiteStatement _stmt = HotelCheckInDaoImpl.this.deleteStatement.acquire();
            if (cmdId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, cmdId);
            }

            if (bookingId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, bookingId);
            }

            // The statement is bound before the transaction starts. If the update throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back.
            HotelCheckInDaoImpl.this.database.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               HotelCheckInDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               HotelCheckInDaoImpl.this.database.endTransaction();
               // Release sits in finally so that a failed delete does not leave the shared
               // statement checked out.
               HotelCheckInDaoImpl.this.deleteStatement.release(_stmt);
            }

            return null;
         }
      });
   }

   /**
    * Returns the pax rows of every check-in whose cmd_id and reservation_code match both LIKE
    * patterns. The ON clause holds the patterns, and the WHERE drops pax rows whose join found no
    * check-in, so the LEFT JOIN acts as an inner join. With no match, the Single emits an empty
    * list rather than an error.
    */
   @Override
   public Single<List<HotelCheckInPaxEntity>> findPaxByCmdIdAndBookingId(final String cmdId, final String bookingId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT hotel_check_in_pax.* FROM hotel_check_in_pax LEFT JOIN hotel_check_in ci ON ci.id=hotel_check_in_pax.check_in_id AND ci.cmd_id like ? AND ci.reservation_code like ? WHERE ci.cmd_id IS NOT NULL AND reservation_code IS NOT NULL", 2);
      // Values are bound once, at call time, and each subscription reruns the same bound query.
      _statement.bindString(1, cmdId);
      _statement.bindString(2, bookingId);

      return RxRoom.createSingle(new Callable<List<HotelCheckInPaxEntity>>() {
         @Override
         public List<HotelCheckInPaxEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(HotelCheckInDaoImpl.this.database, _statement, false, null);

            try {
               // getColumnIndexOrThrow fails the Single if the result lacks one of these columns,
               // instead of reading a wrong index.
               int _cursorIndexOfPaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "pax_id");
               int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_id");
               int _cursorIndexOfGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "guest");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // The list is sized to the row count up front and returned as built, so it is empty
               // when the cursor has no rows.
               List<HotelCheckInPaxEntity> _result = new ArrayList(_cursor.getCount());

               // The outer loop never repeats: the inner loop drains the cursor and the return
               // follows.
               while(true) {
                  while(_cursor.moveToNext()) {
                     String _item_1;
                     if (_cursor.isNull(_cursorIndexOfPaxId)) {
                        _item_1 = null;
                     } else {
                        _item_1 = _cursor.getString(_cursorIndexOfPaxId);
                     }

                     int _tmpCheckInId = _cursor.getInt(_cursorIndexOfCheckInId);
                     String _tmp_1;
                     if (_cursor.isNull(_cursorIndexOfGuest)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfGuest);
                     }

                     Guest _tmpGuest = HotelCheckInDaoImpl.this.jsonConverter.fromJson(_tmp_1);
                     HotelCheckInPaxEntity _item = new HotelCheckInPaxEntity(_item_1, _tmpCheckInId, _tmpGuest);
                     // The id is not a constructor argument, so it is set after construction from
                     // the id column.
                     _item.setId(_cursor.getInt(_cursorIndexOfId));
                     _result.add(_item);
                  }

                  return _result;
               }
            } finally {
               _cursor.close();
            }
         }

         // The query goes back to Room only when this callable is finalized, so it stays bound for
         // as long as the Single is referenced.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Inserts one check-in when subscribed and emits its new row id, or -1 when INSERT OR IGNORE
    * skipped it because of a constraint clash.
    */
   @Override
   public Single<Long> insertCheckIn(final HotelCheckInEntity2 checkIn) {
      return new SingleFromCallable<>(new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            HotelCheckInDaoImpl.this.database.beginTransaction();

            long insertedId;
            try {
               insertedId = HotelCheckInDaoImpl.this.checkInInsertionAdapter.insertAndReturnId(checkIn);
               HotelCheckInDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               HotelCheckInDaoImpl.this.database.endTransaction();
            }

            return insertedId;
         }
      });
   }

   /**
    * Emits the first row whose cmd_id matches the LIKE pattern. With no ORDER BY, SQLite decides
    * which of several matching rows comes first. When no row matches, the Single fails with
    * EmptyResultSetException instead of emitting null.
    */
   @Override
   public Single<HotelCheckInEntity2> findCheckInsByCmdId(final String cmdId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hotel_check_in WHERE cmd_id LIKE ?", 1);
      _statement.bindString(1, cmdId);

      return RxRoom.createSingle(new Callable<HotelCheckInEntity2>() {
         @Override
         public HotelCheckInEntity2 call() throws Exception {
            Cursor _cursor = DBUtil.query(HotelCheckInDaoImpl.this.database, _statement, false, null);

            try {
               int _cursorIndexOfCmdId = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd_id");
               int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
               int _cursorIndexOfCountryCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "country_codes");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               Object _result;
               if (_cursor.moveToFirst()) {
                  String _item_1;
                  if (_cursor.isNull(_cursorIndexOfCmdId)) {
                     _item_1 = null;
                  } else {
                     _item_1 = _cursor.getString(_cursorIndexOfCmdId);
                  }

                  String _item_2;
                  if (_cursor.isNull(_cursorIndexOfReservationCode)) {
                     _item_2 = null;
                  } else {
                     _item_2 = _cursor.getString(_cursorIndexOfReservationCode);
                  }

                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfCountryCodes)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfCountryCodes);
                  }

                  // country_codes goes through the map converter's fromJson, and a NULL column
                  // reaches it as null.
                  Map<String, String> _tmpCountryCodes = HotelCheckInDaoImpl.this.mapConverter.fromJson(_tmp);
                  HotelCheckInEntity2 _item = new HotelCheckInEntity2(_item_1, _item_2, _tmpCountryCodes);
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  _result = _item;
               } else {
                  _result = null;
               }

               // _result is null only when moveToFirst found no row, which leads to the exception
               // below.
               if (_result != null) {
                  return (HotelCheckInEntity2)_result;
               } else {
                  throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
               }
            } finally {
               _cursor.close();
            }
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Returns saved fields whose pax belongs to a check-in matching both LIKE patterns. The first
    * join finds each field's pax by pax.id. The second joins the check-in only when both patterns
    * match and pax.check_in_id equals ci.id. The WHERE keeps only rows where that check-in was
    * found, so a field with no pax row never appears.
    */
   @Override
   public Single<List<HotelCheckInPaxSavedFieldEntity>> findSavedFields(final String cmdId, final String bookingId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT hotel_check_in_pax_saved_field.id, hotel_check_in_pax_saved_field.key, hotel_check_in_pax_saved_field.value, hotel_check_in_pax_saved_field.valid, hotel_check_in_pax_saved_field.pax_id FROM hotel_check_in_pax_saved_field LEFT JOIN hotel_check_in_pax pax ON pax.id=hotel_check_in_pax_saved_field.pax_id LEFT JOIN hotel_check_in ci ON ci.cmd_id LIKE ? AND ci.reservation_code LIKE ? AND pax.check_in_id=ci.id WHERE ci.id IS NOT NULL", 2);
      _statement.bindString(1, cmdId);
      _statement.bindString(2, bookingId);

      return RxRoom.createSingle(new Callable<List<HotelCheckInPaxSavedFieldEntity>>() {
         @Override
         public List<HotelCheckInPaxSavedFieldEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(HotelCheckInDaoImpl.this.database, _statement, false, null);

            try {
               // Columns are read by position, 0 to 4, in SELECT order: id, key, value, valid,
               // pax_id. Reordering the SELECT list would shift every read below.
               List<HotelCheckInPaxSavedFieldEntity> _result = new ArrayList(_cursor.getCount());

               while(true) {
                  while(true) {
                     String _item_1;
                     if (!_cursor.moveToNext()) {
                        return _result;
                     }

                     String _item;
                     if (_cursor.isNull(1)) {
                        _item = null;
                     } else {
                        _item = _cursor.getString(1);
                     }

                     if (_cursor.isNull(2)) {
                        _item_1 = null;
                     } else {
                        _item_1 = _cursor.getString(2);
                     }

                     boolean _tmpValid;
                     // valid is stored as an integer: 1, or any other nonzero value, reads as
                     // true, and 0 reads as false.
                     if (_cursor.getInt(3) != 0) {
                        _tmpValid = true;
                     } else {
                        _tmpValid = false;
                     }

                     String _item_3;
                     if (_cursor.isNull(4)) {
                        _item_3 = null;
                     } else {
                        _item_3 = _cursor.getString(4);
                     }

                     HotelCheckInPaxSavedFieldEntity _item_2 = new HotelCheckInPaxSavedFieldEntity(_item, _item_1, _tmpValid, _item_3);
                     // Column 0 is the saved field's own id, qualified in the SELECT so that the
                     // joined tables' id columns cannot take its place.
                     _item_2.setId(_cursor.getInt(0));
                     _result.add(_item_2);
                  }
               }
            } finally {
               _cursor.close();
            }
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Uses the same query and row mapping as findSavedFields, but the Flowable reruns it and emits
    * a fresh list whenever Room reports a change to any of the three listed tables. A null
    * bookingId binds NULL, LIKE NULL matches no row, and each emission is then an empty list.
    */
   @Override
   public Flowable<List<HotelCheckInPaxSavedFieldEntity>> observeSavedFields(String cmdId, String bookingId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT hotel_check_in_pax_saved_field.id, hotel_check_in_pax_saved_field.key, hotel_check_in_pax_saved_field.value, hotel_check_in_pax_saved_field.valid, hotel_check_in_pax_saved_field.pax_id FROM hotel_check_in_pax_saved_field LEFT JOIN hotel_check_in_pax pax ON pax.id=hotel_check_in_pax_saved_field.pax_id LEFT JOIN hotel_check_in ci ON ci.cmd_id LIKE ? AND ci.reservation_code LIKE ? AND pax.check_in_id=ci.id WHERE ci.id IS NOT NULL", 2);
      _statement.bindString(1, cmdId);

      if (bookingId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, bookingId);
      }

      // false marks the query as not run inside a transaction, and the array names the tables
      // whose changes trigger a rerun.
      return RxRoom.createFlowable(this.database, false, new String[]{"hotel_check_in_pax_saved_field", "hotel_check_in_pax", "hotel_check_in"}, new Callable<List<HotelCheckInPaxSavedFieldEntity>>() {
         @Override
         public List<HotelCheckInPaxSavedFieldEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(HotelCheckInDaoImpl.this.database, _statement, false, null);

            try {
               List<HotelCheckInPaxSavedFieldEntity> _result = new ArrayList(_cursor.getCount());

               while(true) {
                  while(true) {
                     String _item_1;
                     if (!_cursor.moveToNext()) {
                        return _result;
                     }

                     String _item;
                     if (_cursor.isNull(1)) {
                        _item = null;
                     } else {
                        _item = _cursor.getString(1);
                     }

                     if (_cursor.isNull(2)) {
                        _item_1 = null;
                     } else {
                        _item_1 = _cursor.getString(2);
                     }

                     boolean _tmpValid;
                     if (_cursor.getInt(3) != 0) {
                        _tmpValid = true;
                     } else {
                        _tmpValid = false;
                     }

                     String _item_3;
                     if (_cursor.isNull(4)) {
                        _item_3 = null;
                     } else {
                        _item_3 = _cursor.getString(4);
                     }

                     HotelCheckInPaxSavedFieldEntity _item_2 = new HotelCheckInPaxSavedFieldEntity(_item, _item_1, _tmpValid, _item_3);
                     _item_2.setId(_cursor.getInt(0));
                     _result.add(_item_2);
                  }
               }
            } finally {
               _cursor.close();
            }
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Inserts every given saved field in one transaction when subscribed, and if any insert throws,
    * none is kept. An empty array inserts nothing and completes.
    */
   @Override
   public Completable insertSavedFields(final HotelCheckInPaxSavedFieldEntity... savedFields) {
      return Completable.fromCallable(new Callable<Void>() {
         @Override
         public Void call() throws Exception {
            HotelCheckInDaoImpl.this.database.beginTransaction();

            try {
               // The adapter runs its statement once per element in array order, so under OR
               // REPLACE a later element that clashes with an earlier one wins.
               HotelCheckInDaoImpl.this.savedFieldInsertionAdapter.insert(savedFields);
               HotelCheckInDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               HotelCheckInDaoImpl.this.database.endTransaction();
            }

            return null;
         }
      });
   }

   /**
    * Inserts every pax in one transaction. Rows that clash with existing ones are skipped by
    * INSERT OR IGNORE rather than failing the Completable, while an exception from any other cause
    * rolls all of them back.
    */
   @Override
   public Completable insertPaxes(final HotelCheckInPaxEntity... paxes) {
      return Completable.fromCallable(new Callable<Void>() {
         @Override
         public Void call() throws Exception {
            HotelCheckInDaoImpl.this.database.beginTransaction();

            try {
               HotelCheckInDaoImpl.this.paxInsertionAdapter.insert(paxes);
               HotelCheckInDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               HotelCheckInDaoImpl.this.database.endTransaction();
            }

            return null;
         }
      });
   }

  /**
   * Runs at once on the calling thread instead of being deferred like the Rx methods, and empties
   * only hotel_check_in.
   */
  @Override
  public void deleteAll() {
    // Fails fast when called from inside a suspending transaction, where Room does not allow this
    // blocking call.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}

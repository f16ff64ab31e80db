/*
 * Stores, checks and removes cached in-flight menu data in the in_flight_menu table through Room,
 * keyed by a request hash and version, with the available products saved as JSON text. insert
 * writes through the retained insertion adapter inside a transaction. The two lookups return
 * RxJava Singles that run their query on each subscription: existsForHashAndVersion answers
 * whether a row has both values, and findByRequestHash loads a row by hash alone. The delete
 * methods borrow pooled statements and run them in transactions, all on the one database given to
 * the constructor.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio;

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

import app.velrorix.VelroRixEntityClass;

import com.valraren.tda.data.storage.provider.tables.valmelio.models.VelroRix;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ValmeLioDaoImpl implements ValmeLioDao {
  public final RoomDatabase database;

  /**
   * Built once in the constructor and reused by every insert; its query and bind method fix the
   * column order.
   */
  public final EntityInsertionAdapter<ValmeLioEntity> insertionAdapter;

  /**
   * Turns the products object into the JSON stored in flight_available_products and back again on
   * read.
   */
  public final VelroRixEntityClass jsonConverter = new VelroRixEntityClass();

  public final SharedSQLiteStatement deleteByReservationStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public ValmeLioDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ValmeLioEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing unique key replaces the old row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `in_flight_menu` (`flight_products_request_hash`,`version`,`flight_available_products`,`reservation_code`,`time_stamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ValmeLioEntity entity) {
        // Positions 1 to 5 follow the column list in the query above, so changing one needs the
        // same change in the other.
        statement.bindLong(1, entity.getRequestHash());
        statement.bindLong(2, entity.getVersion());
        // The converter may return null, which is then stored as SQL NULL.
        final String _tmp = jsonConverter.toJson(entity.getAvailableProducts());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getReservationCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReservationCode());
        }
        // time_stamp is bound as a long, and findByRequestHash reads it back with getLong.
        statement.bindLong(5, entity.getTimeStamp());
      }
    };
    this.deleteByReservationStatement = new DeleteValmeLioByReservationStatement(__db);
    this.deleteAllStatement = new DeleteAllValmeLioStatement(__db);
  }

  @Override
  public void insert(final ValmeLioEntity valmeLioEntity) {
    database.assertNotSuspendingTransaction();
    // Running the insert in a transaction means a failure inside the adapter leaves the table
    // unchanged.
    database.beginTransaction();
    try {
      insertionAdapter.insert(valmeLioEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<Boolean> existsForHashAndVersion(final int requestHash, final int version) {
    // EXISTS yields one row holding 0 or 1; for example, hash 42 with version 3 gives 0 when only
    // version 2 is stored for that hash, and the Single emits false.
    final String _sql = "SELECT EXISTS(SELECT * FROM in_flight_menu WHERE flight_products_request_hash = ? AND version = ?)";
    // Two arguments are bound in order: the hash at 1, the version at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestHash);
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any nonzero value maps to true.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          // A missing row or NULL value turns into an EmptyResultSetException, since a Single
          // cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only here, not after each run, because every subscription
        // reruns the callable.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByReservationCode(final String reservationCode) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByReservationStatement.acquire();
    int _argIndex = 1;
    // A null code binds NULL; reservation_code = NULL is never true in SQL, so no row is deleted.
    if (reservationCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reservationCode);
    }
    // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing in finally hands the shared statement back even on failure, so the next acquire
      // can reuse it.
      deleteByReservationStatement.release(_stmt);
    }
  }

  @Override
  public Single<ValmeLioEntity> findByRequestHash(final int requestHash) {
    // Matches on the hash alone, so a row of any version is returned; when several rows share a
    // hash only the first is decoded.
    final String _sql = "SELECT * FROM in_flight_menu WHERE flight_products_request_hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestHash);
    return RxRoom.createSingle(new Callable<ValmeLioEntity>() {
      @Override
      public ValmeLioEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_products_request_hash");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfAvailableProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_available_products");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final ValmeLioEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpRequestHash;
            // Hash and version are read without the NULL check that the text columns get.
            _tmpRequestHash = _cursor.getInt(_cursorIndexOfRequestHash);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final VelroRix _tmpAvailableProducts;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailableProducts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAvailableProducts);
            }
            // A NULL products column reaches the converter as null, so the converter decides the
            // result.
            _tmpAvailableProducts = jsonConverter.fromJson(_tmp);
            final String _tmpReservationCode;
            if (_cursor.isNull(_cursorIndexOfReservationCode)) {
              _tmpReservationCode = null;
            } else {
              _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // All five values go to the constructor in the same order as the table's columns.
            _result = new ValmeLioEntity(_tmpRequestHash,_tmpVersion,_tmpAvailableProducts,_tmpReservationCode,_tmpTimeStamp);
          } else {
            _result = null;
          }
          // With no matching row the Single fails with EmptyResultSetException naming the SQL.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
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
   * Empties the whole table with the shared statement, which has no argument to bind.
   */
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally so the shared statement is free for the next call even after a
      // failure.
      deleteAllStatement.release(_stmt);
    }
  }
}

/*
 * Implements the trip dashboard DAO on Room. Insert and delete each run in their own transaction,
 * which is committed only if the statement succeeds. The newest stored row for a booking reference
 * is read lazily through an Rx Single, which parses the JSON response back into an entity.
 */
package com.valraren.tda.components.cydatia.models.db.dashboard

import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Room DAO for the trip_dash_board table. The response is stored as JSON text through
 * CydaTiaResponseEntityConverter.
 */
public class CydaTiaDao_Impl(
  private val __db: RoomDatabase,
) : CydaTiaDao {
  /**
   * The same converter writes the response as JSON in bind and reads it back in getResultById.
   */
  private val __responseConverter: CydaTiaResponseEntityConverter = CydaTiaResponseEntityConverter()

  private val __insertionAdapterOfCydaTiaEntity: EntityInsertionAdapter<CydaTiaEntity> =
      object : EntityInsertionAdapter<CydaTiaEntity>(__db) {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `trip_dash_board` (`response`,`booking_ref`,`_id`) VALUES (?,?,nullif(?, 0))"

    public override fun bind(statement: SupportSQLiteStatement, `value`: CydaTiaEntity) {
      val _tmp: String = __responseConverter.toJson(value.cydaTiaResponseEntity)
      statement.bindString(1, _tmp)
      statement.bindString(2, value.bookingId)
      // The slot numbers follow the column order in the INSERT text: response, booking_ref, _id.
      statement.bindLong(3, value.id.toLong())
    }
  }

  /**
   * One compiled delete statement is shared across calls. Each call acquires it and must release
   * it.
   */
  private val __preparedStmtOfClearResultById: SharedSQLiteStatement =
      object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM trip_dash_board WHERE booking_ref = ?"
  }

  public override fun insert(entity: CydaTiaEntity) {
    // Room throws here if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfCydaTiaEntity.insert(entity)
      // Without this mark, endTransaction rolls back, so a failed insert leaves nothing behind.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getResultById(bookingRef: String): Single<CydaTiaEntity> {
    val _sql: String = "SELECT * FROM trip_dash_board WHERE booking_ref = ? ORDER BY _id DESC LIMIT 1"
    // Acquired from Room's pool with one argument slot, for bookingRef.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindString(1, bookingRef)
    // The callable runs on each subscription, so every subscriber gets a fresh query.
    return RxRoom.createSingle(object : Callable<CydaTiaEntity> {
      public override fun call(): CydaTiaEntity {
        val _cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfResponse: Int = getColumnIndexOrThrow(_cursor, "response")
          val _cursorIndexOfBookingId: Int = getColumnIndexOrThrow(_cursor, "booking_ref")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
          // No row for the booking makes the Single fail with EmptyResultSetException.
          if (!_cursor.moveToFirst()) {
            throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
          }
          val _tmpResponse: CydaTiaResponseEntity? =
              __responseConverter.fromJson(_cursor.getString(_cursorIndexOfResponse))
          // A stored response that fromJson turns into null fails the Single with
          // IllegalStateException.
          checkNotNull(_tmpResponse) { "Stored response could not be read" }
          // If rows 3 and 7 share this booking reference, the ORDER BY and LIMIT pick 7.
          val _result = CydaTiaEntity(_tmpResponse, _cursor.getString(_cursorIndexOfBookingId))
          // The constructor takes only the response and booking reference, so the id is set
          // afterwards.
          _result.id = _cursor.getInt(_cursorIndexOfId)
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The pooled query is released only when the callable is garbage collected, so it can be
      // reused across subscriptions until then.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun clearResultById(bookingRef: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearResultById.acquire()
    _stmt.bindString(1, bookingRef)
    __db.beginTransaction()
    try {
      // The count of deleted rows is not used, and no matching row is not an error.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Released in finally so the shared statement stays usable even after a failed delete.
      __preparedStmtOfClearResultById.release(_stmt)
    }
  }
}

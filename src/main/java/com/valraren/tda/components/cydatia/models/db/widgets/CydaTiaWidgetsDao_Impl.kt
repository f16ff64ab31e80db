/*
 * Implements the widgets DAO on Room's SQLite database. An insert turns the response entity into
 * JSON text with the converter and writes it together with the reservation code. A lookup reads
 * back the newest row for a code and parses the JSON again. A clear removes every row for a code.
 * Each write runs in its own transaction and must not be called inside a suspending transaction. A
 * read is wrapped in a Single, so the query runs only when the Single is subscribed.
 */
package com.valraren.tda.components.cydatia.models.db.widgets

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
 * Room DAO for the trip_dash_board_widgets table. The response is stored as JSON text through
 * CydaTiaWidgetsResponseEntityConverter.
 */
public class CydaTiaWidgetsDao_Impl(
  private val __db: RoomDatabase,
) : CydaTiaWidgetsDao {
  /**
   * One converter instance serves both directions: inserts write through toJson and reads parse
   * through fromJson.
   */
  private val __responseConverter: CydaTiaWidgetsResponseEntityConverter = CydaTiaWidgetsResponseEntityConverter()

  private val __insertionAdapterOfCydaTiaWidgetsEntity: EntityInsertionAdapter<CydaTiaWidgetsEntity> =
      object : EntityInsertionAdapter<CydaTiaWidgetsEntity>(__db) {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key. A nonzero id such as 5
    // instead replaces row 5, because of OR REPLACE.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `trip_dash_board_widgets` (`response`,`reservation_code`,`_id`) VALUES (?,?,nullif(?, 0))"

    public override fun bind(statement: SupportSQLiteStatement, `value`: CydaTiaWidgetsEntity) {
      // The bind indexes 1 to 3 follow the column order of the INSERT above.
      val _tmp: String = __responseConverter.toJson(value.cydaTiaResponseEntity)
      statement.bindString(1, _tmp)
      statement.bindString(2, value.reservationCode)
      statement.bindLong(3, value.id.toLong())
    }
  }

  /**
   * The compiled DELETE is shared across calls, so each acquire below must be paired with a
   * release.
   */
  private val __preparedStmtOfClearByReservationCode: SharedSQLiteStatement =
      object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM trip_dash_board_widgets WHERE reservation_code = ?"
  }

  public override fun insert(entity: CydaTiaWidgetsEntity) {
    // Room throws here if this thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfCydaTiaWidgetsEntity.insert(entity)
      // If the insert throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getByReservationCode(reservationCode: String): Single<CydaTiaWidgetsEntity> {
    val _sql: String = "SELECT * FROM trip_dash_board_widgets WHERE reservation_code = ? ORDER BY _id DESC LIMIT 1"
    // Takes a pooled query sized for one argument. It is returned to the pool only in finalize
    // below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindString(1, reservationCode)
    // Each subscription runs the callable again with the same bound statement.
    return RxRoom.createSingle(object : Callable<CydaTiaWidgetsEntity> {
      public override fun call(): CydaTiaWidgetsEntity {
        val _cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfResponse: Int = getColumnIndexOrThrow(_cursor, "response")
          val _cursorIndexOfReservationCode: Int = getColumnIndexOrThrow(_cursor, "reservation_code")
          // The column indexes are looked up before moving the cursor, so a missing column throws
          // even when the result is empty.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
          if (!_cursor.moveToFirst()) {
            // The Single emits this as its error, which is how a reservation with no stored
            // widgets reaches callers.
            throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
          }
          val _tmpResponse: CydaTiaWidgetsResponseEntity? =
              __responseConverter.fromJson(_cursor.getString(_cursorIndexOfResponse))
          // A parse result of null becomes an IllegalStateException, so the Single fails instead
          // of emitting a partial entity.
          checkNotNull(_tmpResponse) { "Stored response could not be read" }
          val _result = CydaTiaWidgetsEntity(_tmpResponse, _cursor.getString(_cursorIndexOfReservationCode))
          // id is not a constructor parameter, so it is set after construction. It carries the
          // stored key so a later insert replaces this row.
          _result.id = _cursor.getInt(_cursorIndexOfId)
          return _result
        } finally {
          // The cursor is closed on the success path and on every throw above.
          _cursor.close()
        }
      }

      protected fun finalize() {
        // The pooled statement goes back only when the callable is finalized, not when the Single
        // completes.
        _statement.release()
      }
    })
  }

  public override fun clearByReservationCode(reservationCode: String) {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before the transaction opens and is released after it ends, in the
    // finally block.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearByReservationCode.acquire()
    _stmt.bindString(1, reservationCode)
    __db.beginTransaction()
    try {
      // The affected row count is ignored; a code with no rows simply deletes nothing.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfClearByReservationCode.release(_stmt)
    }
  }
}

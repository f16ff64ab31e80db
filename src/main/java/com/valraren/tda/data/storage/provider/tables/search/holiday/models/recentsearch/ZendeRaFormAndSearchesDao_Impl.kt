/*
 * Saves, reads and watches holiday search forms in the holiday_search_latest_form table, with one
 * read path for each return style: nullable, Single, LiveData and Flowable. On the way in,
 * entities pass through six converter fields: the lists become JSON text, the date becomes a long
 * and the form type becomes an integer ordinal; reads run the same steps in reverse. Writes go
 * through two entity adapters built in init and four shared statements. Each write runs inside a
 * transaction that commits only after setTransactionSuccessful, and each shared statement is
 * released in a finally block. Entity reads rebuild one entity from the first row whose formType
 * matches the requested type's ordinal.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models.recentsearch

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EmptyResultSetException
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.RxRoom.Companion.createSingle
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.search.serialization.PaxPassengerListType
import app.typeconverters.DateConverter
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import holiday.search.serialization.DurationOptionTypeProvider
import holiday.search.serialization.FlexibleOptionTypeProvider
import holiday.search.serialization.HolidayFormTypeConverter
import holiday.search.serialization.SelectionItemTypeProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.Callable

/**
 * Every query here that takes a type filters rows by the form type's ordinal. The unchecked-cast
 * suppression covers the cast of the nullable callable in getZendeRaFormDataFlowable.
 */
@Suppress("UNCHECKED_CAST")
public class ZendeRaFormAndSearchesDao_Impl(
  private val `__db`: RoomDatabase,
) : ZendeRaFormAndSearchesDao {
  /**
   * Built in init. It is used by addZendeRaFormData, which returns the new row id, and by
   * addZendeRaFormDataCompletable, which drops that id.
   */
  private val __insertionAdapterOfZendeRaFormEntity: EntityInsertionAdapter<ZendeRaFormEntity>

  /**
   * One instance serves departureAirports, departureAirportsLeafs and whereTo, so all three
   * columns hold the same JSON shape of SelectionItem lists.
   */
  private val selectionItemListConverter: SelectionItemTypeProvider = SelectionItemTypeProvider()

  /**
   * Maps departureDate to and from the long stored in departure_date. Whenever the converter
   * returns null, the column is bound as SQL NULL.
   */
  private val dateConverter: DateConverter = DateConverter()

  /**
   * Converts the duration column in both directions for the adapters and read paths.
   * updateZendeRaFormDuration skips it and stores the caller's string directly, so that string
   * must parse with this converter's fromJson.
   */
  private val durationListConverter: DurationOptionTypeProvider = DurationOptionTypeProvider()

  /**
   * Converts the flexibility column for the entity adapters and all four read paths;
   * updateZendeRaFormFlexibleOptions does not go through it.
   */
  private val flexibleListConverter: FlexibleOptionTypeProvider = FlexibleOptionTypeProvider()

  /**
   * Serialises the passengers list into the passenger_map column. The column name differs from the
   * property name, so a rename must change the SQL strings and the getColumnIndexOrThrow lookups
   * together.
   */
  private val passengerListConverter: PaxPassengerListType = PaxPassengerListType()

  /**
   * Turns HolidayFormType into the integer stored in formType and bound as the filter of every
   * typed query. If this mapping changes, existing rows decode to different types.
   */
  private val holidayFormTypeConverter: HolidayFormTypeConverter = HolidayFormTypeConverter()

  /**
   * UPDATE adapter keyed on _id, used only by updateZendeRaFormData; it is built in init next to
   * the insertion adapter.
   */
  private val __updateAdapterOfZendeRaFormEntity: EntityDeletionOrUpdateAdapter<ZendeRaFormEntity>

  /**
   * Each SharedSQLiteStatement hands out a compiled statement on acquire and must get it back
   * through release. The methods below pair these calls, releasing in finally after
   * endTransaction.
   */
  private val __preparedStmtOfUpdateZendeRaFormDuration: SharedSQLiteStatement

  private val __preparedStmtOfUpdateZendeRaFormFlexibleOptions: SharedSQLiteStatement

  /**
   * Backs the blocking, unfiltered deleteAllZendeRaFormData.
   */
  private val __preparedStmtOfDeleteAllZendeRaFormData: SharedSQLiteStatement

  /**
   * Backs the deferred deleteByType; its single placeholder takes the form type ordinal.
   */
  private val __preparedStmtOfDeleteByType: SharedSQLiteStatement

  init {
    // INSERT OR REPLACE means that a row clashing with an existing unique key is deleted and
    // replaced instead of making the insert fail.
    this.__insertionAdapterOfZendeRaFormEntity = object :
        EntityInsertionAdapter<ZendeRaFormEntity>(__db) {
      // The ninth value goes through nullif(?, 0). An entity whose id is still 0 therefore inserts
      // NULL for _id, while id 5 is written as 5 and replaces any clashing row.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `holiday_search_latest_form` (`departure_airports`,`departure_airports_leafs`,`where_to`,`departure_date`,`duration`,`flexibility`,`passenger_map`,`formType`,`_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))"

      // Placeholders 1 to 9 follow the column order in createQuery. Any converter result that
      // comes back null is bound as SQL NULL instead of a string or long.
      public override fun bind(statement: SupportSQLiteStatement, `value`: ZendeRaFormEntity) {
        val _tmp: String? = selectionItemListConverter.toJson(value.departureAirports)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmp)
        }
        val _tmp_1: String? = selectionItemListConverter.toJson(value.departureAirportsLeafs)
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp_1)
        }
        val _tmp_2: String? = selectionItemListConverter.toJson(value.whereTo)
        if (_tmp_2 == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp_2)
        }
        val _tmp_3: Long? = dateConverter.fromDate(value.departureDate)
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_3)
        }
        val _tmp_4: String? = durationListConverter.toJson(value.duration)
        if (_tmp_4 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_4)
        }
        val _tmp_5: String? = flexibleListConverter.toJson(value.flexibility)
        if (_tmp_5 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_5)
        }
        val _tmp_6: String? = passengerListConverter.toJson(value.passengers)
        if (_tmp_6 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_6)
        }
        // formType and id are bound without a null check; the type goes in as its ordinal, for
        // example the type with ordinal 2 stores 2.
        statement.bindLong(8, holidayFormTypeConverter.toOrdinal(value.formType).toLong())
        // This value feeds nullif(?, 0) above, so 0 turns into NULL.
        statement.bindLong(9, value.id.toLong())
      }
    }
    // UPDATE OR ABORT on _id: a constraint failure aborts this statement and throws. An entity
    // whose id matches no row changes nothing.
    this.__updateAdapterOfZendeRaFormEntity = object :
        EntityDeletionOrUpdateAdapter<ZendeRaFormEntity>(__db) {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `holiday_search_latest_form` SET `departure_airports` = ?,`departure_airports_leafs` = ?,`where_to` = ?,`departure_date` = ?,`duration` = ?,`flexibility` = ?,`passenger_map` = ?,`formType` = ?,`_id` = ? WHERE `_id` = ?"

      // Slots 1 to 8 take the same bindings as the insert adapter. Slots 9 and 10 both take the
      // id, so _id is rewritten with its own value and also picks the row.
      public override fun bind(statement: SupportSQLiteStatement, `value`: ZendeRaFormEntity) {
        val _tmp: String? = selectionItemListConverter.toJson(value.departureAirports)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmp)
        }
        val _tmp_1: String? = selectionItemListConverter.toJson(value.departureAirportsLeafs)
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp_1)
        }
        val _tmp_2: String? = selectionItemListConverter.toJson(value.whereTo)
        if (_tmp_2 == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp_2)
        }
        val _tmp_3: Long? = dateConverter.fromDate(value.departureDate)
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_3)
        }
        val _tmp_4: String? = durationListConverter.toJson(value.duration)
        if (_tmp_4 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_4)
        }
        val _tmp_5: String? = flexibleListConverter.toJson(value.flexibility)
        if (_tmp_5 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_5)
        }
        val _tmp_6: String? = passengerListConverter.toJson(value.passengers)
        if (_tmp_6 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_6)
        }
        statement.bindLong(8, holidayFormTypeConverter.toOrdinal(value.formType).toLong())
        statement.bindLong(9, value.id.toLong())
        // Slot 10 fills WHERE _id = ?, so an entity with id 7 updates only the row whose _id is 7.
        statement.bindLong(10, value.id.toLong())
      }
    }
    // Each shared statement is created once per DAO instance, and its SQL comes from the matching
    // statement class.
    this.__preparedStmtOfUpdateZendeRaFormDuration = UpdateZendeRaFormDurationStatement(__db)
    this.__preparedStmtOfUpdateZendeRaFormFlexibleOptions = UpdateZendeRaFormFlexibleOptionsStatement(__db)
    this.__preparedStmtOfDeleteAllZendeRaFormData = DeleteAllZendeRaFormDataStatement(__db)
    this.__preparedStmtOfDeleteByType = DeleteByTypeStatement(__db)
  }

  /**
   * Blocking insert that returns the row id given by insertAndReturnId for the row just written.
   */
  public override fun addZendeRaFormData(entity: ZendeRaFormEntity): Long {
    // Room check that throws if this blocking call runs inside a coroutine-based transaction. The
    // other methods that repeat it carry the same precondition.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfZendeRaFormEntity.insertAndReturnId(entity)
      // Without this call, endTransaction rolls the insert back. A throw from the adapter skips
      // it, so nothing is kept.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the interface's default body inside one transaction, so whatever reads and writes it
   * makes are committed together or not at all. Unlike addZendeRaFormData, it has no
   * suspending-transaction check.
   */
  public override fun insertDefaultCurrentFormIfEmpty(form: ZendeRaFormEntity): Unit {
    __db.beginTransaction()
    try {
      super@ZendeRaFormAndSearchesDao_Impl.insertDefaultCurrentFormIfEmpty(form)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the number of rows whose _id equals entity.id and that were updated, which is 0 when
   * no such row exists. That count is the only signal that the entity was never inserted.
   */
  public override fun updateZendeRaFormData(entity: ZendeRaFormEntity): Int {
    __db.assertNotSuspendingTransaction()
    var _total: Int = 0
    __db.beginTransaction()
    try {
      // _total starts at 0 and receives the single handle result.
      _total +=
          __updateAdapterOfZendeRaFormEntity.handle(entity)
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Wraps the interface's default body in one transaction, as insertDefaultCurrentFormIfEmpty
   * does. If that body throws, all of its writes are rolled back.
   */
  public override fun updateCurrentZendeRaFormData(form: ZendeRaFormEntity): Unit {
    __db.beginTransaction()
    try {
      super@ZendeRaFormAndSearchesDao_Impl.updateCurrentZendeRaFormData(form)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Nothing runs until subscription, and each subscribe repeats the insert on whatever thread the
   * subscription runs. A failure rolls back the transaction and then reaches onError.
   */
  public override fun addZendeRaFormDataCompletable(entity: ZendeRaFormEntity): Completable =
      Completable.fromCallable(Callable<Unit> {
    __db.beginTransaction()
    try {
      // Unlike addZendeRaFormData, the new id is discarded.
      __insertionAdapterOfZendeRaFormEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Deferred delete of every row whose formType matches the type's ordinal. The row count from
   * executeUpdateDelete is dropped, so deleting nothing still completes normally.
   */
  public override fun deleteByType(type: HolidayFormType): Completable = Completable.fromCallable(Callable<Unit> {
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByType.acquire()
    // LIKE against the bound integer compares the text forms. A number contains no wildcard
    // characters, so ordinal 2 matches a stored 2 but not 12.
    _stmt.bindLong(1, holidayFormTypeConverter.toOrdinal(type).toLong())
    __db.beginTransaction()
    try {
      // Runs inside the transaction, so a throw here leaves the table untouched.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Released after endTransaction, so the compiled statement goes back to its shared slot
      // whether the delete succeeded or threw.
      __preparedStmtOfDeleteByType.release(_stmt)
    }
  })

  /**
   * Deferred overwrite of duration with the given string as-is, for every row of the type. Readers
   * later pass that string to durationListConverter.fromJson, so it must be in that converter's
   * JSON form.
   */
  public override fun updateZendeRaFormDuration(type: HolidayFormType, duration: String):
      Completable = Completable.fromCallable(Callable<Unit> {
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateZendeRaFormDuration.acquire()
    val _tmp: String? = duration
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    // Slot 1 holds the new value and slot 2 the WHERE formType LIKE ? argument, matching the
    // SET-then-WHERE order of the statement's SQL.
    _stmt.bindLong(2, holidayFormTypeConverter.toOrdinal(type).toLong())
    __db.beginTransaction()
    try {
      // Matching zero rows is not an error; the Completable still completes.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // The statement is released only after the transaction ends, on both the normal and the
      // throwing path.
      __preparedStmtOfUpdateZendeRaFormDuration.release(_stmt)
    }
  })

  /**
   * Same pattern as updateZendeRaFormDuration. The flexibility string is stored as given and
   * must be readable by flexibleListConverter.fromJson.
   */
  public override fun updateZendeRaFormFlexibleOptions(type: HolidayFormType, flexibility: String):
      Completable = Completable.fromCallable(Callable<Unit> {
    // Acquired and bound before the transaction opens, then released in finally after
    // endTransaction, in the same order as the duration update.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateZendeRaFormFlexibleOptions.acquire()
    val _tmp: String? = flexibility
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    // The type's ordinal fills the second placeholder; for example, ordinal 1 updates every row
    // stored with formType 1.
    _stmt.bindLong(2, holidayFormTypeConverter.toOrdinal(type).toLong())
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateZendeRaFormFlexibleOptions.release(_stmt)
    }
  })

  /**
   * Blocking and unfiltered: it empties the table for every form type, whereas deleteByType is
   * deferred and limited to one type.
   */
  public override fun deleteAllZendeRaFormData(): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllZendeRaFormData.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAllZendeRaFormData.release(_stmt)
    }
  }

  /**
   * Blocking read that returns the first matching row, or null when no row has this type's
   * ordinal. There is no ORDER BY, so when one type has several rows, SQLite decides which comes
   * first.
   */
  public override fun getZendeRaFormData(type: HolidayFormType): ZendeRaFormEntity? {
    val _sql: String = "SELECT * FROM holiday_search_latest_form WHERE formType LIKE ?"
    // Pooled query object sized for one argument. The finally block below closes the cursor first
    // and then releases it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, holidayFormTypeConverter.toOrdinal(type).toLong())
    __db.assertNotSuspendingTransaction()
    // The false argument means the cursor is not copied into memory, and null means no
    // cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are looked up by name, so the physical column order does not matter. A
      // missing column throws IllegalArgumentException before any row is read.
      val _cursorIndexOfDepartureAirports: Int = getColumnIndexOrThrow(_cursor,
          "departure_airports")
      val _cursorIndexOfDepartureAirportsLeafs: Int = getColumnIndexOrThrow(_cursor,
          "departure_airports_leafs")
      val _cursorIndexOfWhereTo: Int = getColumnIndexOrThrow(_cursor, "where_to")
      val _cursorIndexOfDepartureDate: Int = getColumnIndexOrThrow(_cursor, "departure_date")
      val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
      val _cursorIndexOfFlexibility: Int = getColumnIndexOrThrow(_cursor, "flexibility")
      val _cursorIndexOfPassengers: Int = getColumnIndexOrThrow(_cursor, "passenger_map")
      val _cursorIndexOfFormType: Int = getColumnIndexOrThrow(_cursor, "formType")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
      val _result: ZendeRaFormEntity?
      if (_cursor.moveToFirst()) {
        val _tmpDepartureAirports: List<SelectionItem>?
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfDepartureAirports)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDepartureAirports)
        }
        _tmpDepartureAirports = selectionItemListConverter.fromJson(_tmp)
        val _tmpDepartureAirportsLeafs: List<SelectionItem>?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfDepartureAirportsLeafs)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDepartureAirportsLeafs)
        }
        _tmpDepartureAirportsLeafs = selectionItemListConverter.fromJson(_tmp_1)
        val _tmpWhereTo: List<SelectionItem>?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfWhereTo)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfWhereTo)
        }
        _tmpWhereTo = selectionItemListConverter.fromJson(_tmp_2)
        val _tmpDepartureDate: Date?
        val _tmp_3: Long?
        if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDepartureDate)
        }
        _tmpDepartureDate = dateConverter.toDate(_tmp_3)
        val _tmpDuration: List<DurationOption>?
        val _tmp_4: String?
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDuration)
        }
        _tmpDuration = durationListConverter.fromJson(_tmp_4)
        val _tmpFlexibility: List<FlexibleOption>?
        val _tmp_5: String?
        if (_cursor.isNull(_cursorIndexOfFlexibility)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFlexibility)
        }
        _tmpFlexibility = flexibleListConverter.fromJson(_tmp_5)
        val _tmpPassengers: List<PaxPassengerModel>?
        val _tmp_6: String?
        if (_cursor.isNull(_cursorIndexOfPassengers)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPassengers)
        }
        _tmpPassengers = passengerListConverter.fromJson(_tmp_6)
        val _tmpFormType: HolidayFormType
        val _tmp_7: Int
        // formType is read with no null check; every write path in this class binds it from a
        // non-null ordinal.
        _tmp_7 = _cursor.getInt(_cursorIndexOfFormType)
        _tmpFormType = holidayFormTypeConverter.fromOrdinal(_tmp_7)
        // The constructor takes the eight data columns in table order. id is not a constructor
        // argument, so it is assigned on the next lines.
        _result = ZendeRaFormEntity(_tmpDepartureAirports,_tmpDepartureAirportsLeafs,_tmpWhereTo,_tmpDepartureDate,_tmpDuration,_tmpFlexibility,_tmpPassengers,_tmpFormType)
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        _result.id = _tmpId
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed before the pooled statement is released, whether the read returned or
      // threw.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The statement is bound once here and reused by every run of the callable, so each subscription
   * re-queries for the same type.
   */
  public override fun getZendeRaFormDataSingle(type: HolidayFormType):
      Single<ZendeRaFormEntity> {
    val _sql: String = "SELECT * FROM holiday_search_latest_form WHERE formType LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, holidayFormTypeConverter.toOrdinal(type).toLong())
    // createSingle runs the callable on subscription, and any exception from it becomes the
    // Single's error.
    return createSingle(object : Callable<ZendeRaFormEntity> {
      public override fun call(): ZendeRaFormEntity {
        // No suspending-transaction check and no transaction: the query runs on whatever thread
        // subscribes.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfDepartureAirports: Int = getColumnIndexOrThrow(_cursor,
              "departure_airports")
          val _cursorIndexOfDepartureAirportsLeafs: Int = getColumnIndexOrThrow(_cursor,
              "departure_airports_leafs")
          val _cursorIndexOfWhereTo: Int = getColumnIndexOrThrow(_cursor, "where_to")
          val _cursorIndexOfDepartureDate: Int = getColumnIndexOrThrow(_cursor, "departure_date")
          val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
          val _cursorIndexOfFlexibility: Int = getColumnIndexOrThrow(_cursor, "flexibility")
          val _cursorIndexOfPassengers: Int = getColumnIndexOrThrow(_cursor, "passenger_map")
          val _cursorIndexOfFormType: Int = getColumnIndexOrThrow(_cursor, "formType")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
          val _result: ZendeRaFormEntity?
          if (_cursor.moveToFirst()) {
            val _tmpDepartureAirports: List<SelectionItem>?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfDepartureAirports)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDepartureAirports)
            }
            _tmpDepartureAirports = selectionItemListConverter.fromJson(_tmp)
            val _tmpDepartureAirportsLeafs: List<SelectionItem>?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfDepartureAirportsLeafs)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDepartureAirportsLeafs)
            }
            _tmpDepartureAirportsLeafs = selectionItemListConverter.fromJson(_tmp_1)
            val _tmpWhereTo: List<SelectionItem>?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfWhereTo)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWhereTo)
            }
            _tmpWhereTo = selectionItemListConverter.fromJson(_tmp_2)
            val _tmpDepartureDate: Date?
            val _tmp_3: Long?
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDepartureDate)
            }
            _tmpDepartureDate = dateConverter.toDate(_tmp_3)
            val _tmpDuration: List<DurationOption>?
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDuration)
            }
            _tmpDuration = durationListConverter.fromJson(_tmp_4)
            val _tmpFlexibility: List<FlexibleOption>?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfFlexibility)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFlexibility)
            }
            _tmpFlexibility = flexibleListConverter.fromJson(_tmp_5)
            val _tmpPassengers: List<PaxPassengerModel>?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPassengers)
            }
            _tmpPassengers = passengerListConverter.fromJson(_tmp_6)
            val _tmpFormType: HolidayFormType
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfFormType)
            _tmpFormType = holidayFormTypeConverter.fromOrdinal(_tmp_7)
            _result = ZendeRaFormEntity(_tmpDepartureAirports,_tmpDepartureAirportsLeafs,_tmpWhereTo,_tmpDepartureDate,_tmpDuration,_tmpFlexibility,_tmpPassengers,_tmpFormType)
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            _result.id = _tmpId
          } else {
            _result = null
          }
          // A Single cannot carry null, so a type with no row fails with EmptyResultSetException,
          // whose message includes the SQL, instead of emitting.
          if (_result == null) {
            throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The pooled query is shared by every run of call, so it is released only when this callable
      // object is finalised, not in the finally above.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Runs the query while the LiveData is observed and again whenever a write through this database
   * invalidates holiday_search_latest_form. The false flag means the callable is not run inside a
   * transaction.
   */
  public override fun getZendeRaFormLiveData(type: HolidayFormType):
      LiveData<ZendeRaFormEntity?> {
    val _sql: String = "SELECT * FROM holiday_search_latest_form WHERE formType LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, holidayFormTypeConverter.toOrdinal(type).toLong())
    // Any change to the table, even to rows of another type, triggers a re-query, so observers can
    // receive an equal entity again.
    return __db.invalidationTracker.createLiveData(arrayOf("holiday_search_latest_form"), false,
        object : Callable<ZendeRaFormEntity?> {
      public override fun call(): ZendeRaFormEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfDepartureAirports: Int = getColumnIndexOrThrow(_cursor,
              "departure_airports")
          val _cursorIndexOfDepartureAirportsLeafs: Int = getColumnIndexOrThrow(_cursor,
              "departure_airports_leafs")
          val _cursorIndexOfWhereTo: Int = getColumnIndexOrThrow(_cursor, "where_to")
          val _cursorIndexOfDepartureDate: Int = getColumnIndexOrThrow(_cursor, "departure_date")
          val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
          val _cursorIndexOfFlexibility: Int = getColumnIndexOrThrow(_cursor, "flexibility")
          val _cursorIndexOfPassengers: Int = getColumnIndexOrThrow(_cursor, "passenger_map")
          val _cursorIndexOfFormType: Int = getColumnIndexOrThrow(_cursor, "formType")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
          val _result: ZendeRaFormEntity?
          if (_cursor.moveToFirst()) {
            val _tmpDepartureAirports: List<SelectionItem>?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfDepartureAirports)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDepartureAirports)
            }
            _tmpDepartureAirports = selectionItemListConverter.fromJson(_tmp)
            val _tmpDepartureAirportsLeafs: List<SelectionItem>?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfDepartureAirportsLeafs)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDepartureAirportsLeafs)
            }
            _tmpDepartureAirportsLeafs = selectionItemListConverter.fromJson(_tmp_1)
            val _tmpWhereTo: List<SelectionItem>?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfWhereTo)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWhereTo)
            }
            _tmpWhereTo = selectionItemListConverter.fromJson(_tmp_2)
            val _tmpDepartureDate: Date?
            val _tmp_3: Long?
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDepartureDate)
            }
            _tmpDepartureDate = dateConverter.toDate(_tmp_3)
            val _tmpDuration: List<DurationOption>?
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDuration)
            }
            _tmpDuration = durationListConverter.fromJson(_tmp_4)
            val _tmpFlexibility: List<FlexibleOption>?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfFlexibility)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFlexibility)
            }
            _tmpFlexibility = flexibleListConverter.fromJson(_tmp_5)
            val _tmpPassengers: List<PaxPassengerModel>?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPassengers)
            }
            _tmpPassengers = passengerListConverter.fromJson(_tmp_6)
            val _tmpFormType: HolidayFormType
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfFormType)
            _tmpFormType = holidayFormTypeConverter.fromOrdinal(_tmp_7)
            _result = ZendeRaFormEntity(_tmpDepartureAirports,_tmpDepartureAirportsLeafs,_tmpWhereTo,_tmpDepartureDate,_tmpDuration,_tmpFlexibility,_tmpPassengers,_tmpFormType)
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            _result.id = _tmpId
          } else {
            // No matching row gives null, which observers receive as the current value.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Same release-on-finalise rule as the Single path: the statement must outlive every
      // re-query of this LiveData.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits the current row on subscription and again after each invalidation of the table. The
   * nullable callable is cast to a non-null Callable to fit createFlowable.
   */
  public override fun getZendeRaFormDataFlowable(type: HolidayFormType):
      Flowable<ZendeRaFormEntity> {
    val _sql: String = "SELECT * FROM holiday_search_latest_form WHERE formType LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, holidayFormTypeConverter.toOrdinal(type).toLong())
    // Covers the cast at the end of this expression. The callable can still return null at run
    // time, and that null is relied on below.
    @Suppress("UNCHECKED_CAST")
    return createFlowable(__db, false, arrayOf("holiday_search_latest_form"), (object :
        Callable<ZendeRaFormEntity?> {
      public override fun call(): ZendeRaFormEntity? {
        // Runs once per emission, reading from the same bound statement every time.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfDepartureAirports: Int = getColumnIndexOrThrow(_cursor,
              "departure_airports")
          val _cursorIndexOfDepartureAirportsLeafs: Int = getColumnIndexOrThrow(_cursor,
              "departure_airports_leafs")
          val _cursorIndexOfWhereTo: Int = getColumnIndexOrThrow(_cursor, "where_to")
          val _cursorIndexOfDepartureDate: Int = getColumnIndexOrThrow(_cursor, "departure_date")
          val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "duration")
          val _cursorIndexOfFlexibility: Int = getColumnIndexOrThrow(_cursor, "flexibility")
          val _cursorIndexOfPassengers: Int = getColumnIndexOrThrow(_cursor, "passenger_map")
          val _cursorIndexOfFormType: Int = getColumnIndexOrThrow(_cursor, "formType")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
          val _result: ZendeRaFormEntity?
          if (_cursor.moveToFirst()) {
            val _tmpDepartureAirports: List<SelectionItem>?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfDepartureAirports)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDepartureAirports)
            }
            _tmpDepartureAirports = selectionItemListConverter.fromJson(_tmp)
            val _tmpDepartureAirportsLeafs: List<SelectionItem>?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfDepartureAirportsLeafs)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDepartureAirportsLeafs)
            }
            _tmpDepartureAirportsLeafs = selectionItemListConverter.fromJson(_tmp_1)
            val _tmpWhereTo: List<SelectionItem>?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfWhereTo)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfWhereTo)
            }
            _tmpWhereTo = selectionItemListConverter.fromJson(_tmp_2)
            val _tmpDepartureDate: Date?
            val _tmp_3: Long?
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDepartureDate)
            }
            _tmpDepartureDate = dateConverter.toDate(_tmp_3)
            val _tmpDuration: List<DurationOption>?
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDuration)
            }
            _tmpDuration = durationListConverter.fromJson(_tmp_4)
            val _tmpFlexibility: List<FlexibleOption>?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfFlexibility)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFlexibility)
            }
            _tmpFlexibility = flexibleListConverter.fromJson(_tmp_5)
            val _tmpPassengers: List<PaxPassengerModel>?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPassengers)
            }
            _tmpPassengers = passengerListConverter.fromJson(_tmp_6)
            val _tmpFormType: HolidayFormType
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfFormType)
            _tmpFormType = holidayFormTypeConverter.fromOrdinal(_tmp_7)
            _result = ZendeRaFormEntity(_tmpDepartureAirports,_tmpDepartureAirportsLeafs,_tmpWhereTo,_tmpDepartureDate,_tmpDuration,_tmpFlexibility,_tmpPassengers,_tmpFormType)
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            // id is set after construction, exactly as in the other three read paths; all four
            // copies must be edited together when columns change.
            _result.id = _tmpId
          } else {
            // No matching row: null lets the Flowable skip the emission
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released only when the callable is finalised, because each invalidation reruns call with
      // this same statement.
      protected fun finalize() {
        _statement.release()
      }
    } as Callable<ZendeRaFormEntity>))
  }

  /**
   * Blocking count of the rows of one form type; for example, three rows stored with ordinal 1
   * return 3 for that type.
   */
  public override fun countAllZendeRaFormData(type: HolidayFormType): Int {
    val _sql: String = "SELECT COUNT(*) FROM holiday_search_latest_form  WHERE formType LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindLong(1, holidayFormTypeConverter.toOrdinal(type).toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      // COUNT(*) yields its single value at column 0.
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      // Released right after the cursor closes, since nothing else holds this one-shot query.
      _statement.release()
    }
  }

  /**
   * The empty list reports that no converter instances have to be supplied from outside, since all
   * six are created by this class's fields.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}

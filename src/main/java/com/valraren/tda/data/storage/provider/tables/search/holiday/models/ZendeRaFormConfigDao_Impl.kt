/*
 * Reads and writes holiday search form configs in one table, turning list and object fields into
 * JSON strings on insert and back on read. Both reads share acquireByCountryCode for the query and
 * readEntity for mapping a row, and differ only on an empty result: the Single fails while the
 * Flowable waits. Writes go through a reusable insertion adapter or a shared delete statement,
 * each inside a transaction that commits only when the statement succeeds.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.valraren.network.models.response.search.holiday.config.Defaults
import com.valraren.network.models.response.search.holiday.config.Party
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import holiday.search.serialization.DurationOptionTypeProvider
import holiday.search.serialization.FlexibleOptionTypeProvider
import holiday.search.serialization.PartyType
import holiday.search.serialization.StringListTypeProvider
import holiday.search.serialization.ZendeRaDefaultsType
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Room DAO for the holiday_search_form_config table. Lists and objects are stored as JSON text
 * through the entity's and the database's converters.
 */
public class ZendeRaFormConfigDao_Impl(
  private val __db: RoomDatabase,
) : ZendeRaFormConfigDao {
  private val __stringListConverter: StringListTypeProvider = StringListTypeProvider()

  private val __flexibleOptionConverter: FlexibleOptionTypeProvider = FlexibleOptionTypeProvider()

  private val __durationOptionConverter: DurationOptionTypeProvider = DurationOptionTypeProvider()

  private val __partyConverter: PartyType = PartyType()

  private val __defaultsConverter: ZendeRaDefaultsType = ZendeRaDefaultsType()

  /**
   * INSERT OR REPLACE replaces a row whose key clashes, and through nullif an id of 0 is written
   * as NULL rather than 0. bind fills the twelve placeholders in the column order of the SQL, so
   * adding a column means changing both lists together.
   */
  private val __insertionAdapterOfZendeRaFormConfigEntity:
      EntityInsertionAdapter<ZendeRaFormConfigEntity> =
      object : EntityInsertionAdapter<ZendeRaFormConfigEntity>(__db) {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `holiday_search_form_config` (`country_code`,`time_stamp`,`displayed_fields`,`fields_required_to_perform_search`,`default_flexibility_options`,`default_duration_options`,`party`,`defaults`,`default_sorting_option_id`,`is_from_group_id_supported`,`is_to_group_id_supported`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

    public override fun bind(statement: SupportSQLiteStatement, `value`: ZendeRaFormConfigEntity) {
      bindNullable(statement, 1, value.countryCode)
      statement.bindLong(2, value.timeStamp)
      // Columns 3, 4, 7 and 8 skip the converter and bind NULL when the field is null; columns 5
      // and 6 pass the field to the converter as is and bind whatever it returns.
      bindNullable(statement, 3, value.displayedFields?.let { __stringListConverter.toJson(it) })
      bindNullable(statement, 4, value.fieldsRequiredToPerformSearch?.let { __stringListConverter.toJson(it) })
      bindNullable(statement, 5, __flexibleOptionConverter.toJson(value.defaultFlexibilityOptions))
      bindNullable(statement, 6, __durationOptionConverter.toJson(value.defaultDurationOptions))
      bindNullable(statement, 7, value.party?.let { __partyConverter.toJson(it) })
      bindNullable(statement, 8, value.defaults?.let { __defaultsConverter.toJson(it) })
      bindNullable(statement, 9, value.defaultSortingOptionId)
      statement.bindLong(10, if (value.isFromGroupIdSupported) 1L else 0L)
      statement.bindLong(11, if (value.isToGroupIdSupported) 1L else 0L)
      statement.bindLong(12, value.id.toLong())
    }
  }

  /**
   * One compiled delete statement is shared; clearZendeRaFormConfig acquires it and releases it
   * afterwards so later calls can reuse it.
   */
  private val __preparedStmtOfClearZendeRaFormConfig: SharedSQLiteStatement =
      object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = ZendeRaFormConfigDao.DELETE_ALL
  }

  /**
   * Chooses bindNull or bindString from the value, so a null field is stored as SQL NULL.
   */
  private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindString(index, value)
    }
  }

  /**
   * Maps the cursor's current row, so the caller must already have moved to a row. Each column
   * index is looked up by name, and a column missing from the result throws instead of reading the
   * wrong one.
   */
  private fun readEntity(_cursor: Cursor): ZendeRaFormConfigEntity {
    val _cursorIndexOfCountryCode: Int = getColumnIndexOrThrow(_cursor, "country_code")
    val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, "time_stamp")
    val _cursorIndexOfDisplayedFields: Int = getColumnIndexOrThrow(_cursor, "displayed_fields")
    val _cursorIndexOfFieldsRequired: Int =
        getColumnIndexOrThrow(_cursor, "fields_required_to_perform_search")
    val _cursorIndexOfFlexibility: Int = getColumnIndexOrThrow(_cursor, "default_flexibility_options")
    val _cursorIndexOfDuration: Int = getColumnIndexOrThrow(_cursor, "default_duration_options")
    val _cursorIndexOfParty: Int = getColumnIndexOrThrow(_cursor, "party")
    val _cursorIndexOfDefaults: Int = getColumnIndexOrThrow(_cursor, "defaults")
    val _cursorIndexOfSorting: Int = getColumnIndexOrThrow(_cursor, "default_sorting_option_id")
    val _cursorIndexOfFromGroup: Int = getColumnIndexOrThrow(_cursor, "is_from_group_id_supported")
    val _cursorIndexOfToGroup: Int = getColumnIndexOrThrow(_cursor, "is_to_group_id_supported")
    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
    fun text(index: Int): String? = if (_cursor.isNull(index)) null else _cursor.getString(index)
    // The flexibility, duration, party and defaults converters get the raw text, which may be
    // null; the two string lists are converted only when their text is present.
    val _tmpFlexibility: List<FlexibleOption>? =
        __flexibleOptionConverter.fromJson(text(_cursorIndexOfFlexibility))
    val _tmpDuration: List<DurationOption>? =
        __durationOptionConverter.fromJson(text(_cursorIndexOfDuration))
    val _tmpParty: Party? = __partyConverter.fromJson(text(_cursorIndexOfParty))
    val _tmpDefaults: Defaults? = __defaultsConverter.fromJson(text(_cursorIndexOfDefaults))
    val _result = ZendeRaFormConfigEntity(
        countryCode = text(_cursorIndexOfCountryCode),
        timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp),
        displayedFields = text(_cursorIndexOfDisplayedFields)?.let { __stringListConverter.fromJson(it) },
        fieldsRequiredToPerformSearch =
            text(_cursorIndexOfFieldsRequired)?.let { __stringListConverter.fromJson(it) },
        defaultFlexibilityOptions = _tmpFlexibility,
        defaultDurationOptions = _tmpDuration,
        party = _tmpParty,
        defaults = _tmpDefaults,
        defaultSortingOptionId = text(_cursorIndexOfSorting),
        isFromGroupIdSupported = _cursor.getInt(_cursorIndexOfFromGroup) != 0,
        isToGroupIdSupported = _cursor.getInt(_cursorIndexOfToGroup) != 0,
    )
    _result.id = _cursor.getInt(_cursorIndexOfId)
    return _result
  }

  /**
   * Builds the query shared by both reads. A row with a NULL country_code always matches; for
   * countryCode "GB" a row with "gb" also matches, since LIKE ignores ASCII case. A null
   * countryCode binds NULL, and LIKE NULL is never true, so then only rows with a NULL country
   * match.
   */
  private fun acquireByCountryCode(countryCode: String?): RoomSQLiteQuery {
    val _sql: String = "SELECT * FROM holiday_search_form_config WHERE country_code  IS NULL OR country_code LIKE ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (countryCode == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, countryCode)
    }
    return _statement
  }

  /**
   * The statement is built once when this is called; each subscription runs call, which maps the
   * first row of the result or fails the Single with EmptyResultSetException when there is none,
   * closing the cursor either way.
   */
  public override fun getZendeRaFormConfig(countryCode: String?): Single<ZendeRaFormConfigEntity> {
    val _statement: RoomSQLiteQuery = acquireByCountryCode(countryCode)
    return RxRoom.createSingle(object : Callable<ZendeRaFormConfigEntity> {
      public override fun call(): ZendeRaFormConfigEntity {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          if (!_cursor.moveToFirst()) {
            throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
          }
          return readEntity(_cursor)
        } finally {
          _cursor.close()
        }
      }

      // The statement is released only when the callable is garbage-collected, so every
      // subscription to the same Single reuses the bound statement.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The Flowable runs the query when subscribed and again after each change to
   * holiday_search_form_config; the false argument runs it outside a transaction.
   */
  public override fun getZendeRaFormConfigFlowable(countryCode: String?):
      Flowable<ZendeRaFormConfigEntity> {
    val _statement: RoomSQLiteQuery = acquireByCountryCode(countryCode)
    // A change to the table runs the query again; no emission happens while it has no row.
    val _callable = object : Callable<ZendeRaFormConfigEntity?> {
      public override fun call(): ZendeRaFormConfigEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return if (_cursor.moveToFirst()) readEntity(_cursor) else null
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    }
    // A null from the callable is skipped, as Room does for a query with no row.
    @Suppress("UNCHECKED_CAST")
    return RxRoom.createFlowable(__db, false, arrayOf("holiday_search_form_config"),
        _callable as Callable<ZendeRaFormConfigEntity>)
  }

  /**
   * If insert throws, endTransaction runs without setTransactionSuccessful and the insert is
   * rolled back; the first call fails when a suspending transaction is open.
   */
  public override fun addZendeRaFormConfig(config: ZendeRaFormConfigEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfZendeRaFormConfigEntity.insert(config)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun clearZendeRaFormConfig() {
    __db.assertNotSuspendingTransaction()
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearZendeRaFormConfig.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfClearZendeRaFormConfig.release(_stmt)
    }
  }
}

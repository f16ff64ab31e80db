/*
 * Implements ExcursionSearchDao directly on a RoomDatabase. Three shared statements are built once
 * in init and serve the delete and the two _id 0 updates. An insertion adapter serves inserts, and
 * two read paths map the first table row to an ExcursionSearchFormEntity. The type column goes
 * through DestinationTypeProvider and the date columns through DateConverter in both directions,
 * so the stored encodings depend on those converters. Each write runs in its own transaction. The
 * upsert overrides open an outer transaction so that their nested update and insert commit or roll
 * back together.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.lifecycle.LiveData
import androidx.room.EmptyResultSetException
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.typeconverters.DateConverter
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.Callable
import search.destination.DestinationTypeProvider

class ExcursionSearchDaoImpl(
    private val database: RoomDatabase,
) : ExcursionSearchDao {

    // region [EntityInsertionAdapter]
    private val insertionAdapter: EntityInsertionAdapter<ExcursionSearchFormEntity>

    /**
     * Converts DestinationType to and from the string in the type column; shared by inserts, form
     * updates and both reads.
     */
    private val jsonConverter = DestinationTypeProvider()

    /**
     * Converts Date to and from the Long kept in dateFrom and dateTo; a null conversion result is
     * bound as SQL NULL.
     */
    private val dateConverter = DateConverter()
    // endregion

    // region [SharedSQLiteStatement]
    private val deleteStatement: SharedSQLiteStatement
    /**
     * Reused compiled UPDATE: each use must acquire, bind, execute and then release it, in that
     * order, as updateForm does.
     */
    private val updateFormStatement: SharedSQLiteStatement
    /**
     * Same acquire, bind, execute and release cycle as the form statement, used only by
     * deleteDateRange.
     */
    private val updateDatesStatement: SharedSQLiteStatement
    // endregion

    init {
        // The column order in the INSERT fixes the bind positions below: 1 placeId up to 7
        // bookingReservationCode, then 8 for _id.
        this.insertionAdapter = object :
            EntityInsertionAdapter<ExcursionSearchFormEntity>(database) {
            override fun createQuery(): String {
                // OR REPLACE removes a conflicting row with the same key and writes this one,
                // instead of failing.
                return "INSERT OR REPLACE INTO `excursion_search_form` (`placeId`,`title`,`hint`,`type`,`dateFrom`,`dateTo`,`bookingReservationCode`,`_id`) VALUES (?,?,?,?,?,?,?,?)"
            }

            // Every nullable field explicitly binds NULL when absent, so no value from an earlier
            // use of the reused statement stays bound.
            override fun bind(statement: SupportSQLiteStatement, value: ExcursionSearchFormEntity) {
                value.placeId?.let {
                    statement.bindString(VAL1, it)
                } ?: statement.bindNull(VAL1)
                value.title?.let {
                    statement.bindString(VAL2, it)
                } ?: statement.bindNull(VAL2)
                value.hint?.let {
                    statement.bindString(VAL3, it)
                } ?: statement.bindNull(VAL3)

                // The type is stored as the converter's string output; a null result binds NULL at
                // position 4.
                val tmp = jsonConverter.toJson(value.type)
                tmp?.let {
                    statement.bindString(4, tmp)
                } ?: statement.bindNull(4)

                // For example, a null dateFrom makes fromDate yield null, so position 5 is bound
                // as NULL.
                val tmp_1 = dateConverter.fromDate(value.dateFrom)
                tmp_1?.let {
                    statement.bindLong(5, it)
                } ?: statement.bindNull(5)

                val tmp_2 = dateConverter.fromDate(value.dateTo)
                tmp_2?.let {
                    statement.bindLong(6, it)
                } ?: statement.bindNull(6)

                // Position 7 gets the reservation code or NULL.
                value.bookingReservationCode?.let {
                    statement.bindString(7, it)
                } ?: statement.bindNull(7)

                // rowId is always bound as given, so an entity with rowId 0 is written at _id 0,
                // the row both UPDATE statements target.
                statement.bindLong(8, value.rowId.toLong())
            }
        }
        // Deletes every row; no parameters need binding.
        deleteStatement = object : SharedSQLiteStatement(database) {
            public override fun createQuery(): String {
                return "DELETE FROM excursion_search_form"
            }
        }
        updateFormStatement = object : SharedSQLiteStatement(database) {
            public override fun createQuery(): String {
                // Bind order is 1 placeId, 2 title, 3 hint, 4 type, 5 bookingReservationCode,
                // matching updateForm. The dates are not touched.
                return "UPDATE excursion_search_form SET placeId = ?, title = ?, hint = ?, type = ?, bookingReservationCode = ? WHERE _id = 0"
            }
        }
        updateDatesStatement = object : SharedSQLiteStatement(database) {
            public override fun createQuery(): String {
                // Bind order is 1 dateFrom and 2 dateTo; the other columns keep their values.
                return "UPDATE excursion_search_form SET dateFrom = ?, dateTo = ? WHERE _id = 0"
            }
        }
    }

    /**
     * Clears the table inside its own transaction. The statement is released in finally, so it is
     * returned even if the delete throws.
     */
    override fun deleteAll() {
        // Room rejects this blocking call while a suspending transaction is open.
        database.assertNotSuspendingTransaction()
        val statement = deleteStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteStatement.release(statement)
        }
    }

    /**
     * Returns LiveData that reruns the query each time Room reports a change to
     * excursion_search_form. It emits the first row, or null when the table is empty.
     */
    override fun observeAll(): LiveData<ExcursionSearchFormEntity?> {
        val sql = "SELECT * FROM excursion_search_form"
        // The query object is acquired once and reused on every rerun. It is released only in
        // finalize, because reruns can happen for as long as the LiveData lives.
        val roomSql = RoomSQLiteQuery.acquire(sql, 0)
        // false means the callable is not wrapped in a transaction when it runs.
        return database.invalidationTracker.createLiveData(arrayOf("excursion_search_form"), false, object : Callable<ExcursionSearchFormEntity?> {
            override fun call(): ExcursionSearchFormEntity? {
                // use closes the cursor after mapping, including when mapping throws.
                return DBUtil.query(database, roomSql, false, null).use { _cursor ->
                    val _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId")
                    val _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
                    val _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint")
                    val _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFrom")
                    val _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo")
                    val _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReservationCode")
                    val _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id")
                    val _result: ExcursionSearchFormEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpPlaceId: String?
                        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                            _tmpPlaceId = null
                        } else {
                            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId)
                        }
                        val _tmpTitle: String?
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        }
                        val _tmpHint: String?
                        if (_cursor.isNull(_cursorIndexOfHint)) {
                            _tmpHint = null
                        } else {
                            _tmpHint = _cursor.getString(_cursorIndexOfHint)
                        }
                        val _tmpType: DestinationType?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType)
                        }
                        // The raw string, or null, goes straight to the converter, which decides
                        // the resulting type.
                        _tmpType = jsonConverter.fromJson(_tmp)
                        val _tmpDateFrom: Date?
                        val _tmp_1: Long?
                        if (_cursor.isNull(_cursorIndexOfDateFrom)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDateFrom)
                        }
                        // A NULL column reaches toDate as null, and the same holds for dateTo
                        // below.
                        _tmpDateFrom = dateConverter.toDate(_tmp_1)
                        val _tmpDateTo: Date?
                        val _tmp_2: Long?
                        if (_cursor.isNull(_cursorIndexOfDateTo)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDateTo)
                        }
                        _tmpDateTo = dateConverter.toDate(_tmp_2)
                        val _tmpBookingReservationCode: String?
                        if (_cursor.isNull(_cursorIndexOfBookingReservationCode)) {
                            _tmpBookingReservationCode = null
                        } else {
                            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode)
                        }
                        _result = ExcursionSearchFormEntity(
                            _tmpPlaceId,
                            _tmpTitle!!, _tmpHint, _tmpType, _tmpDateFrom,
                            _tmpDateTo,
                            _tmpBookingReservationCode
                        )
                        // rowId is filled in separately from the constructor arguments, from the
                        // _id column.
                        _result.rowId = _cursor.getInt(_cursorIndexOfRowId)
                    } else {
                        // An empty table yields null, which the LiveData emits as its value.
                        _result = null
                    }
                    _result
                }
            }

            // Returns the query object to Room's pool once this callable is garbage collected.
            protected fun finalize() {
                roomSql.release()
            }
        })
    }

    /**
     * Returns a Single that runs the query for each subscriber and emits the first row. It fails
     * with EmptyResultSetException when the table has no row.
     */
    override fun loadAll(): Single<ExcursionSearchFormEntity> {
        val sql = "SELECT * FROM excursion_search_form"
        // Released in finalize, like the query in observeAll, so repeated subscriptions can reuse
        // it.
        val roomSql = RoomSQLiteQuery.acquire(sql, 0)
        return RxRoom.createSingle(object : Callable<ExcursionSearchFormEntity> {
            override fun call(): ExcursionSearchFormEntity {
                return DBUtil.query(database, roomSql, false, null).use { _cursor ->
                    val _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId")
                    val _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title")
                    val _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint")
                    val _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFrom")
                    val _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo")
                    val _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReservationCode")
                    val _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id")
                    val _result: ExcursionSearchFormEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpPlaceId: String?
                        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                            _tmpPlaceId = null
                        } else {
                            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId)
                        }
                        // The title is read here and later asserted non-null, exactly as in
                        // observeAll.
                        val _tmpTitle: String?
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        }
                        val _tmpHint: String?
                        if (_cursor.isNull(_cursorIndexOfHint)) {
                            _tmpHint = null
                        } else {
                            _tmpHint = _cursor.getString(_cursorIndexOfHint)
                        }
                        val _tmpType: DestinationType?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType)
                        }
                        _tmpType = jsonConverter.fromJson(_tmp)
                        val _tmpDateFrom: Date?
                        val _tmp_1: Long?
                        if (_cursor.isNull(_cursorIndexOfDateFrom)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDateFrom)
                        }
                        _tmpDateFrom = dateConverter.toDate(_tmp_1)
                        val _tmpDateTo: Date?
                        val _tmp_2: Long?
                        if (_cursor.isNull(_cursorIndexOfDateTo)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDateTo)
                        }
                        _tmpDateTo = dateConverter.toDate(_tmp_2)
                        val _tmpBookingReservationCode: String?
                        if (_cursor.isNull(_cursorIndexOfBookingReservationCode)) {
                            _tmpBookingReservationCode = null
                        } else {
                            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode)
                        }
                        _result = ExcursionSearchFormEntity(
                            _tmpPlaceId,
                            _tmpTitle!!, _tmpHint, _tmpType, _tmpDateFrom,
                            _tmpDateTo,
                            _tmpBookingReservationCode
                        )
                        _result.rowId = _cursor.getInt(_cursorIndexOfRowId)
                    } else {
                        _result = null
                    }
                    // Turns an empty table into an error instead of a null value, because a Single
                    // cannot emit null; subscribers must handle that error.
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " + roomSql.sql)
                    }
                    _result
                }
            }

            protected fun finalize() {
                roomSql.release()
            }
        })
    }

    /**
     * Runs the interface's default body (update first, insert only if nothing changed) inside one
     * outer transaction.
     */
    override fun upsertDates(dateFrom: Date?, dateTo: Date?) {
        database.beginTransaction()
        try {
            super.upsertDates(dateFrom, dateTo)
            // Reached only if both steps return; an exception skips it, so endTransaction rolls
            // back the update as well.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Wraps the default upsertSearchForm body in an outer transaction so that its update and
     * possible insert succeed or fail together.
     */
    override fun upsertSearchForm(
        placeId: String?,
        title: String,
        hint: String?,
        type: DestinationType?,
        bookingReservationCode: String?
    ) {
        database.beginTransaction()
        try {
            super.upsertSearchForm(placeId, title, hint, type, bookingReservationCode)
            // Marks success only after the default body returns without throwing.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Inserts or replaces the entity and returns the SQLite row id of the written row.
     */
    override fun insertForm(searchForm: ExcursionSearchFormEntity): Long {
        database.assertNotSuspendingTransaction()
        // Opens its own transaction; when called from an upsert, it nests inside the outer one.
        database.beginTransaction()
        try {
            val _result = insertionAdapter.insertAndReturnId(searchForm)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Sets both dates on the _id 0 row and returns the count of changed rows. For example, with no
     * row at _id 0 it returns 0, and upsertDates then inserts.
     */
    override fun deleteDateRange(dateFrom: Date?, dateTo: Date?): Int {
        database.assertNotSuspendingTransaction()
        val statement = updateDatesStatement.acquire()
        // Position 1 is dateFrom and position 2 is dateTo, matching the placeholders of the
        // statement.
        var _argIndex = 1
        val _tmp = dateConverter.fromDate(dateFrom)
        // A null date binds NULL, so it clears the stored date rather than keeping it.
        if (_tmp == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1 = dateConverter.fromDate(dateTo)
        if (_tmp_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmp_1)
        }
        database.beginTransaction()
        try {
            val _result: Int = statement.executeUpdateDelete()
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
            // Released in finally, so the shared statement is returned even when execution throws.
            updateDatesStatement.release(statement)
        }
    }

    /**
     * Overwrites the five form columns of the _id 0 row, leaves the dates untouched, and returns
     * the number of rows changed.
     */
    override fun updateForm(
        placeId: String?,
        title: String?,
        hint: String?,
        type: DestinationType?,
        bookingReservationCode: String?
    ): Int {
        // Blocking call; Room rejects it while a suspending transaction is open.
        database.assertNotSuspendingTransaction()
        val statement = updateFormStatement.acquire()
        var _argIndex = 1
        if (placeId == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, placeId)
        }
        _argIndex = 2
        if (title == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, title)
        }
        _argIndex = 3
        if (hint == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, hint)
        }
        _argIndex = 4
        // The type goes through the same converter as on insert, so an updated row reads back the
        // same way as an inserted one.
        val _tmp = jsonConverter.toJson(type)
        if (_tmp == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmp)
        }
        _argIndex = 5
        if (bookingReservationCode == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, bookingReservationCode)
        }
        // The statement is bound before the transaction opens; only the execution runs inside it.
        database.beginTransaction()
        try {
            val _result: Int = statement.executeUpdateDelete()
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
            // Releasing returns the statement for reuse, and its old bindings are overwritten on
            // the next call.
            updateFormStatement.release(statement)
        }
    }

    /**
     * Bind positions for the first three INSERT columns; the remaining positions are written as
     * literals in bind.
     */
    private companion object {
        const val VAL1 = 1
        const val VAL2 = 2
        const val VAL3 = 3
    }

}

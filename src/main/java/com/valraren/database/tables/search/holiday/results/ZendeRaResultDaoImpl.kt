/*
 * Implements the holiday result DAO on RoomDatabase. Writes go through a prepared INSERT OR
 * REPLACE adapter and a shared DELETE statement. Reads run SQL through DBUtil.query and map each
 * cursor row back into ZendeRaResultEntity with the Holiday and Info JSON converters. The Rx reads
 * wrap their query in a Callable that RxRoom runs on subscription, while getResultsAfterKey and
 * countResultsBeforeKey run on the calling thread. getZendeRaResultsFactory and loadPage first
 * hand an expiry cutoff to the paging config DAO inside one transaction, then return a paging
 * factory or a page.
 */
package com.valraren.database.tables.search.holiday.results

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.holiday.HolidayClassRef
import app.holiday.InfoClassRef
import com.valraren.database.models.search.holiday.results.Holiday
import com.valraren.database.models.search.holiday.results.Info
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao.Companion.COLUMN_ID
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao.Companion.COLUMN_PAGED_REQUEST_DATA_HASH
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao.Companion.COLUMN_REQUEST_DATA_HASH
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao.Companion.COLUMN_RESULT
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao.Companion.COLUMN_RESULT_INFO_LINE
import com.valraren.database.tables.search.holiday.results.ZendeRaResultDao.Companion.PAGING_DATA_VALIDITY
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Implements the DAO directly on RoomDatabase. The SQL and column names here must stay in step
 * with the constants in ZendeRaResultDao.
 */
class ZendeRaResultDaoImpl(private val __db: RoomDatabase) : ZendeRaResultDao {

    /**
     * Prepared once in init and reused by insertAll for every entity in a batch.
     */
    private val __insertionAdapterOfZendeRaResultEntity:
            EntityInsertionAdapter<ZendeRaResultEntity>

    /**
     * JSON converter for the result column, used both when binding inserts and when reading rows
     * back.
     */
    private val __holidayClassRef: HolidayClassRef = HolidayClassRef()

    /**
     * Converter for the info-line column, used on both the write and the read paths.
     */
    private val __infoClassRef: InfoClassRef = InfoClassRef()

    // The paged data sources (Java) read the same converters under these names.
    @JvmField
    val holidayConverter: HolidayClassRef = __holidayClassRef

    @JvmField
    val infoConverter: InfoClassRef = __infoClassRef

    /**
     * Compiled DELETE that is reused across deleteAll calls through acquire and release.
     */
    private val __deleteAllPagedHolidayExcursionSearchResultsStatement:
            SharedSQLiteStatement


    init {

        this.__insertionAdapterOfZendeRaResultEntity = object :
            EntityInsertionAdapter<ZendeRaResultEntity>(__db) {
            // The column order fixes the bind indices used below: 1 result, 2 info line, 3 request
            // hash, 4 paged hash, 5 _id. nullif(?, 0) turns an id of 0 into NULL, so SQLite
            // assigns a new rowid; an entity with id 7 instead replaces row 7.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `holiday_search_result` (`result`,`result_info_line`," +
                        "`request_data_hash`,`paged_request_data_hash`,`_id`) " +
                        "VALUES (?,?,?,?,nullif(?, 0))"

            override fun bind(statement: SupportSQLiteStatement, value: ZendeRaResultEntity) {
                // A null JSON string is bound as SQL NULL rather than as text.
                val _tmp: String? = __holidayClassRef.toJson(value.holiday)
                if (_tmp == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmp)
                }
                val _tmp_1: String? = __infoClassRef.toJson(value.holidayInfoLine)
                if (_tmp_1 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp_1)
                }
                // The hashes are widened because bindLong takes a Long; a negative hash keeps its
                // sign.
                statement.bindLong(3, value.requestDataHash.toLong())
                statement.bindLong(4, value.pagedRequestDataHash.toLong())
                // Binds 0 for an entity that has never been saved, and the nullif above turns that
                // into NULL.
                statement.bindLong(5, value.id.toLong())
            }
        }
        // Shared DELETE used by deleteAll; it clears every request hash and does not touch the
        // paging config table.
        this.__deleteAllPagedHolidayExcursionSearchResultsStatement =
            ZendeRaResultDeleteStatement(__db)
    }

    override fun insertAll(zendeRaResults: List<ZendeRaResultEntity>) {
        // Room's check that this blocking call is not made from inside a suspending (coroutine)
        // transaction.
        __db.assertNotSuspendingTransaction()
        // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        __db.beginTransaction()
        try {
            __insertionAdapterOfZendeRaResultEntity.insert(zendeRaResults)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement =
            __deleteAllPagedHolidayExcursionSearchResultsStatement.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // Release sits in finally, after endTransaction, so the statement returns to the pool
            // even when the delete fails.
            __deleteAllPagedHolidayExcursionSearchResultsStatement.release(_stmt)
        }
    }

    override fun getResultsSingle(requestDataHash: Int): Single<List<ZendeRaResultEntity>> {
        val _sql: String =
            "SELECT * FROM holiday_search_result  WHERE request_data_hash LIKE ?"
        // Acquires a pooled query with one bind slot. The hash goes into slot 1 now, before the
        // Single exists, so every subscription queries the same hash.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, requestDataHash.toLong())
        return RxRoom.createSingle(object : Callable<List<ZendeRaResultEntity>> {
            // The pooled statement is given back only when this Callable is garbage-collected, not
            // after call(), so it stays bound for repeated subscriptions.
            protected fun finalize() {
                _statement.release()
            }

            // Runs on each subscription. The cursor is closed in finally whether the mapping
            // succeeds or throws.
            override fun call(): List<ZendeRaResultEntity> {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    // Column positions are looked up once per cursor; a missing column throws
                    // before any row is read.
                    val _cursorIndexOfResult: Int = getColumnIndexOrThrow(_cursor, COLUMN_RESULT)
                    val _cursorIndexOfResultInfoLine: Int = getColumnIndexOrThrow(
                        _cursor, COLUMN_RESULT_INFO_LINE
                    )
                    val _cursorIndexOfRequestDataHash: Int = getColumnIndexOrThrow(
                        _cursor,
                        COLUMN_REQUEST_DATA_HASH
                    )
                    val _cursorIndexOfPagedRequestDataHash: Int = getColumnIndexOrThrow(
                        _cursor, COLUMN_PAGED_REQUEST_DATA_HASH
                    )
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, COLUMN_ID)
                    val _result: MutableList<ZendeRaResultEntity> =
                        ArrayList<ZendeRaResultEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: ZendeRaResultEntity
                        val _tmpHoliday: Holiday
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfResult)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfResult)
                        }
                        // The holiday field is non-null in the entity, so a row whose JSON
                        // converts to null makes !! throw and fails the whole read.
                        _tmpHoliday = __holidayClassRef.fromJson(_tmp)!!
                        val _tmpHolidayInfoLine: Info?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfResultInfoLine)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfResultInfoLine)
                        }
                        // The info line may stay null, so there is no assertion here.
                        _tmpHolidayInfoLine = __infoClassRef.fromJson(_tmp_1)
                        val _tmpRequestDataHash: Int
                        // The hash columns are read back as Int, matching how they were written
                        // from Int.
                        _tmpRequestDataHash = _cursor.getInt(_cursorIndexOfRequestDataHash)
                        val _tmpPagedRequestDataHash: Int
                        _tmpPagedRequestDataHash = _cursor.getInt(_cursorIndexOfPagedRequestDataHash)
                        _item = ZendeRaResultEntity(
                            _tmpHoliday,
                            _tmpHolidayInfoLine,
                            _tmpRequestDataHash,
                            _tmpPagedRequestDataHash
                        )
                        // The id is not a constructor parameter, so it is set after construction
                        // from the _id column.
                        _item.id = _cursor.getInt(_cursorIndexOfId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Uses the same mapping as getResultsSingle, but a second bound argument caps the row count;
     * with limit 5, at most five rows come back.
     */
    override fun getResultsLimitSingle(requestDataHash: Int, limit: Int): Single<List<ZendeRaResultEntity>> {
        val _sql: String =
            "SELECT * FROM holiday_search_result  WHERE request_data_hash LIKE ? LIMIT ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        // Slot 1 takes the hash and slot 2 the limit, matching the order of the ? marks.
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, requestDataHash.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, limit.toLong())
        return RxRoom.createSingle(object : Callable<List<ZendeRaResultEntity>> {
            protected fun finalize() {
                _statement.release()
            }

            override fun call(): List<ZendeRaResultEntity> {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfResult: Int = getColumnIndexOrThrow(_cursor, COLUMN_RESULT)
                    val _cursorIndexOfResultInfoLine: Int = getColumnIndexOrThrow(
                        _cursor, COLUMN_RESULT_INFO_LINE
                    )
                    val _cursorIndexOfRequestDataHash: Int = getColumnIndexOrThrow(
                        _cursor,
                        COLUMN_REQUEST_DATA_HASH
                    )
                    val _cursorIndexOfPagedRequestDataHash: Int = getColumnIndexOrThrow(
                        _cursor, COLUMN_PAGED_REQUEST_DATA_HASH
                    )
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, COLUMN_ID)
                    val _result: MutableList<ZendeRaResultEntity> =
                        ArrayList<ZendeRaResultEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: ZendeRaResultEntity
                        val _tmpHoliday: Holiday
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfResult)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfResult)
                        }
                        _tmpHoliday = __holidayClassRef.fromJson(_tmp)!!
                        val _tmpHolidayInfoLine: Info?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfResultInfoLine)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfResultInfoLine)
                        }
                        _tmpHolidayInfoLine = __infoClassRef.fromJson(_tmp_1)
                        val _tmpRequestDataHash: Int
                        _tmpRequestDataHash = _cursor.getInt(_cursorIndexOfRequestDataHash)
                        val _tmpPagedRequestDataHash: Int
                        _tmpPagedRequestDataHash = _cursor.getInt(_cursorIndexOfPagedRequestDataHash)
                        _item = ZendeRaResultEntity(
                            _tmpHoliday,
                            _tmpHolidayInfoLine,
                            _tmpRequestDataHash,
                            _tmpPagedRequestDataHash
                        )
                        _item.id = _cursor.getInt(_cursorIndexOfId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Runs synchronously on the caller's thread. With currentKey 40 and limit 20 it returns up to
     * twenty rows of that hash whose _id exceeds 40, so passing the largest _id already read as
     * currentKey yields only rows with larger ids.
     */
    override fun getResultsAfterKey(requestDataHash: Int, currentKey: Int, limit: Int):
            List<ZendeRaResultEntity> {
        val _sql: String =
            "SELECT * FROM holiday_search_result  WHERE request_data_hash LIKE ? AND _id > ? LIMIT ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, requestDataHash.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, currentKey.toLong())
        _argIndex = 3
        _statement.bindLong(_argIndex, limit.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfResult: Int = getColumnIndexOrThrow(_cursor, COLUMN_RESULT)
            val _cursorIndexOfResultInfoLine: Int = getColumnIndexOrThrow(
                _cursor, COLUMN_RESULT_INFO_LINE
            )
            val _cursorIndexOfRequestDataHash: Int = getColumnIndexOrThrow(
                _cursor,
                COLUMN_REQUEST_DATA_HASH
            )
            val _cursorIndexOfPagedRequestDataHash: Int = getColumnIndexOrThrow(
                _cursor, COLUMN_PAGED_REQUEST_DATA_HASH
            )
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, COLUMN_ID)
            val _result: MutableList<ZendeRaResultEntity> =
                ArrayList<ZendeRaResultEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                var _item: ZendeRaResultEntity
                val _tmpHoliday: Holiday
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfResult)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfResult)
                }
                _tmpHoliday = __holidayClassRef.fromJson(_tmp)!!
                val _tmpHolidayInfoLine: Info?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfResultInfoLine)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfResultInfoLine)
                }
                _tmpHolidayInfoLine = __infoClassRef.fromJson(_tmp_1)
                val _tmpRequestDataHash: Int
                _tmpRequestDataHash = _cursor.getInt(_cursorIndexOfRequestDataHash)
                val _tmpPagedRequestDataHash: Int
                _tmpPagedRequestDataHash = _cursor.getInt(_cursorIndexOfPagedRequestDataHash)
                _item = ZendeRaResultEntity(
                    _tmpHoliday,
                    _tmpHolidayInfoLine,
                    _tmpRequestDataHash,
                    _tmpPagedRequestDataHash
                )
                _item.id = _cursor.getInt(_cursorIndexOfId)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            // Unlike the Rx reads, this method releases the statement right after its single
            // synchronous use.
            _statement.release()
        }
    }

    /**
     * Returns how many rows of the hash have an _id below the given key. For example, if that hash
     * holds ids 1 to 50 and the key is 21, the answer is 20.
     */
    override fun countResultsBeforeKey(
        requestDataHash: Int,
        firstKeyToBeLoaded: Int
    ): Int {
        val _sql: String =
            "SELECT COUNT(*) FROM holiday_search_result  WHERE request_data_hash LIKE ? AND _id < ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, requestDataHash.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, firstKeyToBeLoaded.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _result: Int
            // COUNT(*) always yields one row, so the 0 fallback covers only an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0)
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The transaction covers only the expiry sweep. createPagingFactory just binds the hash and
     * builds a factory, so rows are queried later, when data sources created from it load.
     */
    override fun getZendeRaResultsFactory(
        paginationConfigDao: ZendeRaResultDao2,
        requestDataHash: Int
    ): DataSource.Factory<Int, ZendeRaResultEntity> {
        __db.beginTransaction()
        try {
            // The cutoff is now minus 1,800,000 ms; at time 10,000,000 it passes 8,200,000. Any
            // config row that deleteExpired removes takes its results with it, through the
            // cascading foreign key declared on ZendeRaResultEntity.
            paginationConfigDao.deleteExpired(System.currentTimeMillis() - PAGING_DATA_VALIDITY)
            val _tmpResult = createPagingFactory(requestDataHash)
            // Marked successful only after the factory is built, so an exception from either step
            // rolls the deletion back.
            __db.setTransactionSuccessful()
            return _tmpResult
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Runs the expiry sweep and the page read in one transaction. The page therefore reflects the
     * table after stale paging data is removed, and a failure in either step undoes the sweep.
     */
    override fun loadPage(
        defaultRequestHash: Int,
        currentKey: Int,
        limit: Int,
        paginationConfigDao: ZendeRaResultDao2
    ): List<ZendeRaResultEntity> {
        __db.beginTransaction()
        try {
            paginationConfigDao.deleteExpired(System.currentTimeMillis() - PAGING_DATA_VALIDITY)
            val _tmpResult = getResultsAfterKey(defaultRequestHash, currentKey, limit)
            __db.setTransactionSuccessful()
            return _tmpResult
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Binds the hash into one pooled statement that every data source from the returned factory
     * shares; the statement is not released here.
     */
    fun createPagingFactory(requestDataHash: Int): DataSource.Factory<Int,
            ZendeRaResultEntity> {
        val _sql: String =
            "SELECT * FROM holiday_search_result  WHERE request_data_hash LIKE ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, requestDataHash.toLong())
        return ResultsDataSourceFactory(this, _statement)
    }

    /**
     * Creates the holiday result data sources; each one reads the JSON converters of outer.
     */
    class ResultsDataSourceFactory(
        @JvmField val outer: ZendeRaResultDaoImpl,
        private val statement: RoomSQLiteQuery
    ) : DataSource.Factory<Int, ZendeRaResultEntity>() {
        /**
         * Each call builds a new data source over the same database, statement and table name.
         */
        override fun create(): DataSource<Int, ZendeRaResultEntity> =
            HolidayResultsDataSource(
                this, outer.__db, statement, "holiday_search_result"
            )
    }
}

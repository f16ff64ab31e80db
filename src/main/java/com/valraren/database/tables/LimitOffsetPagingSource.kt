/*
 * Each load moves to Room's query executor, registers the table observer on first use and brings
 * pending table changes in. If the source is still valid, it counts the query's rows and then
 * reads one page of them. The load type decides the page's limit and offset, and the page's
 * previous and next keys are row positions derived from that offset, the rows read and the count.
 * A subclass only supplies convertRows.
 */
package com.valraren.database.tables

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A paging source over one query of the database, loading pages with LIMIT and OFFSET, that
 * invalidates itself when one of the given tables changes. This is the job of Room's
 * room-paging LimitOffsetPagingSource, written against the Room runtime the app uses; the DAOs'
 * paging sources extend it and only turn the rows of a page into entities (convertRows).
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    /**
     * The tracker holds this observer weakly, so it does not keep the source alive. A change to
     * any watched table marks the source invalid, and Paging then asks for a new one.
     */
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: MutableSet<String>) {
            invalidate()
        }
    }

    /**
     * Flipped on the first load, so the observer is added to the tracker once even when loads run
     * concurrently.
     */
    private val registered = AtomicBoolean(false)

    /**
     * Lets Paging jump far past the loaded data by refreshing at getRefreshKey's position instead
     * of loading every page in between.
     */
    override val jumpingSupported: Boolean
        get() = true

    /**
     * Runs on Room's query executor so the blocking cursor work stays off the caller's thread.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addWeakObserver(observer)
            }
            // Brings pending table changes in, so a source made stale by them is not read.
            db.invalidationTracker.refreshVersionsSync()
            if (invalid) {
                LoadResult.Invalid()
            } else {
                loadPage(params)
            }
        }

    /**
     * Keys are row positions. With 50 rows and a load size of 20, a prepend at key 15 reads 15
     * rows from offset 0, which gives no previous key and a next key of 15. A refresh at key 60
     * lies past the end, so it is pulled back to offset 30; since 30 + 20 reaches 50, there is no
     * next key.
     */
    private fun loadPage(params: LoadParams<Int>): LoadResult<Int, Value> {
        val count = countItems()
        val key = params.key ?: 0
        val limit = when (params) {
            is LoadParams.Prepend -> minOf(key, params.loadSize)
            else -> params.loadSize
        }
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            is LoadParams.Append -> key
            is LoadParams.Refresh -> if (key >= count) maxOf(0, count - params.loadSize) else key
        }
        val rows = queryRows(limit, offset)
        val nextPosition = offset + rows.size
        val nextKey = if (rows.isEmpty() || rows.size < limit || nextPosition >= count) null else nextPosition
        val prevKey = if (offset <= 0 || rows.isEmpty()) null else offset
        return LoadResult.Page(rows, prevKey, nextKey)
    }

    private fun countItems(): Int {
        val countQuery = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM ( ${sourceQuery.sql} )",
            sourceQuery.argCount
        )
        countQuery.copyArgumentsFrom(sourceQuery)
        val cursor = DBUtil.query(db, countQuery, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            countQuery.release()
        }
    }

    private fun queryRows(limit: Int, offset: Int): List<Value> {
        val argCount = sourceQuery.argCount
        val pageQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?",
            argCount + 2
        )
        pageQuery.copyArgumentsFrom(sourceQuery)
        // The original arguments fill positions 1 to argCount, so LIMIT and OFFSET take the two
        // positions after them, for example 3 and 4 for a query with two arguments.
        pageQuery.bindLong(argCount + 1, limit.toLong())
        pageQuery.bindLong(argCount + 2, offset.toLong())
        val cursor = DBUtil.query(db, pageQuery, false, null)
        try {
            return convertRows(cursor)
        } finally {
            cursor.close()
            pageQuery.release()
        }
    }

    /**
     * Centres the reload on the anchor: an anchor of 100 with an initial load size of 60 refreshes
     * from 70, and the key never goes below 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected abstract fun convertRows(cursor: Cursor): List<Value>
}

/*
 * Declares access to cached holiday search results, keyed by the integer hash of the request that
 * produced them. Results can be read whole, read with a cap, or read page by page:
 * getResultsAfterKey returns rows after an _id, and countResultsBeforeKey tells how many rows come
 * before a key. The @Transaction methods take the paging config DAO, so the expiry sweep runs in
 * the same transaction as the read.
 */
package com.valraren.database.tables.search.holiday.results

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
interface ZendeRaResultDao {

    @Query(SELECT_HOLIDAY_SEARCH_RESULTS)
    fun getResultsSingle(defaultRequestHash: Int): Single<List<ZendeRaResultEntity>>

    @Query(SELECT_HOLIDAY_SEARCH_RESULTS_LIMIT)
    fun getResultsLimitSingle(defaultRequestHash: Int, limit: Int): Single<List<ZendeRaResultEntity>>

    /**
     * Keyset paging: with currentKey 20 and limit 10 it returns up to ten rows of that hash whose
     * _id is above 20.
     */
    @Query(LOAD_PAGED_HOLIDAY_EXCURSION_SEARCH_RESULTS)
    fun getResultsAfterKey(defaultRequestHash: Int, currentKey: Int, limit: Int): List<ZendeRaResultEntity>

    @Query(LOAD_PAGED_HOLIDAY_EXCURSION_SEARCH_RESULT_COUNT_BEFORE)
    fun countResultsBeforeKey(defaultRequestHash: Int, firstKeyToBeLoaded: Int): Int

    // deletes expired paging configs before the results are read
    @Transaction
    fun getZendeRaResultsFactory(paginationConfigDao: ZendeRaResultDao2, requestDataHash: Int):
            DataSource.Factory<Int, ZendeRaResultEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(zendeRaResults: List<ZendeRaResultEntity>)

    /**
     * Clears the table for every request hash, not only one.
     */
    @Query(DELETE_ALL_PAGED_HOLIDAY_EXCURSION_SEARCH_RESULTS)
    fun deleteAll()

    @Transaction
    fun loadPage(defaultRequestHash: Int, currentKey: Int, limit: Int, paginationConfigDao: ZendeRaResultDao2): List<ZendeRaResultEntity>

    companion object {
        const val TABLE_NAME = "holiday_search_result"

        const val COLUMN_ID = "_id"
        const val COLUMN_RESULT = "result"
        const val COLUMN_RESULT_INFO_LINE = "result_info_line"
        const val COLUMN_REQUEST_DATA_HASH = "request_data_hash"
        const val COLUMN_PAGED_REQUEST_DATA_HASH = "paged_request_data_hash"

        const val SELECT_HOLIDAY_SEARCH_RESULTS =
            "SELECT * FROM $TABLE_NAME  WHERE $COLUMN_REQUEST_DATA_HASH LIKE :defaultRequestHash"

        const val SELECT_HOLIDAY_SEARCH_RESULTS_LIMIT =
            "SELECT * FROM $TABLE_NAME  WHERE $COLUMN_REQUEST_DATA_HASH LIKE :defaultRequestHash LIMIT :limit"

        const val LOAD_PAGED_HOLIDAY_EXCURSION_SEARCH_RESULTS =
            "SELECT * FROM $TABLE_NAME  WHERE $COLUMN_REQUEST_DATA_HASH LIKE :defaultRequestHash " +
                    "AND $COLUMN_ID > :currentKey LIMIT :limit"

        const val LOAD_PAGED_HOLIDAY_EXCURSION_SEARCH_RESULT_COUNT_BEFORE =
            "SELECT COUNT(*) FROM $TABLE_NAME  WHERE $COLUMN_REQUEST_DATA_HASH LIKE :defaultRequestHash " +
                    "AND $COLUMN_ID < :firstKeyToBeLoaded"

        const val DELETE_ALL_PAGED_HOLIDAY_EXCURSION_SEARCH_RESULTS =
            "DELETE FROM $TABLE_NAME"

        // In milliseconds, 30 × 60 × 1000 = 1,800,000; the implementation subtracts it from the
        // current time to get the expiry cutoff.
        const val PAGING_DATA_VALIDITY = 30 * 60 * 1000 // 30 minutes
    }
}

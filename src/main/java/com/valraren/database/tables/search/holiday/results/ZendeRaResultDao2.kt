/*
 * Room access to the holiday_search_result_paging_config table: insert or replace a page's row,
 * delete rows older than a cutoff, and look rows up by the search-wide hash. The same lookup comes
 * as an Rx Single, a suspend call, LiveData and Flow. Each lookup sorts by number_pages_loaded
 * descending and returns one entity, so Room hands back the first row: the most-loaded page of
 * that search.
 */
package com.valraren.database.tables.search.holiday.results

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * The paging config rows of holiday search results (HolidayResultPagingConfigDaoImpl).
 */
@Dao
interface ZendeRaResultDao2 {

    /**
     * A row with the same page_request_hash primary key is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: ZendeRaResultPagingConfigEntity)

    /**
     * Strictly older only: with cutoff 1000, a row stamped 999 goes and one stamped 1000 stays.
     */
    @Query("DELETE FROM holiday_search_result_paging_config WHERE timestamp < :expired_time")
    fun deleteExpired(expired_time: Long)

    /**
     * If no row matches, the Single fails instead of emitting.
     */
    @Query("SELECT * FROM holiday_search_result_paging_config  WHERE default_request_hash LIKE :default_request_hash ORDER BY number_pages_loaded DESC")
    fun findRxByRequestHash(default_request_hash: Int): Single<ZendeRaResultPagingConfigEntity>

    /**
     * Gives null when the search has no row.
     */
    @Query("SELECT * FROM holiday_search_result_paging_config  WHERE default_request_hash LIKE :default_request_hash ORDER BY number_pages_loaded DESC")
    suspend fun findByRequestHash(default_request_hash: Int): ZendeRaResultPagingConfigEntity?

    @Query("DELETE FROM holiday_search_result_paging_config WHERE timestamp < :expired_time")
    fun deleteExpiredRx(expired_time: Long): Completable

    @Query("DELETE FROM holiday_search_result_paging_config WHERE timestamp < :expired_time")
    suspend fun deleteExpiredSuspend(expired_time: Long)

    /**
     * Re-emits whenever the table changes, with null once no row matches.
     */
    @Query("SELECT * FROM holiday_search_result_paging_config  WHERE default_request_hash LIKE :default_request_hash ORDER BY number_pages_loaded DESC")
    fun liveByRequestHash(default_request_hash: Int): LiveData<ZendeRaResultPagingConfigEntity?>

    @Query("SELECT * FROM holiday_search_result_paging_config  WHERE default_request_hash LIKE :default_request_hash ORDER BY number_pages_loaded DESC")
    fun observeByRequestHash(default_request_hash: Int): Flow<ZendeRaResultPagingConfigEntity?>
}

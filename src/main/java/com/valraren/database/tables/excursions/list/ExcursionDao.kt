/*
 * Reads and writes cached excursion search results: excursion rows tagged with a request hash and
 * a page hash, plus one metadata row per page. Reads come as a Room PagingSource or as RxJava
 * Singles, and writes come in blocking and suspend forms.
 */
package com.valraren.database.tables.excursions.list

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
interface ExcursionDao {

    /**
     * Room invalidates this PagingSource whenever the excursions table changes, so any insert or
     * delete makes the pager reload.
     */
    @Query("SELECT * FROM  excursions WHERE hash_id LIKE :requestHash")
    fun pagingExcursions(requestHash: Int): PagingSource<Int, ExcursionEntity>

    @Query("SELECT * FROM  excursions WHERE hash_id LIKE :requestHash")
    fun getExcursions(requestHash: Int): Single<List<ExcursionEntity>>

    /**
     * Returns the generated row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertExcursionsForIds(excursions: List<ExcursionEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExcursionsSuspend(excursions: List<ExcursionEntity>): List<Long>

    @Transaction
    fun runTransaction() {
        // Runs an empty transaction.
    }

    @Query(
        "SELECT * FROM excursion_result_meta_data WHERE request_hash_id LIKE :requestHash"
    )
    suspend fun getMetaDataByRequestHash(requestHash: Int): List<ExcursionMetaDataEntity>?

    @Query(
        "SELECT * FROM excursion_result_meta_data WHERE request_paging_hash_id LIKE :requestPageHash"
    )
    /**
     * Room's Single emits an error instead of a value when no row has this page hash.
     */
    fun getMetaDataByPagingHash(requestPageHash: Int): Single<ExcursionMetaDataEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMetaDataSuspend(excursionsMetaDataEntity: ExcursionMetaDataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMetaData(excursionsMetaDataEntity: ExcursionMetaDataEntity)

    companion object {}

    @Query("DELETE FROM excursions")
    fun deleteAllExcursions()
}

/*
 * Room access to the excursion_details table: lookups by excursion id, either as an RxJava Single
 * or as a suspend call, plus insert and delete-all.
 */
package com.valraren.database.tables.excursions.details

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ExcursionDetailsDao {

    @Query("SELECT * FROM  excursion_details  WHERE excursionId LIKE :excursionId")
    fun findSingleByExcursionId(excursionId: String): Single<ExcursionDetailsEntity>

    @Query("SELECT * FROM  excursion_details  WHERE excursionId LIKE :excursionId")
    suspend fun findByExcursionId(excursionId: String): ExcursionDetailsEntity

    /**
     * REPLACE deletes any existing row that clashes on excursionId or hash_id, then inserts this
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(excursionDetailsEntity: ExcursionDetailsEntity)

    @Query("DELETE FROM excursion_details")
    fun deleteAll()
}

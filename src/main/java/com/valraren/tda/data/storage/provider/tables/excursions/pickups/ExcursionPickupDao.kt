/*
 * Reads and writes excursion_pickups rows, where the primary key type allows one row per pickup
 * type.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.pickups

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ExcursionPickupDao {
    @Query("SELECT * FROM excursion_pickups")
    fun getAll(): Single<List<ExcursionPickupEntity>>

    /**
     * LIKE on the integer key matches at most one row; with no match the Single fails instead of
     * emitting.
     */
    @Query("SELECT * FROM excursion_pickups WHERE type LIKE :type")
    fun findByType(type: Int): Single<ExcursionPickupEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<ExcursionPickupEntity>): List<Long>
}

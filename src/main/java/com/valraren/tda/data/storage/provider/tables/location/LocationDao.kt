/*
 * Room access to the location table: insert replaces any row with the same id and returns the row
 * id, and findAll reads a single row.
 */
package com.valraren.tda.data.storage.provider.tables.location

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface LocationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(location: LocationEntity): Long

    @Query("SELECT * FROM location")
    fun findAll(): Single<LocationEntity>
}

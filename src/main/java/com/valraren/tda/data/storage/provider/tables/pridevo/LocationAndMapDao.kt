/*
 * Room access to location_and_map rows, read by package id and saved with replace-on-conflict.
 */
package com.valraren.tda.data.storage.provider.tables.pridevo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationAndMapDao {
    /**
     * LIKE treats % and _ in packageId as wildcards; the LiveData holds null when no row matches
     * and updates when the table changes.
     */
    @Query("SELECT * FROM location_and_map WHERE package_id LIKE :packageId")
    fun getLocationAndMapByPackageId(packageId: String): LiveData<LocationAndMapEntity?>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocationAndMap(locationAndMap: LocationAndMapEntity)
}

/*
 * Saves facility content per package and exposes it as LiveData, which re-emits on table changes
 * and holds null while no row matches the LIKE pattern.
 */
package com.valraren.tda.data.storage.provider.tables.pridevo.facilities

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FacilitiesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFacilities(holidayFacilities: FacilitiesEntity)

    @Query("SELECT * FROM FACILITIES WHERE package_id LIKE :packageId")
    fun findByPackageId(packageId: String): LiveData<FacilitiesEntity>
}

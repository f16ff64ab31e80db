/*
 * Room DAO that reads and replaces the stored settings row.
 */
package com.valraren.tda.data.storage.provider.tables.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface SettingsDao {

    /**
     * On an empty table Room's Single fails with an error rather than emitting.
     */
    @Query("SELECT * FROM  settings")
    fun loadSettings(): Single<SettingsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSettings(settings: SettingsEntity)
}

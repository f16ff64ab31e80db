/*
 * Room access to the single-entity preferences table: clear it, load it, or write it.
 */
package com.valraren.tda.data.storage.provider.tables.preferences

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface PreferencesDao {

    class PreferencesDaoMarker

    @Query("DELETE FROM  preferences")
    fun deleteAll()

    /**
     * With no rows the Single fails with EmptyResultSetException. With several rows only the first
     * is returned.
     */
    @Query("SELECT * FROM  preferences")
    fun loadPreferences(): Single<PreferencesEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(preferencesEntity: PreferencesEntity)
}

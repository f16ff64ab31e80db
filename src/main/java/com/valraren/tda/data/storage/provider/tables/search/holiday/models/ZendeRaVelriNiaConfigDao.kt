/*
 * Room DAO for holiday_search_destination_picker_config. Its query builds the column name from the
 * entity's constant, so a renamed column stays in step.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface ZendeRaVelriNiaConfigDao {

    @Suppress("RoomWrongQuery")
    @Query(SELECT_BY_COUNTRY_CODE)
    fun getZendeRaVelriNiaConfig(countryCode: String?): Single<ZendeRaVelriNiaConfigEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addZendeRaVelriNiaConfigEntity(config: ZendeRaVelriNiaConfigEntity)

    @Query(DELETE_ALL)
    fun clearZendeRaVelriNiaConfig()

    companion object {

        // There is no ORDER BY, so when a NULL-country row and a matching row both exist, the row
        // the Single returns is not fixed.
        const val SELECT_BY_COUNTRY_CODE =
            "SELECT * FROM holiday_search_destination_picker_config WHERE " +
                    "${ZendeRaVelriNiaConfigEntity.COUNTRY_CODE} " +
                    " IS NULL OR ${ZendeRaVelriNiaConfigEntity.COUNTRY_CODE} " +
                    "LIKE :countryCode"

        const val DELETE_ALL = "DELETE FROM holiday_search_destination_picker_config"
    }
}

/*
 * Room DAO that reads, replaces and clears rows of holiday_search_form_config, exposing reads as
 * RxJava streams.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ZendeRaFormConfigDao {

    /**
     * A row whose country_code is NULL matches any argument. SQLite LIKE ignores ASCII case, so
     * "gb" also matches a row holding "GB". A null argument matches only NULL rows. With no match,
     * the Single fails instead of emitting.
     */
    @Suppress("RoomWrongQuery")
    @Query(SELECT_BY_COUNTRY_CODE)
    fun getZendeRaFormConfig(countryCode: String?): Single<ZendeRaFormConfigEntity>

    @Suppress("RoomWrongQuery")
    @Query(SELECT_BY_COUNTRY_CODE)
    fun getZendeRaFormConfigFlowable(countryCode: String?): Flowable<ZendeRaFormConfigEntity>

    /**
     * A new row with the same primary key as a stored one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addZendeRaFormConfig(config: ZendeRaFormConfigEntity)

    @Query(DELETE_ALL)
    fun clearZendeRaFormConfig()

    companion object {

        const val SELECT_BY_COUNTRY_CODE =
            "SELECT * FROM holiday_search_form_config WHERE country_code " +
                    " IS NULL OR country_code LIKE :countryCode"

        const val DELETE_ALL = "DELETE FROM holiday_search_form_config"
    }
}

package com.valraren.tda.data.storage.provider.tables.search.seasonselector

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * DAO to fetching and storing data about Season Selectors config.
 */
@Dao
interface SeasonSelectorDao {

    /**
     * Fetch Season Selector by it's config
     *
     * @param config of Season Selector
     * @return Season Selector with given config
     */
    @Query("SELECT * FROM season_selector_table WHERE config_name LIKE :config")
    fun getByConfig(config: String): Single<SeasonSelectorEntity>

    /**
     * This re-emits whenever the table changes. LIKE matches ASCII case-insensitively, and any %
     * or _ in config acts as a wildcard.
     */
    @Query("SELECT * FROM season_selector_table WHERE config_name LIKE :config")
    fun observeByConfig(config: String): LiveData<SeasonSelectorEntity>

    /**
     * config_name is the primary key, so without wildcards the list holds at most one entry. An
     * absent config emits an empty list rather than failing like getByConfig.
     */
    @Query("SELECT * FROM season_selector_table WHERE config_name LIKE :config")
    fun observeListByConfig(config: String): Flowable<List<SeasonSelectorEntity>>

    /**
     * Insert Season Selector in db
     *
     * @param seasonSelectorEntity of Season Selector dto model
     * @return completable insert result
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(seasonSelectorEntity: SeasonSelectorEntity): Completable

    /**
     * Delete Season Selector in db
     */
    @Query("DELETE FROM season_selector_table WHERE config_name LIKE :config")
    fun deleteByConfig(config: String): Completable
}

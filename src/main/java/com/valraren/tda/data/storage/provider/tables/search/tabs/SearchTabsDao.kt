package com.valraren.tda.data.storage.provider.tables.search.tabs

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Single

/**
 * [SearchTabsDao] dao that gives access to search general data.
 */
@Dao
interface SearchTabsDao {

    /**
     * Returns the search tabs stored for a country.
     * @param country the country code.
     * @return [Single] that emits the matching entity.
     */
    @Query("SELECT * FROM search_tabs WHERE selected_country_code LIKE :country")
    fun getByCountryCode(country: String?): Single<SearchTabsEntity>

    /**
     * Inserts search tabs info.
     * @param searchTabsEntity the search tabs entity.
     */
    @Transaction
    fun insert(searchTabsEntity: SearchTabsEntity)

    /**
     * deletes all stored search tabs
     */
    @Query("DELETE FROM search_tabs")
    fun clear()

    /**
     * Empty companion named Defaults so extension members can be declared on
     * SearchTabsDao.Defaults; it adds no queries.
     */
    companion object Defaults
}

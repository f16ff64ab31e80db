package com.valraren.tda.components.filters

import androidx.lifecycle.LiveData
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.tables.search.filters.FiltersEntity
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Filters Repository
 */
interface FiltersRepository {

    /**
     * Saves all filters
     */
    fun saveFilters(filterType: Int, filtersDb: FiltersDb, ids: List<String>): io.reactivex.Completable

    /**
     * Clears all filters
     */
    fun clearFilters(): io.reactivex.Completable

    /**
     * Saves filters
     */
    fun saveFilter(filtersEntity: FiltersEntity): io.reactivex.Completable

    /**
     * Get saved filters
     */
    fun getFilters(filterType: Int) : Single<FiltersEntity>

    /**
     * Deletes saved filters of the given type
     */
    suspend fun deleteFilters(filterType: Int)

    /**
     * The element type is unspecified, so observers must cast the values they receive.
     */
    fun getFiltersLiveData() : LiveData<*>

    /**
     * Flow counterpart of getFilters for one filter type. Its element is nullable.
     */
    fun observeFilters(filterType: Int): Flow<FiltersEntity?>

}

/*
 * Defines the filters use-case contract, keyed by an integer filter type. It has RxJava calls to
 * save and load filter models, a suspend call that deletes the saved filters, and a Flow for
 * observing the stored entity.
 */
package com.valraren.tda.components.filters

import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import io.reactivex.Single
import kotlin.Pair
import kotlinx.coroutines.flow.Flow

/**
 * Filters interactor
 */
interface FiltersInteractor {
    /**
     * Method to save all filter
     */
    fun saveFilters(
        filterType: Int,
        filters: List<BaseFilterModel>,
        selectedFilters: List<String>,
    ): io.reactivex.Completable

    /**
     * Method to retrieve all filters
     */
    fun loadFilters(
        filterType: Int,
        selectedFilterIds: List<String>? = null,
    ): Single<Pair<Boolean, List<BaseFilterModel>>>

    suspend fun fallbackToDefaultFilters(filterType: Int)

    fun observeFilters(filterType: Int): Flow<FiltersEntity?>
}

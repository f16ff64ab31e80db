/*
 * Wraps a single filters insert as an RxJava Action. Running it builds a FiltersEntity from the
 * filters, the selected ids and the index, then writes it directly through the repository's DAO.
 */
package com.valraren.tda.components.filters

import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.tables.search.filters.FiltersEntity
import io.reactivex.functions.Action

class SaveFiltersAction(
    private val repository: FiltersRepositoryImpl,
    private val filters: FiltersDb,
    private val selectedFilters: List<String>,
    private val index: Int
) : Action {
    override fun run() {
        repository.dao.insertFilters(FiltersEntity(filters, selectedFilters, index))
    }
}

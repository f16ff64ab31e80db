/*
 * Replaces any error with a FiltersEntity built only from the page, so the error itself is
 * dropped.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.database.tables.search.filters.FiltersEntity
import io.reactivex.functions.Function

class FiltersErrorMapper(
    private val page: Int,
): Function<Throwable, FiltersEntity> {

    override fun apply(error: Throwable): FiltersEntity {
        return FiltersEntity(type = page)
    }
}

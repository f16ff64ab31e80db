/*
 * Loads all saved excursion search forms and replaces a load error with a new empty entity. It
 * then discards the loaded result and emits the caller's query, with null turned into an empty
 * string.
 */
package com.valraren.tda.components.utils

import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormEntity
import io.reactivex.Single

internal class ExcursionSuggestionRepository(private val excursionSearchFormDao: ExcursionSearchDao) : ExcursionSuggestionSource {
    override fun getSuggestions(query: String?): Single<String> {
        return excursionSearchFormDao.loadAll()
            .onErrorReturn { ExcursionSearchFormEntity() }
            .flatMap { Single.just(query.orEmpty()) }
    }
}

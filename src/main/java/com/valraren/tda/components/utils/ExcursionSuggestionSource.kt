/*
 * Contract for asynchronously producing one suggestion string from an optional query.
 */
package com.valraren.tda.components.utils

import io.reactivex.Single

interface ExcursionSuggestionSource {
    fun getSuggestions(query: String?): Single<String>
}

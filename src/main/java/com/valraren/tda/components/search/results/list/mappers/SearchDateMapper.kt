/*
 * Keeps a date helper and a string provider public, and declares no other members.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.utils.date.DateUtils

class SearchDateMapper(
    val dateUtils: DateUtils,
    val stringProvider: StringProvider
) {

}

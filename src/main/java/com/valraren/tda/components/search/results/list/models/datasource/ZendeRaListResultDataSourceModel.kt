package com.valraren.tda.components.search.results.list.models.datasource

import com.valraren.core.braze.ContentCard
import com.valraren.database.tables.search.holiday.results.ZendeRaResultEntity

/**
 * One item of the paged results list: either a stored search result or a content card placed
 * before one. currentId is the key the next page is loaded after (the stored result's row id; 0
 * for a card).
 */
data class ZendeRaListResultDataSourceModel(
    val searchId: Int,
    val searchResult: ZendeRaResultEntity? = null,
    val contentCard: ContentCard? = null,
) {
    val currentId: Int
        get() = searchResult?.id ?: 0
}

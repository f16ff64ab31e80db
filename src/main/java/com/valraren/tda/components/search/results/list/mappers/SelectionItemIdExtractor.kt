/*
 * Function value returning a selection item's id, unchanged.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.tda.data.models.search.holiday.config.SelectionItem

val SelectionItemIdExtractor: (SelectionItem) -> String = { it.id }

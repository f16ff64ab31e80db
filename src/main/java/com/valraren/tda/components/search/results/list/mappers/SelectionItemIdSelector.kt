/*
 * The same lambda as SelectionItemIdExtractor, returning the item's id.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.tda.data.models.search.holiday.config.SelectionItem

val SelectionItemIdSelector: (SelectionItem) -> String = { it.id }

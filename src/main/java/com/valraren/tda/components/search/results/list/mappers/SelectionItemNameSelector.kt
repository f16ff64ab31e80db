/*
 * The same lambda as SelectionItemNameExtractor, returning the item's name.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.tda.data.models.search.holiday.config.SelectionItem

val SelectionItemNameSelector: (SelectionItem) -> String = { it.name }

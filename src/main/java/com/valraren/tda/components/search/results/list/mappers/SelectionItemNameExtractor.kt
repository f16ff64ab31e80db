/*
 * Function value returning a selection item's name, unchanged.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.tda.data.models.search.holiday.config.SelectionItem

val SelectionItemNameExtractor: (SelectionItem) -> String = { it.name }

package com.valraren.tda.components.highlights.utils

import com.valraren.tda.components.highlights.data.HighlightsCard
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

/**
 * The kind of link the card's action opens; the card UI models keep it as their deep-link type.
 * Null when the card has no action.
 */
fun HighlightsCard.getActionUrl(): String? = action?.type

/**
 * The link the card's action opens; the card UI models keep it as their deep link. Null when the
 * card has no action.
 */
fun HighlightsCard.getActionLabel(): String? = action?.target

/**
 * Splits a ", "-joined list of names, as the recent-search cards build their titles, into one
 * selection item per name. Blank names are skipped, so blank text gives an empty list.
 */
fun parseSelectionItems(text: String): List<SelectionItem> =
    text.split(", ")
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .map { SelectionItem(name = it) }

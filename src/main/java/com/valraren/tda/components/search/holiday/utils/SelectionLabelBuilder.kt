/*
 * Builds a one-line label for a selection list that passes a caller-supplied fits test.
 * buildSummary uses a fallback string for blank input and otherwise starts appendItems, which adds
 * names while the text plus a " + N more" tail still fits; a lone name that never fits goes to
 * truncateToFit, which calls appendItems again to retest each shorter form.
 */
package com.valraren.tda.components.search.holiday.utils

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import java.util.LinkedList

class SelectionLabelBuilder(val stringProvider: StringProvider) {

    fun buildSummary(
        items: List<SelectionItem>,
        prefixResId: Int,
        fits: (String) -> Boolean,
        fallbackResId: Int
    ): String {
        // A single item with empty id and name counts as no selection, so the fallbackResId string
        // is shown instead.
        if (items.isEmpty() ||
            (items.size == 1 && items[0].id.isEmpty() && items[0].name.isEmpty())) {
            val fallbackText = stringProvider.getString(fallbackResId)
            return if (fits(fallbackText)) fallbackText
            else truncateToFit(listOf(fallbackText), fits)
        }

        val itemNames = items.map { it.name }.toMutableList()

        val prefixString = if (prefixResId != 0) {
            "${stringProvider.getString(prefixResId)} "
        } else ""

        return appendItems(LinkedList(itemNames), fits, StringBuilder(prefixString), "")
    }

    /**
     * Appends names while the text with the " + N more" suffix still fits.
     */
    fun appendItems(
        queue: LinkedList<String>, fits: (String) -> Boolean,
        summary: StringBuilder, result: String
    ): String {
        // Queue drained: every name fitted and the summary ends with the ", " added after the last
        // one; both branches strip that tail and trim.
        val firstItem = queue.pollFirst() ?: run {
            val commaCount = summary.count { it == ',' }
            return if (commaCount == 1) {
                summary.toString().removeSuffix(", ").trim().toString()
            } else {
                val revSummary = StringBuilder(summary.toString()).reverse()
                val revResult = revSummary.toString().removePrefix(" ,")
                StringBuilder(revResult).reverse().toString().trim().toString()
            }
        }

        val moreText = " + ${queue.size} ${stringProvider.getString(R.string.search_panel_more)}"
        summary.append(firstItem)
        val newResult = "$summary$moreText"
        // For London, Paris, Rome: "London + 2" plus the search_panel_more text fits, so London
        // stays; if "London, Paris + 1" plus that text fails, the earlier London result is
        // returned. The last name is still tested with a " + 0" tail.
        if (fits(newResult)) {
            summary.append(", ")
            return appendItems(queue, fits, summary, newResult)
        }
        // An empty result means not even the first name fitted: one name is truncated, and several
        // become a count with the search_panel_selections text.
        return if (result.isEmpty()) {
            val remaining = queue + firstItem
            if (remaining.size == 1) {
                truncateToFit(remaining, fits)
            } else {
                "${remaining.size} ${stringProvider.getString(R.string.search_panel_selections)}"
            }
        } else result
    }

    /**
     * Replaces the last three characters of the first text with an ellipsis until it fits.
     */
    fun truncateToFit(textParts: List<String>, fits: (String) -> Boolean): String {
        val text = textParts.first().replace("...", "")
        val truncatedText = text.replaceRange((text.length - 3).coerceAtLeast(0), text.length, "...").toString()
        // Each pass cuts three more characters, e.g. "Barcelona" to "Barcel..." to "Bar..." to
        // "..."; the retest through appendItems includes the " + 0" tail, and text of three or
        // fewer characters ends the loop.
        return if (fits(truncatedText) || text.length <= 3) truncatedText
        else appendItems(LinkedList(listOf(truncatedText)), fits, StringBuilder(), "")
    }
}

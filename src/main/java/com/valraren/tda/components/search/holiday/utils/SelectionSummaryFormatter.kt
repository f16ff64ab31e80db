/*
 * Factories that wrap a selection list in a SelectionTextLambda bound to this formatter, whose
 * textLengthCalculator the lambda uses to build the text. createSummaryFunction fixes the
 * recent-searches departure fallback and the from-title prefix, while createSelectionFunction uses
 * the caller's countLimit as the fallback resource and no prefix.
 */
package com.valraren.tda.components.search.holiday.utils

import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

class SelectionSummaryFormatter(
    val textLengthCalculator: SelectionLabelBuilder
) {

    fun createSummaryFunction(
        selections: List<SelectionItem>?
    ): (TextView?, TextView) -> Unit {
        return SelectionTextLambda(
            selections = selections,
            countLimit = R.string.search_panel_my_recent_searches_departure,
            formatter = this,
            titleResId = R.string.search_panel_my_recent_searches_from_title
        )
    }

    fun createSelectionFunction(
        selections: List<SelectionItem>?,
        countLimit: Int = 0
    ): (TextView?, TextView) -> Unit {
        return SelectionTextLambda(
            selections = selections,
            countLimit = countLimit,
            formatter = this,
            titleResId = 0
        )
    }

}

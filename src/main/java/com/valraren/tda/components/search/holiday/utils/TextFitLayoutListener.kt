/*
 * Builds and sets the selection summary once the TextView has been laid out, so the width test
 * sees its real width.
 */
package com.valraren.tda.components.search.holiday.utils

import android.view.View
import android.widget.TextView
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

/**
 * OnLayoutChangeListener that ensures text summary fits within TextView width constraints.
 */
class TextFitLayoutListener(
    val textView: TextView,
    val formatter: SelectionSummaryFormatter,
    val selections: List<SelectionItem>,
    val titleResId: Int,
    val fallbackResId: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int
    ) {
        // Removed first, so each registration runs once and the layout caused by setting the text
        // does not rebuild the summary again.
        view.removeOnLayoutChangeListener(this)
        val aboveSpaceFits = formatter.textLengthCalculator.buildSummary(
            items = selections, prefixResId = titleResId,
            fits = TextWidthFitLambda(formatter, textView),
            fallbackResId = fallbackResId
        )
        textView.text = aboveSpaceFits
    }
}

/*
 * Tests text against the TextView's width less 5%: the text's bounds measured with the view's
 * paint must be no wider than that, e.g. width 200 gives 200 - 10 = 190 pixels.
 */
package com.valraren.tda.components.search.holiday.utils

import android.graphics.Rect
import android.widget.TextView

/**
 * Function that checks if text fits within TextView's width constraints.
 */
internal class TextWidthFitLambda(
    val formatter: SelectionSummaryFormatter,
    val textView: TextView
) : (String) -> Boolean {
    override fun invoke(words: String): Boolean {
        val textBounds = Rect()
        textView.paint.getTextBounds(words, 0, words.length, textBounds)
        val paddingPercentage = 5
        val horizontalPadding = (textView.width * paddingPercentage) / 100
        val availableWidth = textView.width - horizontalPadding
        return textBounds.width() <= availableWidth
    }
}

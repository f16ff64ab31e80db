/*
 * Shows either the placeholder or the value TextView for a selection list and fills the value with
 * a summary sized to the view's width. The width test needs a laid-out view, so the summary is
 * built at once only when layout is done, and otherwise by a TextFitLayoutListener after the next
 * layout.
 */
package com.valraren.tda.components.search.holiday.utils

import android.widget.TextView
import androidx.core.view.ViewCompat
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

/**
 * Function that updates TextView with formatted summary of selections.
 */
internal class SelectionTextLambda(
    val selections: List<SelectionItem>?,
    val countLimit: Int,
    val formatter: SelectionSummaryFormatter,
    val titleResId: Int
) : (TextView?, TextView) -> Unit {
    override fun invoke(placeholder: TextView?, value: TextView) {
        when {
            selections == null -> {
                value.hide()
                placeholder?.show()
            }

            // An empty list with a nonzero countLimit falls through to the else branch, where
            // buildSummary shows the countLimit string as its fallback.
            selections.isEmpty() && countLimit == 0 -> {
                value.text = ""
                value.hide()
                placeholder?.show()
            }

            else -> {
                placeholder?.hide()
                value.show()

                // Before layout the width is not final, so TextWidthFitLambda would measure
                // against a stale or zero width.
                if (ViewCompat.isLaidOut(value) && !value.isLayoutRequested) {
                    val aboveSpaceFits = formatter.textLengthCalculator.buildSummary(
                        items = selections,
                        prefixResId = titleResId,
                        fits = TextWidthFitLambda(formatter, value),
                        fallbackResId = countLimit
                    )
                    value.text = aboveSpaceFits
                } else {
                    val layoutListener = TextFitLayoutListener(
                        textView = value,
                        formatter = formatter,
                        selections = selections,
                        titleResId = titleResId,
                        fallbackResId = countLimit
                    )
                    value.addOnLayoutChangeListener(layoutListener)
                }
            }
        }
    }
}

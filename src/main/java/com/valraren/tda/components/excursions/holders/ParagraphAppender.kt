/*
 * Appends one styled text paragraph to a DualCardBinding's container, with paddingPx (dipToPixels
 * of 8) on top and a caller-chosen bottom padding.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.TextViewCompat
import app.ui.binding3.DualCardBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.utils.RecyclerViewUtils

@StabilityInferred(parameters = 0)
class ParagraphAppender(private val root: View) {
    internal val paddingPx = RecyclerViewUtils.dipToPixels(8, root.context.resources)

    fun addParagraph(content: CharSequence, binding: DualCardBinding, paddingBottom: Int) {
        binding.container.addView(
            AppCompatTextView(root.context).apply {
                TextViewCompat.setTextAppearance(this, R.style.Body17Dark)
                Sydalio.setText2(this, content)
                setPadding(0, paddingPx, 0, paddingBottom)
                // Line height is 1.2 times the normal spacing, with no extra spacing added.
                setLineSpacing(.0f, 1.2f)
            }
        )
    }
}

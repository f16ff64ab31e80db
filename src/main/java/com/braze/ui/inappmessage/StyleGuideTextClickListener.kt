package com.braze.ui.inappmessage

import android.view.View
import android.widget.TextView
import android.widget.Toast

/**
 * Click listener of the style guide's text rows; [kind] 0 is a font size row, 1 a font style
 * row. A click shows the row's label (the resource entry name) with its text size in pixels.
 */
class StyleGuideTextClickListener(@JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val textView = view as TextView
        val label = when (kind) {
            0 -> "${textView.text}: ${textView.textSize}px"
            else -> textView.text.toString()
        }
        Toast.makeText(view.context, label, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmField
        val FONT_SIZE_ROW = StyleGuideTextClickListener(0)

        @JvmField
        val FONT_STYLE_ROW = StyleGuideTextClickListener(1)
    }
}

/*
 * Shows each style resource id in the list as a RecyclerView row that names the style and draws
 * that name in the style's text appearance. It uses the same row layout and view holder as the
 * font-size list, and every row sends clicks to one shared listener.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext

internal class FontStyleAdapter(
    private val fontStyles: List<Int>
) : RecyclerView.Adapter<ViewHolder>() {

    private val rowClickListener = com.braze.ui.inappmessage.StyleGuideTextClickListener.FONT_STYLE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        FontStyleViewHolder(parent.inflateWithContext(R.layout.layout_style_guide_font_style))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val styleRes = fontStyles[position]
        (holder as FontStyleViewHolder).bind(styleRes) {
            it.setOnClickListener(rowClickListener)
            it.setTextAppearance(styleRes)
        }
    }

    override fun getItemCount(): Int = fontStyles.size
}

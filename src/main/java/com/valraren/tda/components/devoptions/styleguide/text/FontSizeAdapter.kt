/*
 * Shows each dimension resource id in the list as one RecyclerView row, with the resource's name
 * drawn at that size. Rows are FontStyleViewHolder instances over the shared font-style layout.
 * Binding sets the name first, then runs the block here, which resizes the row and attaches the
 * click listener that every row shares.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext

internal class FontSizeAdapter(
    private val fontSizes: List<Int>
) : RecyclerView.Adapter<ViewHolder>() {

    private val rowClickListener = com.braze.ui.inappmessage.StyleGuideTextClickListener.FONT_SIZE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        FontStyleViewHolder(parent.inflateWithContext(R.layout.layout_style_guide_font_style))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val styleRes = fontSizes[position]
        (holder as FontStyleViewHolder).bind(styleRes) {
            it.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // a second time.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(styleRes))
            it.setOnClickListener(rowClickListener)
        }
    }

    override fun getItemCount(): Int = fontSizes.size
}

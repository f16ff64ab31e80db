/*
 * Shows each colour resource id from a fixed list as one row. onBindViewHolder looks up the id's
 * entry name and its resolved ARGB value, writes the name and a six-digit hex string into the
 * row's text views, and tints the circle image with that colour. Rows come from ColourViewHolder,
 * and onBindViewHolder casts back to it, so this adapter only works with holders it created
 * itself.
 */
package com.valraren.tda.components.devoptions.styleguide.colours

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext

internal class ColourAdapter(
    private val context: Context,
    private val colours: List<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColourViewHolder(parent.inflateWithContext(R.layout.layout_style_guide_colour))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ColourViewHolder
        // colours holds resource ids, not colour values; getColor resolves each id through the
        // adapter's context.
        val colourResId = colours[position]
        @ColorInt val colourInt = ContextCompat.getColor(context, colours[position])
        holder.binding.apply {
            Sydalio.setText(
                nameText,
                holder.itemView.context.resources.getResourceEntryName(colourResId)
            )
            // toHexString gives ARGB without leading zeros: 0xFFFF0000 becomes "ffff0000", trimmed
            // to "#ff0000". Any alpha digits that come back are dropped, keeping the last six.
            var hex1 = Integer.toHexString(colourInt)
            if (hex1.length > 6) {
                hex1 = hex1.substring(hex1.length - 6)
            }
            hex1 = "#$hex1"
            Sydalio.setText(hexText, hex1)
            // setColorFilter with a single int tints with SRC_ATOP, so the circle's drawable is
            // painted in exactly this colour.
            colourCircle.setColorFilter(colourInt)
        }
    }

    override fun getItemCount() = colours.size
}

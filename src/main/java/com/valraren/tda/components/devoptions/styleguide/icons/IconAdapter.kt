/*
 * Lists drawable resource ids as tiles. onBindViewHolder shows each id's resource entry name in
 * the title text and sets the drawable as the image view's background. Holders come from
 * IconViewHolder and are cast back to it when bound.
 */
package com.valraren.tda.components.devoptions.styleguide.icons

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext

internal class IconAdapter(
    private val iconResIds: List<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IconViewHolder(parent.inflateWithContext(R.layout.layout_style_guide_icon))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as IconViewHolder
        val iconResId = iconResIds[position]
        holder.binding.apply {
            Sydalio.setText(
                titleText,
                holder.itemView.context.resources.getResourceEntryName(iconResId)
            )
            // Set as background rather than image source, so the drawable is stretched to the
            // view's bounds.
            iconImage.setBackgroundResource(iconResId)
        }
    }

    override fun getItemCount() = iconResIds.size
}

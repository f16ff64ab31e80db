/*
 * Adapter for the items inside one destination carousel, fixed at construction to one of two item
 * layouts. The holder view type is ignored in favour of the constructor's viewType, so every row
 * uses the same layout. Each bind passes the item together with the listener, and the owning
 * holder must set that listener first.
 */
package com.valraren.tda.components.alrania.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationCarouselBaseViewHolder
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationCarouselItemViewHolder
import com.valraren.tda.components.alrania.adapters.viewholders.DestinationCarouselItemViewHolder2
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import app.destination2.AlraNiaBinder

class DestinationCarouselAdapter(
    private val viewType: Int
) : ListAdapter<DestinationCarouselItemUiModel, RecyclerView.ViewHolder>(
    DestinationCarouselDiffCallback()
) {
    /**
     * Must be assigned before the first bind, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: AlraNiaBinder

    /**
     * The cast requires every holder built in onCreateViewHolder to extend
     * DestinationCarouselBaseViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as DestinationCarouselBaseViewHolder).onBind(
            getItem(position),
            listener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The item layout follows the carousel's own view type
        return when (this.viewType) {
            6 -> {
                DestinationCarouselItemViewHolder(
                    parent.inflateWithContext(R.layout.viewholder_destination_carousel_item)
                )
            }
            7 -> {
                DestinationCarouselItemViewHolder2(
                    parent.inflateWithContext(R.layout.viewholder_destination_grid_item)
                )
            }
            else -> {
                // Reached when the adapter was built with a value other than 6 or 7.
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }
}

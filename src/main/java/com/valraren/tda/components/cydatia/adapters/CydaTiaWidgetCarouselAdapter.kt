/*
 * Adapts a list of carousel item models to RecyclerView rows, all built by one view holder class.
 * The same listener object reaches each holder twice: once at construction in onCreateViewHolder
 * and again on every onBindViewHolder call, along with the item at that position. The viewType
 * argument is never read, so getItemViewType has no effect on which layout is inflated.
 */
package com.valraren.tda.components.cydatia.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.adapters.viewholders.CydaTiaInteractionListener
import com.valraren.tda.components.cydatia.adapters.viewholders.CydaTiaWidgetCarouselItemViewHolder
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCarouselItemUiModel
import app.cydatia.ui.CydaTiaCarouselItemDiffCallback

/**
 * Every item in one adapter uses the same layout, chosen by carouselType when the adapter is
 * built. Rows are diffed with CydaTiaCarouselItemDiffCallback, so submitList rebinds only
 * the items that changed.
 */
class CydaTiaWidgetCarouselAdapter(
    private val carouselType: CarouselType,
    private val listener: CydaTiaInteractionListener,
) : ListAdapter<CydaTiaWidgetCarouselItemUiModel, RecyclerView.ViewHolder>(
    CydaTiaCarouselItemDiffCallback(),
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val carouselItem = getItem(position)
        (holder as BaseViewHolder<CydaTiaWidgetCarouselItemUiModel>)
            .onBind(item = carouselItem, listener = listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This when covers every enum constant, so adding a CarouselType constant will not compile
        // until a matching layout branch is added here.
        return when (carouselType) {
            CarouselType.LARGE -> CydaTiaWidgetCarouselItemViewHolder(
                parent.inflateWithContext(R.layout.trip_dashboard_widget_large_carousel_item_viewholder),
                listener,
            )

            CarouselType.SMALL -> CydaTiaWidgetCarouselItemViewHolder(
                parent.inflateWithContext(R.layout.trip_dashboard_widget_small_carousel_item_viewholder),
                listener,
            )
        }
    }

    enum class CarouselType {
        LARGE,
        SMALL,
    }
}

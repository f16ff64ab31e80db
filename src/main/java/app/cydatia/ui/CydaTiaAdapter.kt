/*
 * Supplies the dashboard RecyclerView with rows built from BaseViewModel items. getItemViewType
 * returns each item's modelType, and onCreateViewHolder turns that number into a holder over an
 * inflated layout. onBindViewHolder then hands the item at that position to the holder, together
 * with the one interaction listener given to the adapter.
 */
package app.cydatia.ui

import android.view.ViewGroup
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.cydatia.adapters.CydaTiaWidgetCarouselAdapter
import com.valraren.tda.components.cydatia.adapters.viewholders.BookingCancelledViewHolder
import com.valraren.tda.components.cydatia.adapters.viewholders.HeaderViewHolder
import com.valraren.tda.components.cydatia.adapters.viewholders.SwitcherViewHolder
import com.valraren.tda.components.cydatia.adapters.viewholders.TileHeaderViewHolder
import com.valraren.tda.components.cydatia.adapters.viewholders.TileViewHolder
import com.valraren.tda.components.cydatia.adapters.viewholders.CydaTiaInteractionListener
import com.valraren.tda.components.cydatia.adapters.viewholders.CydaTiaWidgetCarouselViewHolder
import com.valraren.tda.components.cydatia.adapters.viewholders.CydaTiaWidgetCompactViewHolder

/**
 * Updates to the list are diffed by CydaTiaBaseViewModelDiffCallback. A row stays in place while
 * its modelType matches, and it is rebound when the old and new models are not equal.
 */
class CydaTiaAdapter(
    private val listener: CydaTiaInteractionListener
) : BaseRecyclerAdapter<BaseViewModel>(
    CydaTiaBaseViewModelDiffCallback()
) {


    /**
     * View type ids must match each item's modelType and the ids the item decoration checks (0
     * header, 1 tile header, 2 tile, 9 booking cancelled). Types 6 and 7 share one layout and
     * holder and differ only in carousel size. Any other id, including 3, goes to the base
     * adapter.
     */
    @Suppress("LongMethod", "UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> =
        // Each holder binds only its own model type; the adapter hands it items of that type.
        when (viewType) {
            0 ->
                HeaderViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_header_viewholder
                    )
                )

            1 ->
                TileHeaderViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_tile_header_viewholder
                    )
                )

            2 ->
                TileViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_tile_viewholder
                    )
                )

            // Widget, switcher and cancelled rows (types 4 to 9) get no inset from
            // CydaTiaItemDecoration, which pads only types 1 and 2 and its spacer type 10044.
            4 ->
                CydaTiaWidgetCompactViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_widget_compact_viewholder
                    )
                )

            // Long content has the compact widget's fields and shares its holder.
            5 ->
                CydaTiaWidgetCompactViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_widget_compact_viewholder
                    )
                )

            // Carousel holders get the listener at construction as well as on every bind, so both
            // paths reach the same instance.
            6 ->
                CydaTiaWidgetCarouselViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_widget_carousel_viewholder
                    ),
                    listener = listener,
                    carouselType = CydaTiaWidgetCarouselAdapter.CarouselType.SMALL
                )

            7 ->
                CydaTiaWidgetCarouselViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_widget_carousel_viewholder
                    ),
                    listener = listener,
                    carouselType = CydaTiaWidgetCarouselAdapter.CarouselType.LARGE
                )

            8 ->
                SwitcherViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_switcher_viewholder
                    )
                )

            9 ->
                BookingCancelledViewHolder(
                    view = parent.inflateWithContext(
                        R.layout.trip_dashboard_booking_cancelled_viewholder
                    )
                )

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>


    /**
     * Binds the item the base adapter currently holds at this position. The holder was created
     * from that same item's modelType, so the two agree.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        val item = getItem(position)
        holder.onBind(item, listener)
    }

    /**
     * The view type is the model's own modelType with no remapping. For example, a model whose
     * modelType is 3 or 10044 matches no case in onCreateViewHolder and is built by
     * super.onCreateViewHolder.
     */
    override fun getItemViewType(
        position: Int
    ): Int =
        getItem(position).modelType
}

/*
 * Shows an itinerary list in a RecyclerView, choosing a view holder by each model's modelType and
 * binding every row with the given text listener. It also answers the sticky header callbacks.
 * Only type 1 rows are pinned. getHeaderPositionForItem finds the nearest type 1 row at or above a
 * row, and bindHeader fills a header view from that row's header model: the background colour, the
 * day text and the date text.
 */
package app.solrotor.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseViewModelDiffCallback
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.itemdecoration.StickyHeaderDecoration.StickyHeaderCallbacks
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.solrotor.adapters.viewholders.ItineraryBookingViewHolder
import com.valraren.tda.components.solrotor.adapters.viewholders.ItineraryHeaderViewHolder
import com.valraren.tda.components.solrotor.adapters.viewholders.ItineraryItemViewHolder
import com.valraren.tda.components.solrotor.adapters.viewholders.TrapeziumBannerViewHolder
import com.valraren.tda.components.solrotor.uimodels.ItineraryHeaderUiModel
import com.valraren.tda.components.solrotor.uimodels.base.TextProperty
import com.valraren.utils.ColorUtils
import itinerary.ItineraryTextViewHolder.TextViewHolderListener

// View types: 0 booking, 1 header, 2 item, 10035 trapezium banner
internal class ItineraryAdapter(
    private val listener: TextViewHolderListener
) : BaseRecyclerAdapter<BaseViewModel>(BaseViewModelDiffCallback), StickyHeaderCallbacks {

    /**
     * Matches the layout inflated for type 1 rows in onCreateViewHolder, so the sticky header and
     * the in-list header look the same.
     */
    override fun getHeaderLayoutId(): Int = R.layout.itinerary_viewholder_header

    /**
     * Every type except 0 counts as a header position, so item and banner rows return true as well
     * as header rows.
     */
    override fun isHeaderPosition(position: Int): Boolean =
        getItemViewType(position) != 0

    override fun isPinnedPosition(position: Int): Boolean =
        getItemViewType(position) == 1

    /**
     * Scans backwards from the row itself. For example, with types [0,1,2,2], row 3 checks 3, 2
     * and 1 and returns 1. With no type 1 at or above the row, it returns 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        for (position in itemPosition downTo 0) {
            if (getItemViewType(position) == 1) {
                return position
            }
        }
        return 0
    }

    override fun bindHeader(header: View, position: Int) {
        // A position that is not type 1 leaves the header view as it was.
        if (getItemViewType(position) == 1) {
            // A type 1 row must hold an ItineraryHeaderUiModel, or this cast throws
            // ClassCastException.
            val itineraryHeader = getItem(position) as ItineraryHeaderUiModel
            with(itineraryHeader.backgroundColor) {
                header.setBackgroundColor(
                    ColorUtils.parseColor(
                        header.context,
                        colorString,
                        colorFallback,
                        colorRes
                    )
                )
            }

            val title: TextView = header.findViewById(R.id.header_title)
            (getItem(position) as? ItineraryHeaderUiModel)?.day?.also {
                bindTextProperty(
                    it,
                    title
                )
            }

            val subtitle: TextView = header.findViewById(R.id.header_subtitle)
            (getItem(position) as? ItineraryHeaderUiModel)?.date?.also {
                bindTextProperty(
                    it,
                    subtitle
                )
            }
        }
    }

    private fun bindTextProperty(
        col: TextProperty,
        view: TextView
    ) {
        // Only the first content string is shown; an empty content list makes first() throw
        // NoSuchElementException.
        view.text = col.content.first()
        // The colour comes from ColorUtils.parseColor, which is given the colour string, a
        // fallback and a resource.
        view.setTextColor(
            with(col.textColor) {
                ColorUtils.parseColor(
                    view.context,
                    colorString,
                    colorFallback,
                    colorRes
                )
            }
        )
    }

    /**
     * The model's own modelType is the view type, so the sticky header checks and
     * ItineraryDividerDecoration both depend on it.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].modelType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {

        // Any view type not listed here is passed on to BaseRecyclerAdapter.
        return when (viewType) {
            0 -> {
                ItineraryBookingViewHolder(
                    parent.inflateWithContext(
                        R.layout.itinerary_viewholder_booking
                    )
                )
            }
            1 -> {
                ItineraryHeaderViewHolder(
                    parent.inflateWithContext(
                        R.layout.itinerary_viewholder_header
                    )
                )
            }
            2 -> {
                ItineraryItemViewHolder(
                    parent.inflateWithContext(
                        R.layout.itinerary_viewholder_item
                    )
                )
            }
            10035 -> {
                TrapeziumBannerViewHolder(
                    parent.inflateWithContext(R.layout.viewholder_trapezium_banner)
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        // The row is read straight from currentList, and the same listener is passed to every
        // holder type.
        val itineraryItem = currentList[position]
        holder.onBind(itineraryItem, listener)
    }
}

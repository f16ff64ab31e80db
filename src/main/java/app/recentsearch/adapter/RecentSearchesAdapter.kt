/*
 * Feeds a RecyclerView with recent searches and recently viewed holidays and excursions, and diffs
 * each new list through RecentSearchDiffCallback. Each item's modelType selects one of four view
 * types, and onCreateViewHolder inflates the matching card layout and holder for it. A full bind
 * passes the item and the shared listener to the holder's onBind. A non-empty payload, produced
 * when a recently viewed holiday's shortlistId changes, rebinds only that holder from the payload
 * model.
 */
package app.recentsearch.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import appcontext.LocaleProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.FlightRecentSearchViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.HolidayRecentSearchViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.RecentlyViewedExcursionViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.RecentlyViewedHolidayViewHolder

class RecentSearchesAdapter(
    private val listener: BaseViewHolder.Listener
) : BaseRecyclerAdapter<BaseViewModel>(
    diffUtil = RecentSearchDiffCallback
) {
    /**
     * These constants are compared with each model's modelType, which getItemViewType returns
     * unchanged, so a model must report one of these values to get a dedicated holder.
     */
    @Suppress("ktlint:standard:property-naming")
    private val VIEW_TYPE_HOL = 666666

    @Suppress("ktlint:standard:property-naming")
    private val VIEW_TYPE_FLI = 767676

    @Suppress("ktlint:standard:property-naming")
    private val VIEW_TYPE_REC_HOL = 777777

    @Suppress("ktlint:standard:property-naming")
    private val VIEW_TYPE_REC_EXC = 777778

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // Only the holiday holder also takes a LocaleProvider; it shares the
            // my_recent_search_card layout with the flight holder, and any unmatched view type is
            // left to the base adapter.
            VIEW_TYPE_HOL -> HolidayRecentSearchViewHolder(
                parent.inflateWithContext(R.layout.my_recent_search_card),
                LocaleProvider()
            )

            VIEW_TYPE_FLI -> FlightRecentSearchViewHolder(parent.inflateWithContext(R.layout.my_recent_search_card))
            VIEW_TYPE_REC_HOL -> RecentlyViewedHolidayViewHolder(parent.inflateWithContext(R.layout.my_recently_viewed_holiday_card))
            VIEW_TYPE_REC_EXC -> RecentlyViewedExcursionViewHolder(parent.inflateWithContext(R.layout.recently_viewed_excursion_card))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        val uiModel = getItem(position)
        holder.onBind(uiModel, listener)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder
        // With no payload, the superclass performs the full bind for the position.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads)
        } else {
            // Only the first payload is used; it must be a RecentlyViewedPrideVoUiModel.
            val uiModel = payloads[0] as? RecentlyViewedPrideVoUiModel
            // A first payload of any other type fails fast instead of being ignored.
            if (uiModel == null) {
                throw IllegalArgumentException("Unknown uiModel: $uiModel. Please provide the right uiModel")
            }

            // The payload rebind works only on a RecentlyViewedHolidayViewHolder, which receives
            // the fresh model through bind rather than onBind.
            val holder = viewHolder as? RecentlyViewedHolidayViewHolder
            if (holder == null) {
                throw IllegalArgumentException("Unknown holder: $holder. Please provide the right holder")
            }

            holder.bind(uiModel, listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }
}

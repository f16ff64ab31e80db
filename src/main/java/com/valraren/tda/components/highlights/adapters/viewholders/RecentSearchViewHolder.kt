/*
 * Binds a recent-search card. For holiday searches it fills the destination, origin, passenger and
 * date texts, and for every card it sets a click listener that reports the item. bindPosition
 * gives each of the four text views a content description indexed by position. The holiday
 * utilities are created the first time this holder binds a holiday card and are reused after that.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.HolidayRecentSearchCardUIModel
import com.valraren.tda.components.search.holiday.module.HolidayModule
import app.ui.binding3.RecentSearchBinding

@StabilityInferred(parameters = 0)
class RecentSearchViewHolder constructor(view: View) : BaseCardViewHolder<BaseCardUIModel>(view) {

    val binding: RecentSearchBinding = RecentSearchBinding.bind(view)

    /**
     * Lazy, so a holder that binds only non-holiday cards never creates the utilities.
     */
    val holidayUtils = lazy { HolidayModule.provideUtils() }

    override fun onBindPosition(
        item: BaseCardUIModel,
        listener: BaseViewHolder.Listener?,
        position: Int,
    ) {
        // Other card subtypes still get the click listener, but their text views are left
        // untouched.
        refreshPosition()
        if (item is HolidayRecentSearchCardUIModel) {
            // Destination and origin are each rendered by a selection function, falling back to
            // the model's fallbackResId.
            holidayUtils.value.createSelectionFunction(
                selections = item.destinationsFitText.selectableItems,
                countLimit = item.destinationsFitText.fallbackResId,
            ).invoke(null, binding.destination)
            holidayUtils.value.createSelectionFunction(
                selections = item.departuresFitText.selectableItems,
                countLimit = item.departuresFitText.fallbackResId,
            ).invoke(null, binding.from)
            // additionalInfo is read by index, with entry 0 as the passengers and entry 1 as the
            // dates. A null list leaves both texts null, and a list that is present needs at least
            // two entries.
            Sydalio.setText2(binding.passengers, item.additionalInfo?.get(0)?.text)
            Sydalio.setText2(binding.dates, item.additionalInfo?.get(1)?.text)
        }
        // The listener is replaced on each bind, so a recycled holder reports the item it
        // currently shows.
        binding.recentSearchRoot.setOnClickListener(
            CardClickListener(
                listener,
                item,
                2
            )
        )
    }

    /**
     * The base step runs first, then all four text views are indexed with the same position.
     */
    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        binding.destination.setContentDescriptionIndexed(
            R.string.home_cards_recent_searches_destination,
            position
        )
        binding.from.setContentDescriptionIndexed(
            R.string.home_cards_recent_searches_from,
            position
        )
        binding.passengers.setContentDescriptionIndexed(
            R.string.home_cards_recent_searches_passengers,
            position
        )
        binding.dates.setContentDescriptionIndexed(
            R.string.home_cards_recent_searches_dates,
            position
        )
    }
}

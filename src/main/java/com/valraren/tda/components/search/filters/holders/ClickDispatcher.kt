/*
 * Serves many screens through one click listener: kind picks a branch, and first and second are
 * cast to the types that branch expects. A caller must pair each kind with matching objects,
 * because a mismatch throws ClassCastException only when the view is clicked. Each branch forwards
 * the click to a filter listener, a list holder, a fragment, a carousel listener or a callback.
 * Several branches first check availability flags on the item and ignore the click when these
 * fail.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import androidx.appcompat.widget.SearchView
import app.flightsearch.FlightSearchUiModel
import app.weather.holders.WeatherViewHolder
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.components.search.flight.dorvevan.adapters.FlightValueViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureAirportItemViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureAirportValueViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureNearbyAirportViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.isClickable
import com.valraren.tda.components.search.results.list.fragments.ZendeRaResultsFragment
import com.valraren.tda.components.shortlist.fragments.ShortlistTabsFragment
import com.valraren.tda.components.shortlist.models.ShortlistToolbarModel
import com.valraren.tda.components.cydatia.adapters.viewholders.CydaTiaWidgetCarouselItemViewHolder
import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaWidgetCarouselItemUiModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import searchfilters.SearchFilterViewHolder

class ClickDispatcher(
    private val first: Any,
    private val second: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Reports the radio item's itemId through SearchFilterViewHolder.bindTitle, the same
            // call RadioButtonViewHolder makes on a tap.
            0 -> {
                val listener = first as BaseViewHolder.Listener
                val model = second as RadioButtonItemModel
                (listener as SearchFilterViewHolder).bindTitle(model.itemId)
            }
            // Comparing isAvailable with true makes a null value count as unavailable, so the
            // click is dropped. absoluteAdapterPosition is read at click time, so a row that has
            // moved since binding reports where it is now.
            1 -> {
                val model = first as FlightSearchUiModel
                val holder = second as FlightValueViewHolder
                if (model.isAvailable == true) {
                    holder.onItemClick(holder.absoluteAdapterPosition)
                }
            }
            // Departure airport value rows and item rows need both availability and a clickable
            // selection status, while nearby airports in kind 4 check availability alone.
            2 -> {
                val item = first as ZendeRaDepartureUiModel
                val holder = second as DepartureAirportValueViewHolder
                if (item.isAvailable == true && item.selectionStatus.isClickable()) {
                    holder.onItemClick(holder.absoluteAdapterPosition)
                }
            }
            3 -> {
                val item = first as ZendeRaDepartureUiModel
                val holder = second as DepartureAirportItemViewHolder
                if (item.isAvailable == true && item.selectionStatus.isClickable()) {
                    holder.onItemSelected(holder.absoluteAdapterPosition)
                }
            }
            4 -> {
                val item = first as ZendeRaDepartureUiModel
                val holder = second as DepartureNearbyAirportViewHolder
                if (item.isAvailable == true) {
                    holder.onItemSelected(holder.absoluteAdapterPosition)
                }
            }
            5 -> {
                val fragment = first as ZendeRaResultsFragment
                val items = second as List<*>
                ZendeRaResultsFragment.showSortOptions(fragment, items, v)
            }
            6 -> {
                val toolbar = first as ShortlistToolbarModel
                val fragment = second as ShortlistTabsFragment
                fragment.handleBackNavigation(toolbar)
            }
            7 -> {
                val holder = first as CydaTiaWidgetCarouselItemViewHolder
                val item = second as CydaTiaWidgetCarouselItemUiModel
                holder.interactionListener.onTargetOpened(item.target)
            }
            // Only the Function1 type is checked at runtime because the parameter type is erased,
            // so a callback that expects some other argument fails only when it is invoked.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val onCloseButtonClicked = first as (SearchView) -> Unit
                val searchView = second as SearchView
                onCloseButtonClicked(searchView)
            }
            else -> {
                val listener = first as BaseViewHolder.Listener
                val model = second as TodayWeatherViewModel
                if (listener is WeatherViewHolder.WeatherListener) {
                    listener.onModelClick(model)
                }
            }
        }
    }
}

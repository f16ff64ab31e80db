/*
 * Renders flight search results as a RecyclerView list with three row kinds chosen by each item's
 * SearchCategory code: headers, selectable airport values, and a disabled-search notice.
 * ListAdapter diffs submitted lists with diffCallback, getItemViewType exposes the category code,
 * onCreateViewHolder maps that code to a holder, and onBindViewHolder fills it. Value rows are
 * colored by availability, and they show or hide a second line depending on where the search query
 * matches. The query is highlighted in both lines.
 */
package com.valraren.tda.components.search.flight.dorvevan.adapters

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.search.filters.holders.ClickDispatcher
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.highlightSearchTerm
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.extensions.show
import app.flightsearch.FlightSearchUiModel
import app.flightsearch.SearchCategory
import java.util.Locale

@StabilityInferred(parameters = 0)
class FlightDorveVanAdapter(private val listener: AirportSelectionListener) :
    ListAdapter<FlightSearchUiModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The returned code is the viewType that onCreateViewHolder switches on, so every category
     * code must be 0, 1 or 2, or holder creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].type.code
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The as? casts skip binding without error when a holder of another class arrives for a
        // position.
        when (currentList[position].type) {
            SearchCategory.Primary -> (holder as? FlightHeaderViewHolder)?.onBind(currentList[position])
            SearchCategory.Secondary -> {
                (holder as? FlightValueViewHolder)?.let {
                    val item = currentList[position]
                    Sydalio.setText2(it.binding.firstText, item.value)
                    val firstText = it.binding.firstText
                    val secondText = it.binding.secondText
                    val colorBlack = ContextCompat.getColorStateList(firstText.context, R.color.black)
                    val colorGray = ContextCompat.getColorStateList(firstText.context, R.color.tui_grey_50)
                    // isAvailable is nullable; only an explicit true gives black text, so null
                    // renders gray like false.
                    firstText.setTextColor(if (item.isAvailable == true) colorBlack else colorGray)
                    secondText.setTextColor(if (item.isAvailable == true) colorBlack else colorGray)

                    // Matching lowercases value, subValue and query with the default locale; for
                    // example, value "Paris", subValue "France" and query "fra" match only the
                    // subValue and still show the second line, while query "xyz" matches neither
                    // and hides it.
                    if (item.query.isNullOrEmpty().not()) {
                        val mainTextMatchesQuery = item.value.lowercase(Locale.getDefault())
                            .contains(item.query!!.lowercase(Locale.getDefault()))

                        val subTextMatchesQuery = item.subValue?.lowercase(Locale.getDefault())
                            ?.contains(item.query!!.lowercase(Locale.getDefault())) == true

                        if (mainTextMatchesQuery || (subTextMatchesQuery && !mainTextMatchesQuery)) {
                            secondText.show()
                        } else {
                            secondText.hide()
                        }

                        firstText.highlightSearchTerm(item.value, item.query!!)
                        secondText.highlightSearchTerm(item.subValue ?: "", item.query!!)
                    } else {
                        // With no query, the second line is always hidden and the first shows the
                        // plain value.
                        secondText.hide()
                        Sydalio.setText2(firstText, item.value)
                    }

                    it.itemView.setOnClickListener(ClickDispatcher(item, it, 1))
                }
            }
            SearchCategory.Tertiary -> (holder as? AirportSearchDisabledViewHolder)?.onBind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> FlightHeaderViewHolder(parent.inflateWithContext(R.layout.flight_search_airport_picker_header))
            1 -> FlightValueViewHolder(
                parent.inflateWithContext(R.layout.flight_search_airport_picker_value),
                onItemClick = { position -> listener.onAirportSelected(currentList[position]) })
            2 -> AirportSearchDisabledViewHolder(parent.inflateWithContext(R.layout.common_alert_header))
            else -> throw IllegalArgumentException("view type unknown")
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FlightSearchUiModel>() {
            override fun areItemsTheSame(
                oldItem: FlightSearchUiModel,
                newItem: FlightSearchUiModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FlightSearchUiModel,
                newItem: FlightSearchUiModel
            ): Boolean {
                // Only isAvailable, value and query are compared, so an update that changes only
                // subValue is reported as unchanged and the row is not rebound.
                return oldItem.isAvailable == newItem.isAvailable &&
                        oldItem.value == newItem.value &&
                        oldItem.query == newItem.query
            }
        }
    }

}

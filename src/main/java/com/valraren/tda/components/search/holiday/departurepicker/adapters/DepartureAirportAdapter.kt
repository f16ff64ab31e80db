/*
 * Shows the departure picker's mixed list of rows (airport headers, airport values, separators, a
 * not-available heading, nearby airports, a nearby "no results" row and a nearby button) in a
 * RecyclerView. getItemViewType turns each model's type into a viewType, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it by switching on the
 * model's type again. Clickable holders get a lambda that takes an adapter position and looks the
 * model up in currentList before handing it to the shared listener. List updates are diffed by id
 * first, then by four content fields.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportHeader
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixAirportValue
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixContentNotAvailableSeparator
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixContentSeparator
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixNearBy
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixNearByButton
import com.valraren.tda.components.search.holiday.departurepicker.models.HolidayDepartureAirportUiModelType.HolidayMeldeTixNearByNoResults
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import com.valraren.tda.components.search.holiday.departurepicker.models.getDrawableFromUiModelSelectionStatus
import com.valraren.tda.components.search.holiday.departurepicker.models.highlightItemHolder

@StabilityInferred(parameters = 0)
class DepartureAirportAdapter(
    private val listener: DepartureAirportClickListener
) : ListAdapter<ZendeRaDepartureUiModel, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the model's type, not on the holder's class, and each branch uses a safe
        // cast, so a holder of an unexpected class is left unbound rather than crashing.
        when (getItem(position).type) {
            HolidayMeldeTixAirportHeader -> {
                (holder as? DepartureAirportItemViewHolder)?.onBind(getItem(position))
            }

            // Value rows are filled here directly through the holder's binding instead of through
            // an onBind on the holder.
            HolidayMeldeTixAirportValue -> (holder as? DepartureAirportValueViewHolder)?.apply {
                val model = getItem(position)
                with(binding) {
                    model.highlightItemHolder(titleText)
                    // The icon is made visible again explicitly in the multi-selection case,
                    // because a recycled holder may still have it hidden from an earlier row.
                    if (!model.isMultiSelectionAvailable) {
                        icon.hide()
                    } else {
                        icon.visibility = View.VISIBLE
                        // The drawable follows the model's selection status, so a status change
                        // gives the row a different icon.
                        icon.setImageResource(model.selectionStatus.getDrawableFromUiModelSelectionStatus())
                    }
                }
                // The listener is set again on every bind and reads absoluteAdapterPosition only
                // when tapped, so the lambda from onCreateViewHolder looks up whichever model sits
                // at that place in currentList at click time.
                itemView.setOnClickListener { onItemClick(absoluteAdapterPosition) }
            }

            HolidayMeldeTixContentSeparator -> {
                (holder as? SeparatorViewHolder)?.onBind(getItem(position))
            }

            HolidayMeldeTixContentNotAvailableSeparator -> {
                (holder as? NotAvailableViewHolder)?.onBind(getItem(position))
            }
            HolidayMeldeTixNearBy -> {
                (holder as? DepartureNearbyAirportViewHolder)?.onBind(getItem(position))
            }

            HolidayMeldeTixNearByNoResults -> {
                (holder as? DepartureNearbyNotFoundViewHolder)?.onBind(getItem(position))
            }

            HolidayMeldeTixNearByButton -> {
                (holder as? DepartureNearbyViewHolder)?.onBind(getItem(position))
            }

            else -> {}
        }
    }

    /**
     * Each viewType maps to one layout and holder; a viewType with no branch here throws
     * IllegalArgumentException, so a new model type needs a branch here as well as its own
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // The lambda indexes currentList when it is called, not when the holder is created, so a
        // recycled holder always reports the model at the tapped position.
        HolidayMeldeTixAirportHeader.viewType -> DepartureAirportItemViewHolder(
            parent.inflateWithContext(R.layout.holiday_search_departure_airport_header),
            onItemSelected = { listener.onItemClick(currentList[it]) })

        HolidayMeldeTixAirportValue.viewType -> DepartureAirportValueViewHolder(
            parent.inflateWithContext(R.layout.holiday_search_departure_airport),
            onItemClick = { listener.onItemClick(currentList[it]) })

        HolidayMeldeTixContentSeparator.viewType -> SeparatorViewHolder(
            parent.inflateWithContext(R.layout.viewholder_search_category_title)
        )

        HolidayMeldeTixContentNotAvailableSeparator.viewType -> NotAvailableViewHolder(
            parent.inflateWithContext(R.layout.common_alert_header)
        )

        HolidayMeldeTixNearBy.viewType -> DepartureNearbyAirportViewHolder(
            parent.inflateWithContext(R.layout.viewholder_search_nearby_airports),
            onItemSelected = { listener.onItemClick(currentList[it]) })

        HolidayMeldeTixNearByNoResults.viewType -> DepartureNearbyNotFoundViewHolder(
            parent.inflateWithContext(R.layout.viewholder_search_nearby_not_found)
        )

        HolidayMeldeTixNearByButton.viewType -> DepartureNearbyViewHolder(
            parent.inflateWithContext(R.layout.viewholder_search_nearby),
            onItemSelected = { listener.onItemClick(currentList[it]) })

        else -> throw IllegalArgumentException("view type unknown")
    }

    /**
     * The viewType comes straight from the model's type, which is why every type that can appear
     * in the list needs a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.viewType

    companion object {
        /**
         * Shared by every instance of this adapter; it holds no state, it only compares models.
         */
        val ITEM_CALLBACK = object : DiffUtil.ItemCallback<ZendeRaDepartureUiModel>() {
            override fun areContentsTheSame(
                oldItem: ZendeRaDepartureUiModel,
                newItem: ZendeRaDepartureUiModel
            ): Boolean {
                // Only these four fields count as content: a change to any of them, for example a
                // new query with the same airport value, rebinds the row, while a change only in
                // other fields does not.
                return (oldItem.isAvailable == newItem.isAvailable &&
                    oldItem.selectionStatus == newItem.selectionStatus &&
                    oldItem.value == newItem.value &&
                        oldItem.query == newItem.query)
            }

            // Rows are matched by id, so a model keeping its id across lists is treated as the
            // same row moved or updated rather than removed and inserted.
            override fun areItemsTheSame(
                oldItem: ZendeRaDepartureUiModel,
                newItem: ZendeRaDepartureUiModel
            ) = oldItem.id == newItem.id
        }
    }
}

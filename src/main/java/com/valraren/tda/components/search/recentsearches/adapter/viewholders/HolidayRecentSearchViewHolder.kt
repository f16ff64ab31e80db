package com.valraren.tda.components.search.recentsearches.adapter.viewholders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding3.RecentSearchCardBinding
import appcontext.LocaleProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel

@StabilityInferred(parameters = 0)
class HolidayRecentSearchViewHolder(
    view: View,
    val stringProvider: LocaleProvider
) : BaseViewHolder<Any>(view) {

    val binding = RecentSearchCardBinding.bind(view)

    override fun onBind(data: Any, listener: Listener) {
        // Only a HolidayRecentSearchViewHolder model is accepted; another type throws
        // ClassCastException.
        val holidayRecentSearchUiModel = data as HolidayRecentSearchUiModel

        refreshPosition()

        holidayRecentSearchUiModel.also { model ->

            binding.apply {
                // The posted block runs after onBind returns. The empty-text checks below
                // therefore run first and see whatever the view already held, and the posted text
                // then replaces it.
                passengers.post {
                    val passengersNumbers = model.passengers
                    // isPassengerAround wins over the counts. The rooms and adults summary is
                    // built only when second or third is non-zero. With both zero, the generic
                    // label is shown with a leading space.
                    val string = when {
                        model.isPassengerAround -> {
                            stringProvider.getString(R.string.search_panel_my_recent_searches_passengers_around)
                        }
                        passengersNumbers.second != 0 || passengersNumbers.third != 0 -> {
                            // When third is non-zero, the infants and children argument goes
                            // through stringFormat; otherwise it is appended as built. Both forms
                            // get a leading space.
                            val ages = if (passengersNumbers.third != 0) {
                                " " + stringFormat(
                                    DxpSearchPanelUtil.buildInfantsChildrenArg(
                                        stringProvider,
                                        passengersNumbers.third,
                                        passengersNumbers.second
                                    )
                                )
                            } else {
                                " " + DxpSearchPanelUtil.buildInfantsChildrenArg(
                                    stringProvider,
                                    passengersNumbers.third,
                                    passengersNumbers.second
                                )
                            }
                            // first fills the rooms string and both arguments of the adults
                            // string.
                            stringFormat(
                                stringProvider.getString(R.string.search_string_rooms),
                                passengersNumbers.first
                            ) +
                                ", " +
                                stringFormat(
                                    stringProvider.getString(R.string.acitvity_room_adults),
                                    passengersNumbers.first,
                                    passengersNumbers.first
                                ) + ages
                        }
                        else -> {
                            " " + stringProvider.getString(R.string.search_panel_my_recent_searches_passengers)
                        }
                    }
                    passengers.text = string
                }
                // The fallback label applies only when the view has no text yet.
                if (passengers.text.isNullOrEmpty()) {
                    Sydalio.setText(
                        passengers,
                        stringProvider.getString(R.string.search_panel_my_recent_searches_passengers)
                    )
                }
                if (dates.text.isNullOrEmpty()) {
                    Sydalio.setText(
                        dates,
                        stringProvider.getString(R.string.search_panel_my_recent_searches_dates)
                    )
                }
            }
        }
    }

    override fun bindPosition(
        position: Int
    ) {
        binding.apply {
            // All four views share one description string, told apart only by position.
            destination.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            from.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            passengers.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            dates.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
        }
    }
}

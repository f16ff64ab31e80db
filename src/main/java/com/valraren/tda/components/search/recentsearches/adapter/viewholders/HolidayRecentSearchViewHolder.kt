/*
 * Fills a holiday recent-search card, but only its passenger and date fields. Passengers comes
 * from the model's summary or a generic label, and dates gets a generic label when it is empty.
 * bindPosition gives four views the same indexed content description.
 */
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
    val localeProvider: LocaleProvider
) : BaseViewHolder<Any>(view) {

    val binding = RecentSearchCardBinding.bind(view)

    override fun onBind(data: Any, listener: Listener) {
        val holidayRecentSearchUiModel = data as HolidayRecentSearchUiModel

        refreshPosition()

        holidayRecentSearchUiModel.also { model ->

            binding.apply {
                // post defers this write until after onBind returns. It therefore runs after the
                // empty-text checks below and overwrites whatever they put in passengers.
                passengers.post {
                    // The passenger summary is built when the recent search is mapped. Without one
                    // the generic label is shown with a leading space.
                    passengers.text = model.passengers.ifEmpty {
                        " " + stringProvider.getString(R.string.search_panel_my_recent_searches_passengers)
                    }
                }
                // This check sees the text left from before, not the model's value, because the
                // posted write has not run yet.
                if (passengers.text.isNullOrEmpty()) {
                    Sydalio.setText(
                        passengers,
                        stringProvider.getString(R.string.search_panel_my_recent_searches_passengers)
                    )
                }
                // The model's dates are not read here. A recycled card keeps its earlier dates
                // text, and only an empty one gets the generic label.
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
            destination.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            from.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            passengers.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
            dates.setContentDescriptionIndexed(R.string.product_section_listing_description, position)
        }
    }
}

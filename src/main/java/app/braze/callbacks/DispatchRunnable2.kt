package app.braze.callbacks

import androidx.core.content.ContextCompat
import app.ui.binding3.RecentSearchCardBinding
import com.sydalio.android.Sydalio
import com.braze.ui.contentcards.view.RecentSearchCardClickListener
import com.valraren.tda.R
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.HolidayRecentSearchViewHolder
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * Runnable that runs one of several tasks, selected by [type].
 */
class DispatchRunnable2(
    val owner: Any,
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val type: Int
) : Runnable {

    /**
     * Each type expects its own owner and argument classes, so a wrong pairing throws
     * ClassCastException only when run is called. Only the app's task is here: the holiday
     * recent-search card's bind. (Types 0 to 3 were the libraries' own runnables that shared this
     * class - the messaging SDK's, its old entry point's, the transport runtime's and the video
     * player's - and run in those libraries.)
     */
    override fun run() {
        when (type) {
            else -> {
                val model = owner as HolidayRecentSearchUiModel
                val binding = arg1 as RecentSearchCardBinding
                val binding2 = arg2 as HolidayRecentSearchViewHolder
                val binding3 = arg3 as BaseViewHolder.Listener
                model.fitDestinationsText.invoke(null, binding.destination)
                model.fitDeparturesText.invoke(null, binding.from)
                Sydalio.setText2(
                    binding.passengers,
                    model.passengers.lowercase(binding2.localeProvider.currentLocale())
                )
                val dateAndValidation = model.dateAndValidation
                val date = dateAndValidation.first
                val dateValidation = dateAndValidation.second
                // When the date is empty, the "Any dates" placeholder that onBind gives an empty
                // field is shown, and its colour is still reset.
                val dateBinding = binding2.binding
                Sydalio.setText2(dateBinding.dates, date.ifEmpty { binding2.stringProvider.getString(R.string.search_panel_my_recent_searches_dates) })
                // greyed out when the validation flag is set
                val colorRes = if (dateValidation) R.color.tui_grey_25 else R.color.dark_font
                // The same colour is applied to the date text and its icon so that they always
                // match.
                val color = ContextCompat.getColor(binding2.itemView.context, colorRes)
                dateBinding.dates.setTextColor(color)
                dateBinding.datesIcon.setColorFilter(color)
                // Setting the listener replaces any listener from an earlier bind, so a click
                // always uses the current model.
                binding.rootView.setOnClickListener(RecentSearchCardClickListener(model, binding3, binding2, 11))
            }
        }
    }
}

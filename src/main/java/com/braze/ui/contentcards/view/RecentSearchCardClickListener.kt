package com.braze.ui.contentcards.view

import android.view.View
import app.viewholders.TextViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.viewholders.HolidayRecentSearchViewHolder
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel

/**
 * Click listener of a recent-search card; [kind] selects the card. The holiday card (the only kind
 * the app sets, 11) starts its search again: the screen's TextViewHolder listener gets the card's
 * search id, its position offset by 2 (as the flight card passes it) and its date flag.
 */
class RecentSearchCardClickListener(
    @JvmField val model: Any,
    @JvmField val listener: Any,
    @JvmField val holder: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            else -> {
                val recentSearch = model as HolidayRecentSearchUiModel
                val viewHolder = holder as HolidayRecentSearchViewHolder
                (listener as? TextViewHolder)?.bindText(
                    recentSearch.dataId.orEmpty(),
                    viewHolder.bindingAdapterPosition + 2,
                    recentSearch.dateAndValidation.second
                )
            }
        }
    }
}

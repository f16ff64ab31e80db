/*
 * Shows the empty-result row of the destination search list, with a title and a subtitle taken
 * from the UI model. The view binding is built once, when the holder is constructed. Each onBind
 * calls refreshPosition and then sets both texts through Sydalio.setText2. bindPosition labels the
 * whole row with an indexed content description.
 */
package com.valraren.tda.components.search.holiday.velrinia.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationNoMatchingUiModel
import app.ui.binding3.HeaderPairBinding

/**
 * ViewHolder shown when no destination matches the search.
 */
class NoMatchingViewHolder(
    view: View,
) : BaseViewHolder<ZendeRaDestinationNoMatchingUiModel>(view) {

    /**
     * Looks up subtitle first and title second. missingId always holds the id currently being
     * looked up, so the exception names the first view that is absent. For example, a layout with
     * a subtitle but no title reports R.id.title.
     */
    val binding: HeaderPairBinding = run {
        var missingId = R.id.subtitle
        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
        if (subtitle != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                return@run HeaderPairBinding(view as ConstraintLayout, subtitle, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: ZendeRaDestinationNoMatchingUiModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText2(binding.title, model.title)
        Sydalio.setText2(binding.subtitle, model.subtitle)
    }

    override fun bindPosition(position: Int) {
        itemView.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_selection_no_matching,
            position
        )
    }
}

/*
 * Shows the search-nearby row: a label, a location icon that swaps with a progress bar while
 * showProgress is set, and a tap that calls onNearbyClicked. The views come from
 * SearchNearbyBinding, which is bound once when the holder is created. Each bind refreshes the
 * position, the icon or progress state, the label and the click action.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.adapters.ExcursionSearchAdapter
import com.valraren.tda.components.search.excursion.uimodels.SearchNearbyUiModel
import app.ui.binding3.SearchNearbyBinding

internal class SearchNearbyViewHolder(view: View) : BaseViewHolder<SearchNearbyUiModel>(view) {

    private val binding = SearchNearbyBinding.bind(view)

    override fun bindPosition(position: Int) {
        binding.locationIcon.setContentDescriptionIndexed(
            R.string.excursion_search_location_icon,
            position
        )
        binding.labelText.setContentDescriptionIndexed(
            R.string.excursion_search_nearby_label,
            position
        )
    }

    override fun onBind(model: SearchNearbyUiModel, listener: Listener) {
        refreshPosition()
        with(binding) {
            // The progress bar and the location icon are switched as a pair, so exactly one of
            // them is shown for a given showProgress value.
            if (model.showProgress) {
                progressBar.show()
                locationIcon.makeInvisible()
            } else {
                progressBar.makeInvisible()
                locationIcon.show()
            }
            labelText.setText(model.label)
            // The tap reaches the listener only when it is an
            // ExcursionSearchAdapter.ExcursionSearchListener. The action is debounced using the
            // delay_1000_millis integer resource.
            itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? ExcursionSearchAdapter.ExcursionSearchListener)?.onNearbyClicked()
            }
        }
    }
}

package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import app.ui.binding3.SearchNearbyBinding

/**
 * [BaseViewHolder] implementation for nearby airports
 */
@StabilityInferred(parameters = 0)
class DepartureNearbyViewHolder(
    view: View,
    private val onItemSelected: (Int) -> Unit
) : BaseViewHolder<ZendeRaDepartureUiModel>(view) {
    private val binding = SearchNearbyBinding.bind(view)

    /**
     * on bind view holder
     */
    override fun onBind(uiModel: ZendeRaDepartureUiModel, listener: Listener) {
        refreshPosition()

        // Only true shows the progress indicator; false or null shows the location icon.
        if (uiModel.isAvailable == true) {
            binding.progressBar.show()
            binding.locationIcon.makeInvisible()
        } else {
            binding.progressBar.makeInvisible()
            binding.locationIcon.show()
        }

        Sydalio.setText2(binding.labelText, uiModel.value)

        // Replaced on every bind so the listener uses the current model and binding.
        // A row that is already looking up the location (progress shown) ignores further taps.
        itemView.setOnClickListener {
            if (uiModel.isAvailable != true) {
                onItemSelected(absoluteAdapterPosition)
            }
        }

    }
}

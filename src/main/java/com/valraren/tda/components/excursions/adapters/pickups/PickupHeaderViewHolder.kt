/*
 * Binds a group header: sets its text from the model's name and gives it a content description
 * that carries its position in the list.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.view.View
import android.widget.TextView
import app.ui.binding3.LabelValueBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.pickups.PickupHeaderUiModel

/**
 * View holder showing the header text for a group of pickup locations.
 */
class PickupHeaderViewHolder(
    view: View
) : BaseViewHolder<PickupHeaderUiModel>(view) {

    /**
     * The inflated root must itself be a TextView, or this cast throws when the holder is created.
     */
    val binding = LabelValueBinding(view as TextView, view)

    override fun onBind(model: PickupHeaderUiModel, listener: Listener) {
        refreshPosition()
        Sydalio.setText2(binding.firstText, model.name)
    }

    /**
     * The description comes from excursion_pickup_header_label with the position passed in, so
     * screen readers can tell headers apart.
     */
    override fun bindPosition(position: Int) {
        binding.firstText.setContentDescriptionIndexed(
            R.string.excursion_pickup_header_label,
            position
        )
    }

}

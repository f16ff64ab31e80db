/*
 * Displays the single-selection alert as one text view bound from the model. The binding is
 * resolved at construction. onBind sets the text, and bindPosition labels the whole row by
 * position.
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
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationSingleSelectionAlertUiModel
import app.ui.binding3.ConstraintTitleBinding

/**
 * ViewHolder for the single selection alert text.
 */
class SingleSelectionAlertViewHolder(
    view: View,
) : BaseViewHolder<ZendeRaDestinationSingleSelectionAlertUiModel>(view) {

    /**
     * A layout that lacks R.id.text fails at construction with a NullPointerException naming that
     * id. A root that is not a ConstraintLayout fails the cast with a ClassCastException.
     */
    val binding: ConstraintTitleBinding = run {
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
        if (text == null) {
            val resourceName = view.resources.getResourceName(R.id.text)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        ConstraintTitleBinding(view as ConstraintLayout, text)
    }

    override fun onBind(model: ZendeRaDestinationSingleSelectionAlertUiModel, listener: Listener) {
        refreshPosition()

        Sydalio.setText2(binding.text, model.text)
    }

    /**
     * Only the row is labelled here, not the text view inside it.
     */
    override fun bindPosition(position: Int) {
        itemView.setContentDescriptionIndexed(
            R.string.holiday_search_destination_picker_single_selection_alert,
            position
        )
    }
}

/*
 * Shows one passenger name row. The init block requires a name TextView and a separator view under
 * a ConstraintLayout root, and throws naming the first missing ID. onBind sets the name after
 * refreshPosition, and bindPosition sets an indexed description on the label.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.PassengersNameUiModel
import app.ui.binding3.LabelBinding

class PassengersNameViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    val binding: LabelBinding

    init {
        // Looks up the required child views, failing on the first one that is missing
        val layout = view as ConstraintLayout
        var missingId = R.id.name
        var result: LabelBinding? = null
        val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.name)
        if (nameView != null) {
            missingId = R.id.separator
            // The separator is only checked for presence; LabelBinding keeps just the layout and
            // the name view.
            if (ViewBindings.findChildViewById<View>(view, R.id.separator) != null) {
                result = LabelBinding(layout, nameView)
            }
        }
        binding = result ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(item: Any, listener: Listener) {
        (item as PassengersNameUiModel).run {
            refreshPosition()
            // name is read from the cast model through run's receiver, and label is the name
            // TextView found in init.
            Sydalio.setText(binding.label, name)
        }
    }

    override fun bindPosition(index: Int) {
        binding.run {
            label.contentDescription =
                getIndexedString(R.string.flight_passenger_name, index)
        }
    }
}

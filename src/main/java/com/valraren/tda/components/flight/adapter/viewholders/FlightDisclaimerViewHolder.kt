/*
 * Shows the flight disclaimer body text. The single required TextView is resolved at construction,
 * and the constructor throws with its resource name if the view is absent. onBind sets the text
 * from FlightDisclaimerUiModel, and bindPosition sets a content description that getIndexedString
 * builds from the position.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.LinearLayoutTextBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.uimodels.inner.FlightDisclaimerUiModel

class FlightDisclaimerViewHolder(
    v: View,
) : BaseViewHolder<BaseViewModel>(v) {

    private val binding: LinearLayoutTextBinding = run {
        val body = ViewBindings.findChildViewById<TextView>(v, R.id.flight_disclaimer_body)
        if (body == null) {
            val resourceName = v.resources.getResourceName(R.id.flight_disclaimer_body)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root must be a LinearLayout or the cast throws.
        LinearLayoutTextBinding(v as LinearLayout, body)
    }

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val uiModel = model as FlightDisclaimerUiModel
        refreshPosition()
        binding.text.text = uiModel.body
    }

    override fun bindPosition(position: Int) {
        binding.text.contentDescription = getIndexedString(R.string.summary_flight_detail_disclaimer_label, position)
    }
}

/*
 * Shows a title and text pair in the flight list. The binding is built once, when the holder is
 * created, by looking up four child views; the two guidelines are only checked for presence.
 * onBind copies the model's title and text into the bound views, and bindPosition gives both views
 * content descriptions indexed by position.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.ui.binding3.TitlePairBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.uimodels.inner.FlightAdditionalInfoUiModel

class FlightAdditionalInfoViewHolder(
    v: View,
) : BaseViewHolder<BaseViewModel>(v) {

    // binds the layout's views, failing on the first missing one
    private val binding: TitlePairBinding = run {
        // missingId moves forward before each lookup, so a failed lookup is named in the error;
        // e.g. if text and text_guideline exist but title does not, the message names R.id.title.
        var missingId = R.id.text
        val text = ViewBindings.findChildViewById<TextView>(v, R.id.text)
        if (text != null) {
            missingId = R.id.text_guideline
            if (ViewBindings.findChildViewById<Guideline>(v, R.id.text_guideline) != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(v, R.id.title)
                if (title != null) {
                    missingId = R.id.title_guideline
                    if (ViewBindings.findChildViewById<Guideline>(v, R.id.title_guideline) != null) {
                        // The root must be a ConstraintLayout or the cast throws.
                        return@run TitlePairBinding(v as ConstraintLayout, title, text)
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        // This is thrown from the property initializer, so a layout lacking any of these views
        // fails when the holder is constructed, not during binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val uiModel = model as FlightAdditionalInfoUiModel
        refreshPosition()
        binding.title.text = uiModel.title
        binding.subtitle.text = uiModel.text
    }

    override fun bindPosition(position: Int) {
        binding.title.setContentDescriptionIndexed(
            stringRes = R.string.flight_additional_info_item_title,
            index = position,
        )
        binding.subtitle.setContentDescriptionIndexed(
            stringRes = R.string.flight_additional_info_item_text,
            index = position,
        )
    }
}

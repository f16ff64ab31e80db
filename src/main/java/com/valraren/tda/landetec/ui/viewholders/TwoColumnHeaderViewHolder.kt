/*
 * Shows the title of a two column layout header in a ConstraintLayout row. The constructor
 * requires an included view and a text view but keeps only the text in the binding. onBind sets
 * the model's text, and bindPosition sets a fixed content description.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.viewmodels.TwoColumnLayoutHeaderUiModel
import app.ui.binding3.ConstraintLabelBinding

/**
 * View holder for the header of a two column layout.
 */
@StabilityInferred(parameters = 0)
class TwoColumnHeaderViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: ConstraintLabelBinding

    /**
     * The include view is only checked for presence before text is looked up, so a missing include
     * is reported even when the text view exists.
     */
    init {
        // the id of the first required child view that is missing
        var missingId = R.id.include
        var text: TextView? = null
        if (ViewBindings.findChildViewById<View>(view, R.id.include) != null) {
            missingId = R.id.text
            text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
        }
        if (text == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ConstraintLabelBinding(view as ConstraintLayout, text)
    }

    override fun onBind(whatToBind: Any, listener: Listener) {
        val model = whatToBind as TwoColumnLayoutHeaderUiModel

        refreshPosition()
        Sydalio.setText2(binding.titleText, model.text)
    }

    /**
     * position is ignored: every header gets the same columns_header_title description rather than
     * an indexed one.
     */
    override fun bindPosition(position: Int) {
        binding.titleText.setContentDescriptionRes(R.string.columns_header_title)
    }
}

/*
 * Binds a title and description pair into a ConstraintLayout row and sets indexed accessibility
 * descriptions on both texts.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.uimodels.ObdeTraDescriptionDetailUiModel
import app.ui.binding3.ConstraintTextPairBinding2

class DescriptionDetailViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    private val binding: ConstraintTextPairBinding2 = run {
        // id tracks the view being looked up so the error names the missing one
        var id = R.id.description
        // Views are looked up in order, description then title; the first missing one stops the
        // chain and its id goes into the exception message.
        val descriptionView = ViewBindings.findChildViewById<TextView>(view, R.id.description)
        if (descriptionView != null) {
            id = R.id.title
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (titleView != null) {
                // ConstraintTextPairBinding2 receives the description view second and the title
                // view third.
                return@run ConstraintTextPairBinding2(view as ConstraintLayout, descriptionView, titleView)
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onBind(model: Any, listener: Listener) {
        model as ObdeTraDescriptionDetailUiModel
        refreshPosition()
        // The model's title goes to subtitleText and its description to titleText, so the binding
        // field names do not match the model fields.
        binding.subtitleText.setStringOrHide(model.title)
        binding.titleText.setStringOrHide(model.description)
    }

    override fun bindPosition(position: Int) {
        // Each text gets its own indexed description string, title first, then value.
        binding.subtitleText.setContentDescriptionIndexed(
            R.string.excursion_booked_description_title,
            position
        )
        binding.titleText.setContentDescriptionIndexed(
            R.string.excursion_booked_description_value,
            position
        )
    }
}

/*
 * Shows the welcome header text of a destination screen. When the holder is created, it checks the
 * whole header layout, including the illustration, guidelines and text container. Only the text
 * view is kept in the binding. Each bind sets the model's text. bindPosition labels that text view
 * with a content description indexed by position.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationWelcomeHeaderUiModel
import app.ui.binding3.SingleTextBinding3

class DestinationWelcomeHeaderViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: SingleTextBinding3 = run {
        // Builds the error for a missing child view, named by its full resource name, so a layout
        // missing any of the eight checked ids fails right away.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // every view of the layout must be present, even those the holder does not use
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.balloonVertex)
            ?: throw missingView(R.id.balloonVertex)
        ViewBindings.findChildViewById<Guideline>(view, R.id.illustrationGuideline)
            ?: throw missingView(R.id.illustrationGuideline)
        val text = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text)
            ?: throw missingView(R.id.text)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.text_container)
            ?: throw missingView(R.id.text_container)
        ViewBindings.findChildViewById<Guideline>(view, R.id.textGuideline)
            ?: throw missingView(R.id.textGuideline)
        ViewBindings.findChildViewById<Guideline>(view, R.id.vertexGuideline)
            ?: throw missingView(R.id.vertexGuideline)
        ViewBindings.findChildViewById<Guideline>(view, R.id.verticeHorizontalGuideline)
            ?: throw missingView(R.id.verticeHorizontalGuideline)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.woman)
            ?: throw missingView(R.id.woman)
        // The seven other lookups are only presence checks and their results are dropped. The root
        // must be a ConstraintLayout, or this cast throws ClassCastException.
        SingleTextBinding3(view as ConstraintLayout, text)
    }

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        val uiModel = item as DestinationWelcomeHeaderUiModel
        refreshPosition()
        binding.textView.setText(uiModel.text)
    }

    /**
     * Only the text view gets an indexed description; the illustration views get none here.
     */
    override fun bindPosition(position: Int) = binding.textView
        .setContentDescriptionIndexed(R.string.destination_welcome_header, position)
}

/*
 * Binds a complaint link row: a title, plus a tappable value that reports the link's target to the
 * listener. The two text views are found once at construction, and a missing one throws
 * NullPointerException naming its ID. onBind fills the texts and wires the click, and bindPosition
 * sets an accessibility description on each text, indexed by the row position.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.uimodels.ComplaintsLinkUiModel
import app.ui.binding3.ConstraintTextPairBinding5

class ComplaintsLinkViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * id holds the ID of the lookup in progress, so the error message names the first child that
     * was not found.
     */
    private val binding: ConstraintTextPairBinding5 = run bind@{
        var id = R.id.link_title_tv
        run missing@{
            val linkTitleTv = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.link_value_tv
            val linkValueTv = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            // The root view must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return@bind ConstraintTextPairBinding5(view as ConstraintLayout, linkTitleTv, linkValueTv)
        }
        // A required child view is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: Any, listener: Listener) {
        // Any other model type throws ClassCastException here.
        model as ComplaintsLinkUiModel
        refreshPosition()
        binding.firstText.setStringOrHide(model.linkTitle)
        binding.secondText.setText(model.linkValue)

        // The lambda captures the model of this bind, so a click reports that model's linkTarget.
        // The debounce delay is passed as an integer resource ID, not as a number of milliseconds.
        binding.secondText.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onLinkClick(model.linkTarget)
        }
    }

    override fun bindPosition(position: Int) {
        binding.firstText.setContentDescriptionIndexed(
            R.string.complaint_links_title,
            position,
        )
        binding.secondText.setContentDescriptionIndexed(
            R.string.complaint_links_description,
            position,
        )
    }
}

/*
 * Binds a card row made of a checkbox and a description label, with the model's title shown as the
 * checkbox text. The constructor looks up both child views once and builds a CheckboxRowBinding,
 * throwing if either is absent. onBind copies the title, the description and the enabled flag from
 * the model. bindPosition gives both views content descriptions indexed by the item position.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.CardIconTitleDescriptionViewModel
import app.ui.binding3.CheckboxRowBinding

/**
 * View holder for a card with a checkable title and a description.
 */
@StabilityInferred(parameters = 0)
open class CardIconTitleDescriptionViewHolder(view: View) :
    BaseViewHolder<CardIconTitleDescriptionViewModel>(view) {

    private val binding: CheckboxRowBinding

    /**
     * Lookups run in order, description first and then checkbox, and missingId is advanced before
     * each one so the exception names the first view not found; e.g. a layout lacking
     * card_description reports that id even though checkbox was never searched.
     */
    init {
        // the id of the first required child view that is missing
        var missingId = R.id.card_description
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.card_description)
        var checkbox: AppCompatCheckBox? = null
        if (description != null) {
            missingId = R.id.checkbox
            checkbox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.checkbox)
        }
        if (description == null || checkbox == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The root view is cast to LinearLayout, so a layout whose root is another type throws
        // ClassCastException here.
        binding = CheckboxRowBinding(
            view as LinearLayout,
            description,
            checkbox
        )
    }

    /**
     * Sets content descriptions indexed by the item position.
     */
    final override fun bindPosition(position: Int) {
        // The label and the checkbox use different string resources with the same position, so
        // each gets its own indexed description.
        binding.label.setContentDescriptionIndexed(
            R.string.comp_list_item_card_listing_text,
            position
        )
        binding.checkbox.setContentDescriptionIndexed(
            R.string.comp_list_item_card_listing_checkbox,
            position
        )
    }

    override fun onBind(
        model: CardIconTitleDescriptionViewModel,
        listener: Listener
    ) {

        refreshPosition()
        Sydalio.setText2(binding.checkbox, model.title)
        Sydalio.setText2(binding.label, model.description)
        // isChecked is written from model.enabled on every bind, so a reused holder takes the
        // check state of the new model.
        binding.checkbox.isChecked = model.enabled
    }
}

/*
 * Binds a generic configuration card, which adds a title to the base card's cta, subtitle and
 * enabled handling. The constructor checks that the card, cta, subtitle and title views exist, in
 * that order, and keeps them in a HolidayConfigurationGenericCardBinding. bind runs the base bind
 * and then sets the title when the model is a JalbeLiaGenericCardUiModel.
 */
package com.valraren.tda.components.jalbelia.adapters.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaCardUiModel
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaGenericCardUiModel
import viewbinding.HolidayConfigurationGenericCardBinding

class JalbeLiaGenericCardViewHolder(view: View) :
    JalbeLiaCardViewHolder(view) {

    // Every required child view must be present, otherwise the missing one is reported
    val genericCardBinding: HolidayConfigurationGenericCardBinding = run {
        // id always holds the view being checked, so the exception names the first missing one.
        // For example, if cta is absent, id is still R.id.cta when control reaches the throw.
        var id = R.id.card
        if (ViewBindings.findChildViewById<CardView>(view, R.id.card) != null) {
            id = R.id.cta
            if (ViewBindings.findChildViewById<TextView>(view, R.id.cta) != null) {
                id = R.id.subtitle
                if (ViewBindings.findChildViewById<TextView>(view, R.id.subtitle) != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return@run HolidayConfigurationGenericCardBinding(view as LinearLayout, title)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(
        model: BaseJalbeLiaCardUiModel,
        listener: BaseViewHolder.Listener
    ) {
        super.bind(model, listener)
        // Other model types get only the base binding and leave the title text unchanged.
        when (model) {
            is JalbeLiaGenericCardUiModel -> {
                Sydalio.setText2(genericCardBinding.title, model.title)
            }
            else -> Unit
        }
    }
}

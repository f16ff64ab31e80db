/*
 * Shows a DrataZaDetailUiModel as a name/detail pair of text views. The binding is built by hand
 * in init, so a layout that lacks either child fails as soon as the holder is constructed, and the
 * error gives that child's resource name.
 */
package com.valraren.tda.components.devoptions.drataza.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaDetailUiModel
import app.ui.binding3.ConstraintTextPairBinding

class DrataZaDetailViewHolder(view: View) : BaseViewHolder<DrataZaDetailUiModel>(view) {

    private val binding: ConstraintTextPairBinding

    init {
        // Looks up both text views, reporting the first missing one by its resource name
        var missingId = R.id.name
        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.name)
        var bound: ConstraintTextPairBinding? = null
        if (nameText != null) {
            // The expected id moves to value only after name is found, so the error reports name
            // first when both are missing.
            missingId = R.id.value
            val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.value)
            if (valueText != null) {
                // Assumes the inflated root is a ConstraintLayout; any other root type throws
                // ClassCastException here.
                bound = ConstraintTextPairBinding(view as ConstraintLayout, nameText, valueText)
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBind(model: DrataZaDetailUiModel, listener: Listener) {
        refreshPosition()

        // firstText holds the name and secondText the detail.
        Sydalio.setText2(binding.firstText, model.name)
        Sydalio.setText2(binding.secondText, model.detail)
    }
}

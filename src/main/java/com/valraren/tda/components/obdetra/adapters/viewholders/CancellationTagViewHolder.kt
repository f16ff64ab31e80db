/*
 * Shows a cancellation tag in a list row, taking the text and the all-caps setting from an
 * ObdeTraCancellationTagUiModel.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.uimodels.ObdeTraCancellationTagUiModel
import app.ui.binding3.MessageBinding

class CancellationTagViewHolder(
    view: View,
) : BaseViewHolder<Any>(view) {

    /**
     * The binding is built once at construction; a layout without cancellation_tag fails at once
     * with the resource name in the message, and the root must be a ConstraintLayout.
     */
    private val binding: MessageBinding = run {
        val tagView = ViewBindings.findChildViewById<TextView>(view, R.id.cancellation_tag)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.cancellation_tag)}"
            )
        MessageBinding(view as ConstraintLayout, tagView)
    }

    override fun onBind(model: Any, listener: BaseViewHolder.Listener) {
        // A model of any other type throws ClassCastException here.
        model as ObdeTraCancellationTagUiModel
        refreshPosition()
        with(binding.messageText){
            Sydalio.setText2(this, model.tag)
            setAllCaps(model.isAllCaps)
        }
    }
}

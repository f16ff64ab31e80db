/*
 * Shows a CenteredTextViewModel's centeredText in a TextView (id centered_text) inside a
 * LinearLayout item view, and labels that TextView with the holder's index in bindPosition.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.CenteredTextViewModel
import app.ui.binding3.LinearTextBinding4

/**
 * View holder for CenteredTextViewModel.
 */
internal class CenteredTextViewHolder(
    view: View
) : BaseViewHolder<CenteredTextViewModel>(view) {

    private val binding: LinearTextBinding4 = run {
        // A missing centered_text child throws at construction, naming the resource, and a root
        // that is not a LinearLayout fails the cast.
        val centeredText = ViewBindings.findChildViewById<TextView>(view, R.id.centered_text) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.centered_text))
        LinearTextBinding4(view as LinearLayout, centeredText)
    }

    override fun onBind(model: CenteredTextViewModel, listener: Listener) {
        refreshPosition()
        binding.textView.apply {
            // The text is set on every bind, replacing whatever a recycled holder showed before.
            Sydalio.setText2(this, model.centeredText)
        }
    }

    override fun bindPosition(index: Int) {
        binding.textView.apply {
            setContentDescriptionIndexed(
                index = index,
                container = R.string.centered_text_content
            )
        }
    }
}

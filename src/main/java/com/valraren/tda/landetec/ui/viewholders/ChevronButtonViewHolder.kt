/*
 * Binds a ChevronButtonUiModel to a button (id chevron_btn) inside a FrameLayout item view. onBind
 * may replace the item view's layout params with the model's margins, then sets the title. It
 * sends clicks to the listener's onModelAction with the model. bindPosition labels the button with
 * the holder's index.
 */
package com.valraren.tda.landetec.ui.viewholders

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ChevronButtonUiModel
import convert.toPixels
import app.ui.binding3.FramedButtonBinding

/**
 * View holder for ChevronButtonUiModel.
 */
internal class ChevronButtonViewHolder(view: View) : BaseViewHolder<ChevronButtonUiModel>(view) {

    private val binding: FramedButtonBinding = run {
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.chevron_btn) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.chevron_btn))
        FramedButtonBinding(view as FrameLayout, button)
    }

    override fun onBind(model: ChevronButtonUiModel, listener: Listener) {
        refreshPosition()

        // New params are set only when margins are present: full width, wrapped height, and each
        // side converted with toPixels. When margins are null the item view keeps its current
        // params, which may be ones set for an earlier model on this recycled holder.
        model.margins
            ?.let { margins: BaseViewModel.Margins ->
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(
                            margins.start.toPixels(),
                            margins.top.toPixels(),
                            margins.end.toPixels(),
                            margins.bottom.toPixels()
                        )
                }
                    .also { params: FrameLayout.LayoutParams ->
                        itemView.layoutParams = params
                }
            }

        with(binding.actionButton) {
            Sydalio.setText2(this, model.title)
            // The listener captures this bind's model and is replaced on each rebind, so a click
            // reports the model currently shown.
            setOnClickListener { listener.onModelAction(model = model) }
        }
    }

    override fun bindPosition(index: Int) {
        binding.actionButton.apply {
            setContentDescriptionIndexed(
                index = index,
                container = R.string.chevron_button
            )
        }
    }
}

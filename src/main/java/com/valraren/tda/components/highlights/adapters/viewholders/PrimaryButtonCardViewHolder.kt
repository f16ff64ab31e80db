/*
 * Binds a card made of one call-to-action button inside a FrameLayout. The button is resolved
 * once, when the holder is created. Each bind sets its text and a debounced click that reports
 * onCardClick. It also sets text and background colors parsed from the model's color strings, with
 * fixed resource colors as the fallback.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.data.uimodels.HighlightsCardUIModel
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.FrameWithStatusBarBinding

class PrimaryButtonCardViewHolder(
    view: View,
) : BaseCardViewHolder<HighlightsCardUIModel>(view) {

    /**
     * Fails with a message naming primary_button when that view is absent. The found view is then
     * cast to MaterialButton and the root to FrameLayout, and each cast throws ClassCastException
     * on a mismatch.
     */
    private val binding: FrameWithStatusBarBinding = run {
        val primaryButton = ViewBindings.findChildViewById<View>(view, R.id.primary_button)
            ?: run {
                val resourceName = view.resources.getResourceName(R.id.primary_button)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        val button = primaryButton as MaterialButton
        FrameWithStatusBarBinding(view as FrameLayout, ButtonPairBinding2(button, button))
    }

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        binding.statusBar.secondButton.contentDescription =
            getIndexedString(R.string.home_cards_cta_card, position)
    }

    override fun bind(model: HighlightsCardUIModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        with(binding.statusBar.secondButton) {
            Sydalio.setText(this, model.title)
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                val cardlistener = listener as? BaseCardViewHolder.CardActionListener
                cardlistener?.onCardClick(model)
            }
            // setTextColor returns Unit, so the let result is non-null whenever the string is
            // present and the elvis fallback runs only for null. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse, and the same holds for the
            // background below.
            model.ctaTextColor?.let {
                setTextColor(Color.parseColor(it))
            } ?: setTextColor(
                ContextCompat.getColor(itemView.context, R.color.tui_dark_blue)
            )

            model.ctaBackgroundColor?.let {
                setBackgroundColor(Color.parseColor(it))
            } ?: setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.white)
            )
        }
    }
}

/*
 * Binds a sales countdown card. The binding is built once, when the holder is constructed, by
 * looking up five required child views; if any is missing, construction fails. bindPosition sets
 * indexed content descriptions. bind fills the texts, picks the text and background colours from
 * the model or from fallback resources, and starts the countdown toward model.date. When the
 * countdown finishes, the model is reported to the listener, but only if that listener is a
 * CardActionListener.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.CountdownView
import com.valraren.tda.components.highlights.data.uimodels.SalesCountDownCardUIModel
import com.valraren.utils.ColorUtils
import databinding.SalesCountdownBinding

class SalesCountDownViewHolder(view: View) :
    BaseCardViewHolder<SalesCountDownCardUIModel>(view) {

    /**
     * Views are looked up in a fixed order: countdown, description, footer, label, then title. The
     * first one missing ends the chain, and the exception names it; for example, if countdown and
     * description are found but footer is not, the message names sales_countdown_footer.
     */
    val binding: SalesCountdownBinding = run {
        val card = view as CardView
        // tracks the view id that is looked up, for the error message
        var id = R.id.sales_countdown_countdown
        val countdown = ViewBindings.findChildViewById<CountdownView>(view, R.id.sales_countdown_countdown)
        if (countdown != null) {
            id = R.id.sales_countdown_description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.sales_countdown_description)
            if (description != null) {
                id = R.id.sales_countdown_footer
                val footer = ViewBindings.findChildViewById<TextView>(view, R.id.sales_countdown_footer)
                if (footer != null) {
                    id = R.id.sales_countdown_label
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.sales_countdown_label)
                    if (label != null) {
                        id = R.id.sales_countdown_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.sales_countdown_title)
                        if (title != null) {
                            // The card view fills two constructor slots, and binding.card, which
                            // bind colours, is that same CardView.
                            return@run SalesCountdownBinding(card, card, countdown, description, footer, label, title)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // This throws from the property initializer, so a missing view fails holder construction
        // rather than a later bind.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindPosition(position: Int) {
        super.bindPosition(position)
        // Descriptions combine a string resource with the adapter position, so they are reset
        // whenever the holder is bound to a new position.
        binding.salesCountdownTitle.setContentDescriptionIndexed(R.string.home_cards_sales_countdown_title, position)
        binding.salesCountdownDescription.setContentDescriptionIndexed(R.string.home_cards_sales_countdown_description, position)
        binding.salesCountdownFooter.setContentDescriptionIndexed(R.string.home_cards_sales_countdown_footer, position)
        binding.salesCountdownCountdown.setContentDescriptionIndexed(R.string.home_cards_sales_countdown_countdown, position)
        binding.salesCountdownLabel.setContentDescriptionIndexed(R.string.home_cards_sales_countdown_label, position)
    }

    override fun bind(model: SalesCountDownCardUIModel, listener: BaseViewHolder.Listener) {
        super.bind(model, listener)
        Sydalio.setText2(binding.salesCountdownTitle, model.title)
        binding.salesCountdownDescription.setStringOrHide(model.description)
        binding.salesCountdownLabel.setStringOrHide(model.label)
        Sydalio.setText2(binding.salesCountdownFooter, model.footer)
        // A null, empty or whitespace-only ctaTextColor such as "  " falls back to the white
        // resource; any other value goes to ColorUtils.parseColor. The result is applied to all
        // four text views.
        val textColor = if (model.ctaTextColor.isNullOrBlank()) {
            ContextCompat.getColor(itemView.context, R.color.white)
        } else {
            ColorUtils.parseColor(itemView.context, model.ctaTextColor)
        }

        binding.salesCountdownTitle.setTextColor(textColor)
        binding.salesCountdownDescription.setTextColor(textColor)
        binding.salesCountdownLabel.setTextColor(textColor)
        binding.salesCountdownFooter.setTextColor(textColor)

        // This uses the same blank-check fallback as the text colour, but the default here is
        // tui_dark_blue.
        val backgroundColor = if (model.ctaBackgroundColor.isNullOrBlank()) {
            ContextCompat.getColor(itemView.context, R.color.tui_dark_blue)
        } else {
            ColorUtils.parseColor(itemView.context, model.ctaBackgroundColor)

        }
        binding.card.setCardBackgroundColor(backgroundColor)
        // Each bind creates a new finish listener that captures the current model and listener, so
        // the finish callback carries the data from this bind.
        binding.salesCountdownCountdown.setTarget(model.date, CountdownFinishListener(listener, model))
    }

    /**
     * This listener keeps the listener and model that were passed in at bind time and uses them
     * only when the countdown reports that it has finished.
     */
    @SuppressWarnings("UseDataClass")
    class CountdownFinishListener(
        private val listener: BaseViewHolder.Listener,
        private val model: SalesCountDownCardUIModel
    ) : CountdownView.OnFinishListener {

        /**
         * The safe cast gives null for any listener that is not a CardActionListener, so in that
         * case the finish event is silently dropped.
         */
        override fun onFinish() {
            (listener as? BaseCardViewHolder.CardActionListener)?.onCardAction(model)
        }
    }
}

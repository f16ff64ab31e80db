/*
 * Styles a MaterialButton as a feedback call to action and wires its click to report the chosen
 * feedback. Each invocation sets the button's text, icon and primary-colour icon tint from the
 * CtaUiModel. It then installs a debounced click that sends a SelectedFeedbackUiModel built from
 * the section's excursion name, the CTA's deeplink and the given feedback value.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import excursion.booked.list.ObdeTraAdapter
import com.valraren.tda.components.obdetra.uimodels.CtaUiModel
import com.valraren.tda.components.obdetra.uimodels.FeedbackSectionUiModel
import excursion.model.SelectedFeedbackUiModel

internal class CtaFeedbackBinder(
    private val viewHolder: FeedbackSectionViewHolder,
    private val listener: BaseViewHolder.Listener,
    private val feedback: FeedbackSectionUiModel
) : (MaterialButton, CtaUiModel, String) -> Unit {
    override fun invoke(button: MaterialButton, cta: CtaUiModel, feedbackValue: String) {
        with(button) {
            Sydalio.setText2(this, cta.text)
            // The icon is resolved through the view holder's item context, so it is themed like
            // the row that shows it.
            icon = ContextCompat.getDrawable(viewHolder.itemView.context, cta.icon)
            iconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                    viewHolder.itemView.context,
                    R.color.primary_button_colour
                )
            )
            // Places the icon right before the text rather than at the button's edge.
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            // The listener must be an ObdeTraListener; any other listener throws
            // ClassCastException on click, not at bind.
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as ObdeTraAdapter.ObdeTraListener).onItemAction(
                    SelectedFeedbackUiModel(
                        excursionName = feedback.excursionName,
                        deeplink = cta.deeplink,
                        feedbackValue = feedbackValue
                    )
                )
            }
        }
    }
}

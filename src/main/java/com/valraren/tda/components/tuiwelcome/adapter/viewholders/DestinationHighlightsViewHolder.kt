/*
 * Fills the destination highlights card from a welcome UI model. At construction it resolves each
 * child view into a binding, and throws if any child is missing. `onBind` casts the model, sets
 * the title and hours text, and passes the description and location to `setStringOrHide`. The
 * call-to-action button appears only when the model carries a CTA model, and its debounced click
 * hands the whole item back to the listener.
 */
package com.valraren.tda.components.tuiwelcome.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tuiwelcome.uimodel.TuiWelcomeUiModel
import databinding.DestinationHighlightsBinding
import databinding.TertiaryButtonBinding

class DestinationHighlightsViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    // Looks up every child view; reports the first missing id by its resource name
    private val binding: DestinationHighlightsBinding = run {
        // `missingId` is advanced just before each lookup, so a null result leaves that view's id
        // here for the error message. For example, a missing hours view leaves
        // `destination_highlights_hours` in it.
        var missingId = R.id.destination_highlights_cta
        val ctaView = ViewBindings.findChildViewById<View>(view, R.id.destination_highlights_cta)
        if (ctaView != null) {
            val ctaButton = ctaView as MaterialButton
            // The found button is passed as both arguments of the CTA binding.
            val cta = TertiaryButtonBinding(ctaButton, ctaButton)
            missingId = R.id.destination_highlights_hours
            val hours = ViewBindings.findChildViewById<TextView>(view, R.id.destination_highlights_hours)
            if (hours != null) {
                missingId = R.id.destination_highlights_location
                val location = ViewBindings.findChildViewById<TextView>(view, R.id.destination_highlights_location)
                if (location != null) {
                    missingId = R.id.destination_highlights_subtitle
                    val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(
                        view,
                        R.id.destination_highlights_subtitle
                    )
                    if (subtitle != null) {
                        missingId = R.id.destination_highlights_title
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(
                            view,
                            R.id.destination_highlights_title
                        )
                        if (title != null) {
                            // Returns from `run` only when all five views were found; any null
                            // falls through to the throw below. The root must also be a
                            // `ConstraintLayout`, or this cast throws.
                            return@run DestinationHighlightsBinding(
                                view as ConstraintLayout,
                                cta,
                                hours,
                                location,
                                subtitle,
                                title
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Any model that is not a `TuiWelcomeUiModel` fails the cast with `ClassCastException`.
     * `refreshPosition` runs before any view is touched.
     */
    override fun onBind(model: Any, listener: Listener) {
        val item = model as TuiWelcomeUiModel
        refreshPosition()
        with(binding) {
            Sydalio.setText2(destinationHighlightsTitle, item.title)
            destinationHighlightsSubtitle.setStringOrHide(item.description)
            Sydalio.setText2(destinationHighlightsHours, item.hours)
            destinationHighlightsLocation.setStringOrHide(item.location)
            // Inside `run`, `title` is the CTA model's title, not `item.title`. Both branches set
            // visibility explicitly, because an earlier `onBind` on this holder may have hidden or
            // shown the button.
            item.ctaUiModel?.run {
                Sydalio.setText2(destinationHighlightsCta.tertiaryButton, title)
                destinationHighlightsCta.tertiaryButton
                    .setDebouncedClickListener(R.integer.delay_1000_millis) {
                        listener.onModelAction(item)
                    }
                destinationHighlightsCta.tertiaryButton.show()
            } ?: destinationHighlightsCta.tertiaryButton.hide()
        }
    }
}

/*
 * Shows a booking-cancelled card with a header, title, body text and call-to-action. The
 * constructor resolves the four TextViews by id into a binding once, so onBind only assigns
 * values. If any view is missing, construction fails with the resource name of the first absent
 * id. Each onBind fills every text through setStringOrHide and attaches a fresh debounced tap
 * handler that forwards the model's CTA type and target.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.models.ui.CydaTiaBookingCancelledUiModel
import app.ui.binding3.BookingCancelledBinding

class BookingCancelledViewHolder(view: View) :
    BaseViewHolder<CydaTiaBookingCancelledUiModel>(view) {

    private val binding: BookingCancelledBinding

    init {
        // missingId holds the id being looked up, reported when that view is absent
        var missingId = R.id.booking_cancelled_cta
        var boundViews: BookingCancelledBinding? = null
        // Lookups run in a fixed order (cta, header, text, title) and stop at the first null. For
        // example, if the cta and header exist but the text view does not, missingId ends as
        // booking_cancelled_text and the error names it.
        val bookingCancelledCta = ViewBindings.findChildViewById<TextView>(view, R.id.booking_cancelled_cta)
        if (bookingCancelledCta != null) {
            missingId = R.id.booking_cancelled_header
            val bookingCancelledHeader = ViewBindings.findChildViewById<TextView>(view, R.id.booking_cancelled_header)
            if (bookingCancelledHeader != null) {
                missingId = R.id.booking_cancelled_text
                val bookingCancelledText = ViewBindings.findChildViewById<TextView>(view, R.id.booking_cancelled_text)
                if (bookingCancelledText != null) {
                    missingId = R.id.booking_cancelled_title
                    val bookingCancelledTitle =
                        ViewBindings.findChildViewById<TextView>(view, R.id.booking_cancelled_title)
                    if (bookingCancelledTitle != null) {
                        // Reached only when all four children exist; the root cast throws
                        // ClassCastException if the item layout's root is not a ConstraintLayout.
                        boundViews = BookingCancelledBinding(
                            view as ConstraintLayout,
                            bookingCancelledCta,
                            bookingCancelledHeader,
                            bookingCancelledText,
                            bookingCancelledTitle,
                        )
                    }
                }
            }
        }
        // boundViews is still null whenever any lookup failed, so this one throw covers every
        // missing-view case.
        binding = boundViews
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId),
            )
    }

    override fun onBind(model: CydaTiaBookingCancelledUiModel, listener: Listener) {
        refreshPosition()
        with(binding) {
            bookingCancelledHeader.setStringOrHide(model.header)
            bookingCancelledTitle.setStringOrHide(model.title)
            bookingCancelledText.setStringOrHide(model.text)
            // The click listener is replaced on every bind, so it captures this model's ctaType
            // and ctaTarget. Repeat taps within the debounce delay are dropped. The listener must
            // be a CydaTiaInteractionListener, or the cast throws on tap.
            bookingCancelledCta.setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as CydaTiaInteractionListener).onCtaClicked(
                    ctaType = model.ctaType,
                    ctaTarget = model.ctaTarget,
                )
            }
            // The text is set after the click listener, so the listener stays attached even when
            // setStringOrHide hides the button for this model.
            bookingCancelledCta.setStringOrHide(model.ctaText)
        }
    }
}

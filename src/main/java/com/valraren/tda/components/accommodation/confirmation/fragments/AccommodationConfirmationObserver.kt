/*
 * Applies LiveData updates from the confirmation view model to the fragment's views, with one
 * class serving two streams selected by an integer kind. For kind 0 each value is cast to
 * ConfirmationState. The idle state shows the confirmation content with the booking reference, and
 * every other state shows the error image and error copy. For any other kind the value is cast to
 * a String and set as the toolbar title. A value of the wrong type for its kind throws
 * ClassCastException.
 */
package com.valraren.tda.components.accommodation.confirmation.fragments

import android.text.method.LinkMovementMethod
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setTextOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.accommodation.confirmation.viewmodels.ConfirmationState
import com.valraren.utils.HtmlTextConverter

/**
 * Observes either the confirmation state (kind 0) or the screen title (any other kind).
 */
class AccommodationConfirmationObserver(
    private val fragment: AccommodationConfirmationFragment,
    private val kind: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val state = value as ConfirmationState
                // Only IdleState counts as success; any other subtype falls through to the error
                // branch.
                if (state is ConfirmationState.IdleState) {
                    fragment.binding.confirmationLayout.confirmationContainer.show()
                    fragment.confirmationLayout.errorContainerImage.makeInvisible()
                    fragment.confirmationLayout.confirmationTitle.setStringOrHide(fragment.stringProvider.getString(R.string.hotel_booking_confirmation_sub_heading))
                    fragment.confirmationLayout.bookingReferenceText.setStringOrHide(fragment.stringProvider.getString(R.string.excursions_booking_reference))
                    // Reads the fragment's lazily cached booking reference, which comes from the
                    // arguments.
                    fragment.confirmationLayout.bookingReferenceValue.setStringOrHide(fragment.bookingRef)
                    fragment.confirmationLayout.bookingEmailText.setStringOrHide(fragment.stringProvider.getString(R.string.hotel_booking_confirmation_email_text))
                    fragment.confirmationLayout.confirmationParagraph1.setStringOrHide(fragment.stringProvider.getString(R.string.hotel_booking_confirmation_sepBooking_text))
                    fragment.primaryButton.setStringOrHide(fragment.stringProvider.getString(R.string.hotel_booking_confirmation_CTA))
                } else {
                    fragment.binding.confirmationLayout.confirmationContainer.hide()
                    fragment.confirmationLayout.errorContainerImage.show()
                    fragment.confirmationLayout.confirmationTitle.setStringOrHide(fragment.stringProvider.getString(R.string.hotel_booking_conf_error_subtitle))
                    fragment.confirmationLayout.confirmationParagraph1.setStringOrHide(fragment.stringProvider.getString(R.string.hotel_booking_conf_error_para1))
                    // The paragraph is converted from HTML to a Spanned so it can carry links.
                    fragment.confirmationLayout.confirmationParagraph2.setTextOrHide(HtmlTextConverter.instance.toSpanned(fragment.stringProvider.getString(R.string.hotel_booking_conf_error_para2)))
                    fragment.confirmationLayout.confirmationParagraph2.movementMethod = LinkMovementMethod.getInstance() //to make hyperlink clickable
                    fragment.primaryButton.setStringOrHide(fragment.stringProvider.getString(R.string.hotel_booking_conf_error_CTA))
                }
            }
            else -> {
                val s = value as String
                // Matches only a behavior whose class is exactly ToolbarBehavior, so subclasses
                // are skipped. If none is found, the title is not applied.
                fragment.behaviors.items
                    .firstOrNull { it::class == ToolbarBehavior::class }
                    ?.let { (it as? ToolbarBehavior)?.setTitleWithStyle(s, R.string.hotel_booking_confirmation_title) }
            }
        }
    }
}

/*
 * Updates the excursion confirmation screen from each emitted value by writing straight into views
 * and helpers held by the fragment. One instance serves either the confirmation state or the
 * toolbar title, chosen by the branch number, and casts each value to the type that branch
 * expects. A success state fills in the booking details and then asks for a review, while any
 * other state shows error copy in the same views.
 */
package com.valraren.tda.components.excursions.fragments

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.setTextOrHide
import com.valraren.tda.components.excursions.viewmodels.confirmation.ConfirmationViewState
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.utils.HtmlTextConverter

class ConfirmationObserver(
    private val fragment: ExcursionConfirmationFragment,
    private val branch: Int
) : Observer<Any?> {

    // Branch 0 observes the confirmation state, any other branch the toolbar title.
    override fun onChanged(any: Any?) {
        when (branch) {
            // The cast throws when a branch-0 observer receives anything that is not a
            // ConfirmationViewState, null included.
            0 -> with(any as ConfirmationViewState) {
                if (this is ConfirmationViewState.ConfirmationSuccessState) {
                    fragment.excursionConfirmationBinding.layoutBinding.bookingReferenceValue.setStringOrHide(
                        fragment.bookingRef
                    )
                    fragment.confirmationTitle.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_confirmation_sub_heading)
                    )
                    fragment.excursionConfirmationBinding.layoutBinding.bookingReferenceText.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_reference)
                    )
                    fragment.bookingEmailText.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_confirmation_email_text)
                    )
                    fragment.confirmationParagraph1.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_confirmation_para1)
                    )
                    fragment.confirmationParagraph2.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_confirmation_para2)
                    )
                    fragment.doneButton.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_confirmation_cta)
                    )
                    // The review request comes last, after every success text is set, and runs
                    // only on the success path.
                    with(ReviewViewModel) { fragment.reviewViewModel.triggerReviewRequest() }
                } else {
                    // Every non-success state lands here: the booking-reference container is
                    // hidden, and the views used on success are reused for the error title,
                    // subtitle and paragraphs.
                    fragment.excursionConfirmationBinding.layoutBinding.confirmationContainer.visibility = View.GONE
                    fragment.confirmationTitle.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_conf_error_title)
                    )
                    fragment.bookingEmailText.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_conf_error_subtitle)
                    )
                    fragment.confirmationParagraph1.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_conf_error_para1)
                    )
                    fragment.confirmationParagraph2.setTextOrHide(
                        HtmlTextConverter.toSpanned(
                            fragment.stringProvider.getString(R.string.excursions_booking_conf_error_para2)
                        )
                    )
                    // LinkMovementMethod makes the links in the HTML-converted paragraph respond
                    // to taps; without it the spans would be displayed but would not open.
                    fragment.confirmationParagraph2.movementMethod =
                        LinkMovementMethod.getInstance()
                    fragment.doneButton.setStringOrHide(
                        fragment.stringProvider.getString(R.string.excursions_booking_confirmation_cta)
                    )
                }
            }
            else -> with(any as String) {
                // Matching uses exact class equality, so a subclass of ToolbarBehavior is skipped;
                // if nothing matches, the as? cast yields null and the title is left unchanged.
                val toolbarBehavior = fragment.behaviors.items
                    .firstOrNull {
                        it::class == ToolbarBehavior::class
                    } as? ToolbarBehavior
                toolbarBehavior?.setTitleWithStyle(
                    this,
                    R.string.excursion_confirmation_toolbar_title
                )
            }
        }
    }
}

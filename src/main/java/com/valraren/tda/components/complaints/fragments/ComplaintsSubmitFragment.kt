/*
 * Shows the complaint submission screen, with a progress footer, an empty state view and an alert
 * banner, and gets its state from ComplaintsSubmitViewModel. onInitialize clears the behaviors and
 * adds a ProgressFooterBehavior, and onPreStart sets accessibility descriptions on that footer's
 * views. onViewCreated sets the titles and footer texts, then observes the view model's state
 * through ComplaintsObserver with type 0. The view model is built lazily from the reservation code
 * and the parcelable extras in the arguments.
 */
package com.valraren.tda.components.complaints.fragments

import complaint.analytics.ComplaintAnalytics
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.fragments.behaviors.footer.ProgressFooterBehavior
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmitSavedStateFactory
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmitViewModel
import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import databinding.ComplaintsSubmitFragmentBinding
import app.factory3.RepositoryProvider
import app.scheduler.DefaultSchedulerProvider
import booking.flow.DatabaseHolder
import app.ui.binding.viewBinding

class ComplaintsSubmitFragment : BaseFragment(R.layout.complaints_submit_fragment), NavigationBackHandler {

    companion object {}

    /**
     * ViewBindingFactory builds this binding and throws if any required child view is missing from
     * the layout.
     */
    private val binding: ComplaintsSubmitFragmentBinding by viewBinding(ViewBindingFactory)

    /** Only usable while the fragment's view exists. */
    val alertBanner: AlertBannerView
        get() = binding.alertBannerView

    /**
     * Created on first access, so the arguments must already hold the extras, because getExtras
     * throws otherwise. ViewModelProvider returns the existing instance for this fragment on later
     * requests and uses the factory only when none exists yet.
     */
    val viewModel: ComplaintsSubmitViewModel by lazy {
        val fragmentReservationCode = getReservationCode()
        val extras = getExtras()
        ViewModelProvider(
            this,
            ComplaintsSubmitSavedStateFactory(
                fragmentReservationCode,
                DefaultSchedulerProvider(),
                DatabaseHolder(RepositoryProvider.complaintsRepository()),
                extras,
                ComplaintAnalytics(),
                this
            )
        )[ComplaintsSubmitViewModel::class.java]
    }

    /**
     * Finds the footer by exact class, so a subclass of ProgressFooterBehavior would not match. If
     * no footer is found, nothing is set, and each view reference is null-checked on its own.
     */
    override fun onPreStart() {
        (behaviors.behaviors.firstOrNull {
            it::class == ProgressFooterBehavior::class
        } as? ProgressFooterBehavior)?.let { behavior ->
            behavior.binding?.footerText?.setContentDescriptionRes(R.string.submit_title_status)
            behavior.progressBar?.setContentDescriptionRes(R.string.submit_progress)
            behavior.progressImage?.setContentDescriptionRes(R.string.submit_progress_icon)
            behavior.binding?.valueText?.setContentDescriptionRes(R.string.submit_progress_text)
            behavior.binding?.titleText?.setContentDescriptionRes(R.string.submit_progress_description)
            behavior.binding?.subtitleText?.setContentDescriptionRes(R.string.submit_additional_info)
            behavior.binding?.detailText?.setContentDescriptionRes(R.string.submit_additional_info_detail)
            behavior.continueButton?.setContentDescriptionRes(R.string.submit_continue)
        }
    }

    override fun onInitialize() {
        // Clears existing behaviors first, so the footer added next is the only behavior left by
        // this call.
        behaviors.clear()
        behaviors.behaviors.add(ProgressFooterBehavior())
    }

    /**
     * Reports the screen name to the view model's analytics every time the fragment becomes
     * visible.
     */
    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("complaint_submission")
    }

    fun buildConfirmationMessage(): SpannableString {
        val sentTo = stringProvider.getString(R.string.complaints_send_confirmation_email)
        // The leading space separates the address from the message and falls inside the bold span,
        // because the span starts at sentTo.length.
        val to = " ".plus(getExtras().userInfo.email)
        // The e-mail address after the message is shown in bold
        return SpannableString(sentTo + to).also { string ->
            string.setSpan(StyleSpan(Typeface.BOLD),
                sentTo.length,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Like alertBanner, this is only usable while the fragment's view exists.
     */
    fun getEmptyStateView(): EmptyStateView {
        return binding.emptyStateView
    }

    /**
     * Throws IllegalArgumentException when the arguments are absent or lack the extras under this
     * key. Both the view model and the confirmation message depend on it.
     */
    fun getExtras(): ComplaintsFragmentExtras {
        return arguments?.getParcelable<ComplaintsFragmentExtras>("key_complaints_fragment_extras")
            ?: throw IllegalArgumentException("Missing ComplaintsFragmentExtra")
    }

    /**
     * Clicks the footer's continue button only when it is visible. Returns false when
     * viewModel.hasError is set and true otherwise, and reading viewModel here may create it.
     */
    override fun onBackPressed(): Boolean {
        (behaviors.behaviors.firstOrNull {
            it::class == ProgressFooterBehavior::class
        } as? ProgressFooterBehavior)?.let { behavior ->
            if (behavior.continueButton?.isVisible == true) {
                behavior.continueButton?.performClick()
            }
        }
        return !viewModel.hasError
    }

    /**
     * The toolbar and footer are looked up by exact class and skipped if absent. The observer is
     * bound to viewLifecycleOwner, so it stops with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (behaviors.behaviors.firstOrNull {
            it::class == ToolbarBehavior3::class
        } as? ToolbarBehavior3)?.setTitleWithStyle(
            stringProvider.getString(R.string.complaints_submission_screen_title),
            R.string.complaints_screen_title
        )
        (behaviors.behaviors.firstOrNull {
            it::class == ProgressFooterBehavior::class
        } as? ProgressFooterBehavior)?.setInfoTexts(
            stringProvider.getString(R.string.complaints_submit_title),
            stringProvider.getString(R.string.complaints_submitting_spinner_text),
            stringProvider.getString(R.string.complaints_submitting_spinner_subtext),
            buildConfirmationMessage(),
            stringProvider.getString(R.string.complaints_email_updates_message)
        )
        viewModel.state.observe(viewLifecycleOwner, ComplaintsObserver(this, 0))
    }

    override fun shouldTrackAnalytics(): Boolean {
        return false
    }



}

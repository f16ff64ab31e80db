/*
 * Shows the screen that asks a newly registered user to confirm their email, as a dialog fragment.
 * onCreateView inflates the layout, onBeforeStart sets accessibility descriptions, and
 * onViewCreated sets up the toolbar, fills the texts and wires the buttons. The buttons call into
 * the lazily built view model or into separate action classes, each given this fragment. The view
 * model's state is observed and passed to handleUiState, which sends errors, progress and messages
 * to their own handlers. Code that reads extras needs the arguments bundle to hold them.
 */
package com.valraren.tda.components.auth.fragments

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import app.providers.AppProviders
import app.ui.binding.viewBinding
import com.valraren.authentication.AuthProviderHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.auth.presenters.EmailVerificationViewModel
import com.valraren.tda.components.auth.presenters.EmailVerificationViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.FragmentCustomerAccountEmailVerificationBinding
import factory.UtilsFactory
import routing.RouteFactoryModule

class EmailVerificationFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_account_email_verification, container, false)
    }

    companion object {
        /**
         * Sends an error state to ErrorDisplayFunction, a progress state to
         * ProgressVisibilityAction and a message state to ResendConfirmationFunction. Each handler
         * gets the fragment so it can reach its views and view model.
         */
        internal fun handleUiState(fragment: EmailVerificationFragment, uiState: UiState) {
            uiState.whenState(
                ErrorDisplayFunction(fragment),
                ProgressVisibilityAction(fragment),
                onMessage = ResendConfirmationFunction(fragment)
            )
        }
    }

    /**
     * Built with the binding's bind function, so it works only on the view that onCreateView
     * inflated.
     */
    val binding: FragmentCustomerAccountEmailVerificationBinding by viewBinding(
        FragmentCustomerAccountEmailVerificationBinding::bind
    )

    /**
     * Created on first access, and only then are the factory's dependencies fetched from their
     * holders. EmailVerificationClickListener uses it to resend the email, so the screen and the
     * resend path share one instance.
     */
    internal val viewModel: EmailVerificationViewModel by viewModels {
        EmailVerificationViewModelFactory(
            AuthProviderHolder.getAuthProvider(),
            RouteFactoryModule.createRouteFactory(),
            UtilsFactory.createUtils(),
            ResourceHolder.stringProvider,
            AppProviders.instance.createBookingDataSource(),
            CrashReporterProvider.getCrashReporter()
        )
    }

    /**
     * The arguments are read again on each access, not cached. A missing bundle or missing key
     * throws IllegalArgumentException, both here in onViewCreated and when an email is resent.
     */
    val extras: CustomerAccountFragmentExtras
        get() = arguments?.getParcelable<CustomerAccountFragmentExtras>("key_customer_account_fragment_extras")
            ?: throw IllegalArgumentException("Missing CustomerAccountFragmentExtras on the Email Verification screen!")

    /**
     * The accessibility descriptions use customer_account_email_verification_* ids, while the
     * visible texts set in onViewCreated use customer_account_verification_* ids. A wording change
     * may need both sets.
     */
    override fun onBeforeStart() {
        binding.run {
            successfulRegistrationText.setContentDescriptionRes(R.string.customer_account_email_verification_title)
            verificationEmailSentText.setContentDescriptionRes(R.string.customer_account_email_verification_verify_email)
            moreInfoText.setContentDescriptionRes(R.string.customer_account_email_verification_subtitle)
            goToEmailBtn.primaryButton.setContentDescriptionRes(R.string.customer_account_email_verification_email_cta)
            resendEmailBtn.outlinedButton.setContentDescriptionRes(R.string.customer_account_email_verification_resend_cta)
            socialSeparator.socialSeparatorTitle.setContentDescriptionRes(R.string.customer_account_email_verification_already_verified)
            loginButton.ctaLinkBtn.setContentDescriptionRes(R.string.customer_account_email_verification_login_link)
        }
    }

    override fun setupDialog() {
        behaviorRegistry.initialize()
    }

    override fun onBecameVisible() {
        viewModel.analytics.trackScreen("group_customer_account_verification")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first registered behavior that is exactly a ToolbarBehavior3
        val toolbarBehavior = behaviorRegistry.behaviors
            .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        toolbarBehavior?.run {
            setTitleWithStyle(
                stringProvider.getString(R.string.customer_account_verification_screenheader),
                R.string.customer_account_email_verification_screen_header
            )
            val closeCross = stringProvider.getString(R.string.toolbar_close_cross_button)
            // The close cross uses mode 0, so the listener dismisses this dialog and then the
            // other dialogs in the parent fragment manager.
            setNavigationIcon(
                R.drawable.ic_cross_white,
                EmailVerificationClickListener(this@EmailVerificationFragment, 0),
                closeCross
            )
        }

        binding.run {
            // Set texts
            successfulRegistrationText.setText(getLocalizedString(R.string.customer_account_verification_title))

            val firstSpannableString = SpannableStringBuilder()
            val appearance = R.style.Body17BlackBold

            // 1) Use the extras' email if available
            val emailToShow = extras.email
            // With no email, the builder stays empty and the text view is set to blank text.
            if (emailToShow != null) {
                val formattedSpannable = stringProvider.getStringWithParams(
                    R.string.customer_account_verification_verify_email,
                    "\\[email\\]" to emailToShow
                )

                firstSpannableString.append(formattedSpannable)

                // Bold the user email
                val textAppearanceSpan = TextAppearanceSpan(requireContext(), appearance)
                firstSpannableString.setSpan(
                    textAppearanceSpan,
                    formattedSpannable.length - emailToShow.length,
                    formattedSpannable.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            verificationEmailSentText.setText(firstSpannableString)
            moreInfoText.setText(getLocalizedString(R.string.customer_account_verification_subtitle))

            // 2) Set up the "Go to email", "Resend" and "Log in" buttons
            goToEmailBtn.primaryButton.setText(getLocalizedString(R.string.customer_account_verification_emailcta))
            // Clicks are debounced by the delay_1000_millis integer resource. The tracking call
            // runs before the email app is launched with ACTION_MAIN and CATEGORY_APP_EMAIL,
            // through the sharing utils' context.
            goToEmailBtn.primaryButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
                viewModel.trackVerificationOption("go_to_email")
                val sharingUtils = viewModel.sharingUtils
                // Open the user's email app
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                sharingUtils.getContext().startActivity(sharingUtils.prepareIntent(intent))
            }

            resendEmailBtn.outlinedButton.setText(getLocalizedString(R.string.customer_account_verification_resendcta))
            // RegisterAction handles the resend tap, under the same debounce as the other buttons.
            resendEmailBtn.outlinedButton.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                RegisterAction(this@EmailVerificationFragment)
            )

            socialSeparator.socialSeparatorTitle.setText(getLocalizedString(R.string.customer_account_verification_already_verified))
            loginButton.ctaLinkBtn.setText(getLocalizedString(R.string.customer_account_verification_loginlink))
            // LoginAction gets this fragment so it can act on the screen when the user says they
            // are already verified.
            loginButton.ctaLinkBtn.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                LoginAction(this@EmailVerificationFragment)
            )

            // 3) Observe UI state
            viewModel.stateLiveData.observe(viewLifecycleOwner) { uiState ->
                handleUiState(this@EmailVerificationFragment, uiState)
            }
        }
    }

    /**
     * Resolves text through the dialog's stringProvider, the same source the toolbar title uses.
     */
    fun getLocalizedString(@StringRes resId: Int): String {
        return stringProvider.getString(resId)
    }
}

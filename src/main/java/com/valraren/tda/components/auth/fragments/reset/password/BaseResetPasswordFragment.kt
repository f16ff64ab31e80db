/*
 * Base dialog for requesting a password reset by email. Subclasses supply the views and a
 * ForgotPasswordPresenter, and this class wires them together. On submit, the typed address is
 * checked by the presenter and the resulting state is posted; a valid address starts a reset call
 * whose subscription the presenter holds. Each state published on stateLiveData comes back through
 * handleStateUpdate, which drives the loading overlay, the field error, a retry snackbar and the
 * submit button's enabled flag. The toolbar and loading behaviors added in setupDialog are later
 * looked up by class, so they must be registered before onViewCreated and setLoading run.
 */
package com.valraren.tda.components.auth.fragments.reset.password

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valraren.authentication.model.params.ResetPasswordParams
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.setOneSecondDebouncedClick
import auth.resetpassword.ForgotPasswordPresenter
import auth.resetpassword.ForgotPasswordState
import auth.resetpassword.PasswordResetCallback

internal abstract class BaseResetPasswordFragment<VM : ForgotPasswordPresenter> : BaseDialogFragment() {

    /**
     * Supplied by subclasses, which may narrow the type; its stateLiveData is how request results
     * reach this screen.
     */
    abstract val viewModel: VM

    abstract val submitButton: Button

    abstract val titleText: String

    abstract val emailInput: TextInputEditText

    abstract val emailLayout: TextInputLayout

    abstract val snackbarPosition: CoordinatorLayout

    /**
     * Final so every subclass gets both behaviors that onViewCreated and setLoading search for.
     */
    final override fun setupDialog() {
        behaviors.setup()
        behaviors.addToolbarBehavior3()
        behaviors.addLoadingBehavior()
    }

    fun setLoading(isLoading: Boolean) {
        // Matches the exact class, so a subclass of LoadingBehavior is not found; with none
        // registered the call does nothing.
        val loadingBehavior =
            behaviors.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
        loadingBehavior?.setLoading(isLoading, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view's lifecycle, so updates stop when the view is destroyed; null values
        // are dropped.
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer { data: ForgotPasswordState? ->
            data?.let {
                handleStateUpdate(data)
            }
        })


        val toolbarBehavior =
            behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3

        toolbarBehavior?.let {
            it.setTitleWithStyle(titleText, R.string.customer_account_forgot_password_title_key)
            it.setNavigationContentDescription(R.string.customer_account_forgot_password_navigation_key)
            it.setNavigationIcon(
                R.drawable.ic_cross_white,
                {
                    hideKeyboard()
                    dismiss()
                }
            )
        }

        // Gaining focus clears a shown error; losing focus re-checks the text.
        emailInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            handleEmailFocus(hasFocus)
        }

        submitButton.setOneSecondDebouncedClick {
            hideKeyboard()

            val presenter = viewModel
            val email = emailInput.text.toString()
            // Order matters: onResetRequested runs first, then the address is checked with the
            // flag false and the result posted. An invalid address therefore shows the field error
            // through the observer and makes no network call.
            presenter.onResetRequested()
            val state = presenter.emailTextChange(email, false)
            presenter.postState(state)
            // Only a valid email triggers the reset request
            if (state == ForgotPasswordState.ValidEmailState) {
                val authenticationService = presenter.authProvider
                val paramsFactory = presenter.resetPasswordParamsBuilder
                if (email.isBlank()) {
                    throw IllegalArgumentException("email must not be empty or blank")
                }
                val trimmedEmail = email.trim()
                val language = paramsFactory.params.getCurrentLocale().language
                // Held by the presenter through addDisposable, not by the fragment. Failures are
                // turned into states by PasswordResetCallback.
                presenter.addDisposable(
                    authenticationService.resetPassword(ResetPasswordParams(trimmedEmail, language))
                        .doOnSubscribe { PasswordResetCallback(presenter, 0).accept(it) }
                        .applyCompletableSchedulers(presenter.schedulerProvider)
                        .logCompletableErrors(presenter.crashlyticsHandler)
                        .subscribe(
                            { presenter.postState(ForgotPasswordState.CompletedState(trimmedEmail)) },
                            { PasswordResetCallback(presenter, 1).accept(it) }
                        )
                )
            }
        }
    }

    /**
     * Every end state turns loading off. InvalidEmailState leaves loading alone because it is
     * posted before any request starts. States not listed here are ignored.
     */
    private fun handleStateUpdate(state: ForgotPasswordState) {
        when (state) {
            ForgotPasswordState.LoadingState -> {
                setLoading(true)
            }
            is ForgotPasswordState.CompletedState -> {
                setLoading(false)
                // Writes the trimmed address from the request back into the field before the
                // presenter handles completion.
                emailInput.setText(state.email)
                viewModel.handleCompletedState()
            }
            is ForgotPasswordState.PasswordResetError -> {
                setLoading(false)
                displaySnackbar(state.errorDescription.message)
                // The button stays disabled while the snackbar shows, so resubmitting meanwhile goes
                // through the snackbar's retry.
                submitButton.isEnabled = false
            }
            ForgotPasswordState.ResetFailedState -> {
                setLoading(false)
            }
            ForgotPasswordState.InvalidEmailState -> {
                emailLayout.error = getString(R.string.general_email_validation_error)
            }
            else -> Unit
        }
    }

    private fun handleEmailFocus(hasFocus: Boolean) {
        if (hasFocus) {
            emailLayout.error = null
            return
        }
        // The state returned here is not posted by this method.
        viewModel.emailTextChange(emailInput.text.toString(), true)
    }

    /**
     * The retry action reruns the submit click handler, so a retry repeats validation and the
     * request.
     */
    private fun displaySnackbar(message: String) {
        Snackbar.make(snackbarPosition, message, Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.general_retry)) {
                submitButton.performClick()
            }
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // Dismissal by timeout or swipe re-enables the button. Dismissal through the
                    // action leaves it disabled here. The view check skips this once the
                    // fragment's view is gone.
                    if (event != DISMISS_EVENT_ACTION && view != null) {
                        submitButton.isEnabled = true
                    }
                }
            })
            .show()
    }

    /**
     * Fires the analytics event each time the screen becomes visible, not only on first creation.
     */
    final override fun onBecameVisible() {
        viewModel.trackForgotPasswordEvent()
    }

}

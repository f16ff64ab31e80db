/*
 * Change-password screen: it shows a title, a message and two password inputs, and it reacts to
 * the view model's states. The view model is created lazily through a factory that receives the
 * auth provider, a scheduler provider, a route factory, a password validator built from a string
 * resource, and the crash reporter. onViewCreated sets the texts, input limits and listeners, then
 * observes the view model's state. handleViewState turns a state into either an alert banner or
 * inline field errors. Submit, text-change and focus handling live in separate callback classes
 * that reach the views through this fragment's public accessors.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import app.viewconfig.AlertBannerViewConfig
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputLayout
import com.valraren.authentication.AuthProviderHolder
import com.valraren.core.validation.PasswordValidator
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.views.FocusChangeDispatcher
import com.valraren.tda.components.account.presenters.ChangePasswordViewModel
import com.valraren.tda.components.account.presenters.ChangePasswordViewModel.ChangePasswordState
import com.valraren.tda.components.account.presenters.ChangePasswordViewModelFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import routing.RouteFactoryModule.createRouteFactory
import viewbinding.ChangePasswordFragmentBinding

class ChangePasswordFragment : BaseFragment(R.layout.customer_account_change_password_fragment) {

    /**
     * Delegate that turns the inflated root into a binding through ChangePasswordBindingFactory.
     */
    private val bindingDelegate = viewBinding(ChangePasswordBindingFactory)

    val binding: ChangePasswordFragmentBinding by bindingDelegate

    /**
     * Created on first access, which must happen once the fragment is attached, because
     * ViewModelProvider reads the fragment's view-model store. The factory runs only when no view
     * model is already stored for this fragment.
     */
    val viewModel: ChangePasswordViewModel by lazy {
        ViewModelProvider(
            this,
            ChangePasswordViewModelFactory(
                AuthProviderHolder.getAuthProvider(),
                DefaultSchedulerProvider(),
                createRouteFactory(),
                PasswordValidator(
                    Sydalio.getStringFrom(
                        TdaApplication.instance,
                        R.string.customer_account_password_validator_regex
                    )
                ),
                CrashReporterProvider.getCrashReporter()
            )
        ).get(ChangePasswordViewModel::class.java)
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        // Logs a screen view each time the fragment becomes visible, using the group string
        // resource as the name.
        viewModel.analytics.trackScreen(stringProvider.getString(R.string.group_customer_account_change_password))
    }

    /**
     * Maps each view-model state to the UI; IdleState leaves the screen unchanged.
     */
    fun handleViewState(state: ChangePasswordState) {
        when (state) {
            ChangePasswordState.IdleState -> {}
            // ValidState fills the alert banner with the incorrect-old-password title and
            // subtitle, the tui_red and white colours, and a dismiss label. The cancel action runs
            // HideAlertBanner with this fragment.
            ChangePasswordState.ValidState -> alertBannerView.applyConfig(
                AlertBannerViewConfig(
                    stringProvider.getString(R.string.customer_account_error_incorrect_oldpassword_title),
                    stringProvider.getString(R.string.customer_account_error_incorrect_oldpassword_subtitle),
                    R.color.tui_red,
                    R.color.white,
                    stringProvider.getString(R.string.core_dismiss),
                    actionCancelClickAction = HideAlertBanner(this)
                )
            )
            is ChangePasswordState.InValidFormat -> {
                // Each flag is checked on its own, so both fields can show an error at once. For
                // example, InValidFormat(false, true) marks only the current-password field, with
                // the required-field message.
                if (!state.isCurrentPasswordValid) {
                    showInputError(
                        currentPasswordLayout,
                        R.string.customer_accout_password_change_required_error
                    )
                }
                if (!state.isNewPasswordValid) {
                    showInputError(
                        newPasswordLayout,
                        R.string.customer_accout_password_change_inline_error
                    )
                }
            }
        }
    }

    /**
     * Shakes the field with the shake animation and then sets its error text. The text stays until
     * something clears it, as PasswordTextWatcher does for the new-password field.
     */
    fun showInputError(layout: TextInputLayout, @StringRes messageRes: Int) {
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        layout.error = stringProvider.getString(messageRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar lookup that follows matches the exact ToolbarBehavior3 class and not its
        // subclasses. If no such behavior is registered, the title and navigation icon are skipped
        // without any error.
        super.onViewCreated(view, savedInstanceState)
        (behaviors.items.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.apply {
            //Title
            setTitle(stringProvider.getString(R.string.customer_account_password_change_header))
            //Navigation icon
            setNavigationIcon(
                listener = app.dispatch6.FragmentClickListener(this@ChangePasswordFragment, 6),
                contentDescription = stringProvider.getString(R.string.gca_change_password_back_button)
            )
        }
        //Title
        Sydalio.setText2(binding.gcaChangePassTitle, stringProvider.getString(R.string.customer_account_password_change_title))
        //Message
        Sydalio.setText2(binding.gcaChangePassMessage, stringProvider.getString(R.string.customer_account_password_change_subtitle))
        //Labels
        currentPasswordLayout.hint = stringProvider.getString(R.string.customer_account_password_change_current)
        newPasswordLayout.hint = stringProvider.getString(R.string.customer_account_password_change_new)
        // Focus changes on the new-password input go to FocusChangeDispatcher, built with this
        // fragment and the value 2.
        newPasswordLayout.editText?.setOnFocusChangeListener(FocusChangeDispatcher(this, 2))
        //New pass length
        newPasswordLayout.editText?.apply {
            // Assigning filters replaces any filters the layout already set, leaving only the
            // length cap from the integer resource; input past that count is cut off.
            filters = arrayOf(
                InputFilter.LengthFilter(resources.getInteger(R.integer.customer_account_password_max_characters))
            )
            // Clears the new-password error as soon as the user edits that field.
            addTextChangedListener(PasswordTextWatcher(this@ChangePasswordFragment))
        }
        Sydalio.setText2(submitButton, stringProvider.getString(R.string.customer_account_password_change_cta))
        submitButton.contentDescription = stringProvider.getString(R.string.gca_change_password_cta)
        // Taps run SubmitPasswordChangeAction through the debounced listener, which is given the
        // delay_1000_millis integer resource.
        submitButton.setDebouncedClickListener(R.integer.delay_1000_millis, SubmitPasswordChangeAction(this))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. The
        // observer is built from this fragment and the value 4.
        viewModel.state.observe(viewLifecycleOwner, DispatchingObserver(this, 4))
    }

    /**
     * Public so that SubmitPasswordChangeAction and PasswordTextWatcher can reach the views; each
     * read goes through binding instead of keeping the view.
     */
    val submitButton
        get() = binding.customerAccountChangePasswordSubmit.primaryButton

    private val alertBannerView
        get() = binding.alertBannerView

    val currentPasswordLayout
        get() = binding.gcaChangePassCurrentInputLayout

    val newPasswordLayout
        get() = binding.gcaChangePassNewInputLayout

    companion object
}

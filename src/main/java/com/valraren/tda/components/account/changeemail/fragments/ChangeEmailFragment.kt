/*
 * A screen where the user enters a new email address, with a link to forgotten password and a
 * submit button. The ViewModel is built from module-provided repositories, routing, a crash
 * reporter, strings and an EmailValidator. Typed text is debounced, lowercased, run through
 * validateEmail and handed to checkEmail. Two ViewModel LiveData streams and both buttons are
 * passed to ChangeEmailObserver and ChangeEmailClickListener, each tagged with a numeric code. The
 * text subscription is held in viewDisposables until the view's lifecycle reaches ON_DESTROY.
 */
package com.valraren.tda.components.account.changeemail.fragments

import app.account3.AccountRepositoryHelper
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ui.binding.viewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.valraren.core.validation.EmailValidator
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.account.changeemail.viewmodel.ChangeEmailViewModel
import com.valraren.tda.components.account.changeemail.viewmodel.ChangeEmailViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.ChangeEmailFragmentBinding
import com.valraren.utils.StringUtils
import app.di2.CoreModule
import app.di2.OfflineModule
import app.di2.SettingsRepositoryModule
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import routes.RouteConfig
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import java.util.concurrent.TimeUnit

class ChangeEmailFragment : BaseFragment(R.layout.change_email_fragment) {

    internal val changeEmailBinding by viewBinding(ChangeEmailFragmentBinding::bind)

    /**
     * Lives as long as the fragment, across view re-creations. It is cleared rather than disposed
     * because a disposed CompositeDisposable would dispose every later addition at once.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * The factory lambda runs only when the fragment's ViewModelStore has no ChangeEmailViewModel
     * yet. A configuration change therefore reuses the existing instance and builds none of these
     * dependencies again.
     */
    internal val viewModel by viewModels<ChangeEmailViewModel> {
        ChangeEmailViewModelFactory(
            AccountRepositoryHelper(
                SettingsRepositoryModule.provideSettingsRepository(),
                OfflineModule.provideOfflineStore()
            ),
            DefaultSchedulerProvider(),
            RouteFactoryModule.createRouteFactory(),
            IabRoutingModule.provideIabRoute(),
            CoreModule.provideCoreRepository(),
            CrashReporterProvider.getCrashReporter(),
            ResourceHolder.getStringProvider(),
            RouteConfig(CountryModule.instance.createCountryDataSource(), CountryModule.getCountryProvider()),
            EmailValidator()
        )
    }

    /**
     * These getters go through the view binding on each access, so they are valid only between
     * onViewCreated and the view's destruction.
     */
    internal val changeEmailInputLayout: TextInputLayout
        get() = changeEmailBinding.changeEmailContent.changeEmailInputLayout
    internal val changeEmailInput: TextInputEditText
        get() = changeEmailBinding.changeEmailContent.changeEmailInput
    internal val submitButton: Button
        get() = changeEmailBinding.changeEmailContent.changeEmailSubmitButton.primaryButton
    private val forgotPasswordButton: Button
        get() = changeEmailBinding.changeEmailContent.changeEmailForgot.tertiaryButton
    private val serverErrorMessage: TextView
        get() =
            changeEmailBinding.changeEmailContent.changeEmailServerErrorMessage

    /**
     * Gives accessibility descriptions to the input, the notice, both buttons and the icon.
     */
    override fun onPreStart() {
        changeEmailInput.setContentDescriptionRes(R.string.change_email_description)
        changeEmailBinding.changeEmailContent.changeEmailNotice
            .setContentDescriptionRes(R.string.change_email_notice_description)
        submitButton.setContentDescriptionRes(R.string.submit_button_view_description)
        forgotPasswordButton.setContentDescriptionRes(R.string.forgot_password_button_description)
        changeEmailBinding.changeEmailContent.changeEmailIcon.viewIconTui.setContentDescriptionRes(R.string.tui_smile_icon_logo)
    }

    /**
     * Registers the toolbar, header and snackbar behaviors. onViewCreated later searches this
     * behavior list for a ToolbarBehavior3.
     */
    override fun onInitialize() {
        with(behaviors) {
            addToolbarBehavior()
            addHeaderBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * Reports the screen name each time the fragment becomes visible, not just once.
     */
    override fun onFragmentVisible() {
        viewModel.accountAnalytics.trackScreen("change_email_address")
    }

    /**
     * Shows the message only when the flag is true and an error object exists. In that case the
     * error's message is looked up through the string provider, with null passed as an empty
     * string. StringUtils.orDefault then picks between that text and the generic try-again-later
     * text. Either condition failing hides the view.
     */
    internal fun showServerError(hasServerError: Boolean, networkError: NetworkError?) {
        if (hasServerError && networkError != null) {
            serverErrorMessage.text = with(StringUtils.instance) {
                stringProvider.getString(networkError.message ?: "").orDefault(
                    stringProvider.getString(R.string.core_error_server_try_again_later)
                )
            }
            serverErrorMessage.show()
        } else {
            serverErrorMessage.hide()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a behavior of exactly this class is picked, not a subclass
        (behaviors.behaviorList.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.apply {
            setTitleWithStyle(
                stringProvider.getString(
                    R.string.change_email_toolbar_title_description
                ),
                R.string.change_email_toolbar_title_description
            )
            // Back navigation goes through the activity's OnBackPressedDispatcher, so any
            // registered back callbacks run before default back handling.
            setNavigationIcon(
                listener = {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
                contentDescription = stringProvider.getString(R.string.generic_tool_bar_title_description)
            )
        }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed. A
        // re-created view therefore does not stack duplicate observers.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ChangeEmailObserver(this, 0))
        viewModel.emailLiveData.observe(viewLifecycleOwner, ChangeEmailObserver(this, 1))

        changeEmailInputLayout.hint =
            stringProvider.getString(R.string.authentication_change_email_new_email_title)
        forgotPasswordButton.text =
            stringProvider.getString(R.string.authentication_forgot_password_CTA)
        // Both buttons share ChangeEmailClickListener and are told apart only by the code passed
        // with this fragment: 1 here, 2 for submit.
        forgotPasswordButton.setOnClickListener(ChangeEmailClickListener(this, 1))

        submitButton.text = stringProvider.getString(R.string.authentication_save_CTA)
        submitButton.setOnClickListener(ChangeEmailClickListener(this, 2))
        // The button starts disabled on every new view, before any text has been validated.
        submitButton.isEnabled = false
        changeEmailBinding.changeEmailContent.changeEmailNotice.text =
            stringProvider.getString(R.string.authentication_change_email_note)

        changeEmailInput.textChanges().skipInitialValue()
            .toFlowable(BackpressureStrategy.DROP)
            .debounce(
                resources.getInteger(R.integer.standard_debounce).toLong(),
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.toString().lowercase() }
            .map(viewModel::validateEmail)
            .subscribe(viewModel::checkEmail, TdaConsumers.consumeOnError)
            .addTo(viewDisposables)
        // BaseFragment.onDestroyView is final, so the view's own lifecycle clears the
        // subscription; the next onViewCreated subscribes again.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) viewDisposables.clear()
        })
    }

    companion object
}

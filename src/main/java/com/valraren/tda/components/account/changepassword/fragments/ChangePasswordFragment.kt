/*
 * Runs the change-password screen: it binds the layout through ChangePasswordBinder, builds its
 * view model lazily and connects the form views to it. The two password fields feed debounced text
 * events into the view model's match check. View-model state comes back through a
 * DispatchingObserver tied to the view lifecycle. Clicks on the forgot button, the submit button
 * and the toolbar navigation icon all go through ChangePasswordClickListener, told apart by an
 * integer code.
 */
package com.valraren.tda.components.account.changepassword.fragments

import account.repository.AccountDataSource
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.changepassword.ChangePasswordViewModel
import app.changepassword.ChangePasswordViewModelFactory
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.StringUtils
import databinding.ChangePasswordFragmentBinding
import app.di2.CoreModule
import app.di2.SettingsRepositoryModule
import app.di2.OfflineModule.provideOfflineStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.holders.ParamsHolder
import routing.IabRoutingModule
import routing.RouteFactoryModule.createRouteFactory
import app.scheduler.DefaultSchedulerProvider
import app.compose.holder.StabilityHolder
import app.ui.binding.viewBinding
import java.util.concurrent.TimeUnit

class ChangePasswordFragment : BaseFragment(R.layout.change_password_fragment) {

    /**
     * Each getter below reads through this binding on every access rather than caching its view.
     */
    val changePasswordBinding: ChangePasswordFragmentBinding by viewBinding(ChangePasswordBinder::bind)

    val newPasswordInput: TextInputEditText
        get() = changePasswordBinding.changePasswordContent.changePasswordNew

    val newPasswordLayout: TextInputLayout
        get() = changePasswordBinding.changePasswordContent.changePasswordNewLayout

    val newPasswordInstructions: TextView
        get() = changePasswordBinding.changePasswordContent.changePasswordNewInstructions

    val newPasswordConfirmLayout: TextInputLayout
        get() = changePasswordBinding.changePasswordContent.changePasswordNewConfirmLayout

    val newPasswordConfirmInstructions: TextView
        get() = changePasswordBinding.changePasswordContent.changePasswordNewConfirmInstructions

    val submitButton: Button
        get() = changePasswordBinding.changePasswordContent.changePasswordSubmit.primaryButton

    val forgotPasswordButton: Button
        get() = changePasswordBinding.changePasswordContent.changePasswordForgot.tertiaryButton

    val serverErrorMessage: TextView
        get() = changePasswordBinding.changePasswordContent.changePasswordServerErrorMessage

    /**
     * The factory and its dependencies are built only on the first access to viewModel, not when
     * the fragment is created.
     */
    val viewModel: ChangePasswordViewModel by viewModels {
        ChangePasswordViewModelFactory(
            interactor = AccountDataSource(
                settingsRepository = SettingsRepositoryModule.provideSettingsRepository(),
                offlineStoreRepo = provideOfflineStore()
            ),
            schedulerProvider = DefaultSchedulerProvider(),
            routeFactory = createRouteFactory(),
            iabBuilder = IabRoutingModule.provideIabRoute(),
            analytics = CoreModule.provideCoreRepository(),
            module = StabilityHolder(),
            stringProvider = ResourceHolder.getStringProvider(),
            validationUtil = ParamsHolder(),
            owner = this
        )
    }

    /**
     * Sets accessibility content descriptions from string resources on the notice, both inputs,
     * their instructions, both buttons and the icon.
     */
    override fun onPreStart() {
        changePasswordBinding.changePasswordContent.changePasswordNotice
            .setContentDescriptionRes(R.string.change_password_notice_description)
        newPasswordInput.setContentDescriptionRes(R.string.new_password_description)
        newPasswordInstructions.setContentDescriptionRes(R.string.new_password_instructions_description)
        changePasswordBinding.changePasswordContent.changePasswordNewConfirm
            .setContentDescriptionRes(R.string.new_password_confirm_description)
        newPasswordConfirmInstructions.setContentDescriptionRes(R.string.new_password_confirm_instructions_description)
        submitButton.setContentDescriptionRes(R.string.submit_button_view_description)
        forgotPasswordButton.setContentDescriptionRes(R.string.forgot_password_button_description)
        changePasswordBinding.changePasswordContent.changePasswordIcon.viewIconTui
            .setContentDescriptionRes(R.string.tui_smile_icon_logo)
    }

    /**
     * The toolbar behavior added here is what onViewCreated later searches for; without it the
     * title and navigation icon are never set.
     */
    override fun onInitialize() {
        with(behaviors) {
            addToolbarBehavior()
            addHeaderBehavior()
            addSnackbarBehavior()
        }
    }

    override fun onFragmentVisible() {
        viewModel.accountAnalytics.trackScreen("change_password")
    }

    /**
     * Emits a text event only after the field has been quiet for the standard_debounce interval in
     * milliseconds. If that resource held 300, keystrokes 100 ms apart would produce a single
     * event 300 ms after the last one. Timed debounce emits on a background scheduler, so
     * observeOn brings results back to the main thread before they reach the view model.
     */
    fun Flowable<TextViewAfterTextChangeEvent>.debounceInput(): Flowable<TextViewAfterTextChangeEvent> =
        debounce(resources.getInteger(R.integer.standard_debounce).toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events that arrive while downstream is not ready are dropped instead of buffered; the
        // debounce then passes on only the latest one.
        val newObservable = newPasswordInput.afterTextChangeEvents().toFlowable(BackpressureStrategy.DROP).onBackpressureDrop().debounceInput()

        val confirmObservable = (changePasswordBinding.changePasswordContent.changePasswordNewConfirm.afterTextChangeEvents()
                .toFlowable(BackpressureStrategy.DROP)).onBackpressureDrop().debounceInput()

        // combineLatest waits until both fields have emitted once, then calls checkPasswordMatch
        // with the latest event from each whenever either field changes. The rxbinding text
        // streams emit the current text on subscribe, so the first check runs one debounce
        // interval after the view is created.
        val disposable = Flowable.combineLatest(
            newObservable,
            confirmObservable,
            viewModel::checkPasswordMatch
        ).subscribe()
        // The subscription is held by this fragment and disposed when its view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })

        // Only a behavior of exactly the ToolbarBehavior class is used, not a subclass.
        val toolbarBehavior = behaviors.behaviorList.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        // If no matching behavior is present, the title and navigation icon are left unset without
        // any error.
        if (toolbarBehavior != null) {
            toolbarBehavior.setTitleWithStyle(
                stringProvider.getString(R.string.authentication_change_password),
                R.string.change_password_toolbar_title_description
            )
            // Code 2 marks the navigation icon; 0 is used for the forgot button and 1 for the
            // submit button below.
            toolbarBehavior.setNavigationIcon(
                listener = ChangePasswordClickListener(this@ChangePasswordFragment, 2),
                contentDescription = stringProvider.getString(R.string.change_password_toolbar_title_description)
            )
        }

        // State updates are delivered only while the view lifecycle is active, and they stop when
        // the view is destroyed.
        viewModel.state.observe(
            viewLifecycleOwner,
            DispatchingObserver(
                this@ChangePasswordFragment, 3
            )
        )
        forgotPasswordButton.text = stringProvider.getString(R.string.authentication_forgot_password_CTA)
        // This instructions view receives the same string as a hint that newPasswordInstructions
        // receives as its text.
        newPasswordConfirmInstructions.hint =
            stringProvider.getString(R.string.authentication_change_password_new_hint)
        newPasswordConfirmLayout.hint = stringProvider.getString(R.string.authentication_change_password_repeat_title)
        newPasswordInstructions.text = stringProvider.getString(R.string.authentication_change_password_new_hint)
        changePasswordBinding.changePasswordContent.changePasswordNotice.text =
            stringProvider.getString(R.string.authentication_change_password_note)
        newPasswordLayout.hint = stringProvider.getString(R.string.authentication_change_password_new_title)
        forgotPasswordButton.setOnClickListener(
            ChangePasswordClickListener(
                this@ChangePasswordFragment, 0
            )
        )
        submitButton.text = stringProvider.getString(R.string.authentication_save_CTA)
        submitButton.setOnClickListener(
            ChangePasswordClickListener(
                this@ChangePasswordFragment, 1
            )
        )
        // The submit button starts disabled, and nothing in this fragment enables it again.
        submitButton.isEnabled = false
    }

    /**
     * Shows the server message only when isError is true and an error is present; any other
     * combination, including isError with a null error, hides it.
     */
    fun showError(isError: Boolean, error: NetworkError?) {
        if (isError && error != null) {
            // The error's message is used as a key for the string provider, and a generic
            // try-again-later string is handed to orDefault as the fallback.
            serverErrorMessage.text = with(StringUtils.instance) {
                stringProvider.getString(error.message.orEmpty()).orDefault(
                    stringProvider.getString(R.string.core_error_server_try_again_later)
                )
            }
            serverErrorMessage.show()
        } else {
            serverErrorMessage.hide()
        }
    }

    companion object
}

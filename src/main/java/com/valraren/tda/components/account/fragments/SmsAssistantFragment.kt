/*
 * Lets the user enter a new phone number for SMS through a country-code drop-down, a phone field,
 * a checkbox, and submit and FAQ buttons. Phone edits, debounced by 500 ms, are combined with
 * checkbox changes and passed to the view model's validateInput, and each result goes to
 * onInputValidated. That subscription is held in the view model's compositeDisposable and removed
 * again when the view is destroyed. View model state is observed through DispatchingObserver for
 * the view's lifetime. Internal members such as phoneInput, progressView, setFormEnabled and
 * clearInputFocus give SubmitSmsTextAction and other classes in the module access to the form.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.valraren.core.validation.PhoneNumberValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.DefaultToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.account.presenters.PhoneNumberViewModel
import com.valraren.tda.components.account.presenters.PhoneNumberViewModelFactory
import com.valraren.tda.components.account.presenters.PhoneNumberState
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.components.utils.DropdownAdapter
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.SmsAssistantFragmentBinding
import com.valraren.utils.StringUtils
import app.di2.CoreModule
import app.di2.OfflineModule
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

class SmsAssistantFragment : com.valraren.tda.landetec.base.fragments.BaseFragment(
    R.layout.sms_assistant_fragment
) {

    private val smsAssistantBinding by viewBinding(SmsAssistantFragmentBinding::bind)
    /**
     * The factory lambda runs only when no PhoneNumberViewModel exists yet for this fragment, so
     * its dependencies are built once. The validator's length bounds come from integer resources.
     */
    internal val viewModel by viewModels<PhoneNumberViewModel> {
        PhoneNumberViewModelFactory(
            OfflineModule.provideOfflineStore(),
            DefaultSchedulerProvider(),
            CoreModule.provideCoreRepository(),
            PhoneNumberValidator(
                resources.getInteger(R.integer.phone_min_characters),
                resources.getInteger(R.integer.phone_max_characters)
            ),
            CrashReporterProvider.getCrashReporter()
        )
    }

    /**
     * Each of these getters reads the current binding on every access instead of caching a view.
     */
    private val checkBox: CheckBox
        get() = contentBinding.checkbox

    internal val phoneInput: TextInputEditText
        get() = contentBinding.smsAssistantPhone

    internal val phoneInputLayout: TextInputLayout
        get() = contentBinding.smsAssistantPhoneInputLayout

    /**
     * Taken from the outer binding, not contentBinding, like the server error view below.
     */
    internal val progressView: View
        get() = smsAssistantBinding.baseProgress

    private val serverErrorView: TextView
        get() = smsAssistantBinding.smsAssistantServerErrorMessage

    private val faqButton: MaterialButton
        get() = contentBinding.smsAssistantFaq.tertiaryButton

    internal val contentBinding
        get() = smsAssistantBinding.smsAssistantContent

    internal val submitButton: Button
        get() = contentBinding.smsAssistantSubmit.primaryButton

    /**
     * Only sets accessibility content descriptions. The visible texts are set in onViewCreated.
     */
    override fun onPreStart() {
        smsAssistantBinding.toolbar.toolbar.setContentDescriptionRes(R.string.sms_assistant_toolbar_title_description)
        contentBinding.smsAssistantBody.setContentDescriptionRes(R.string.sms_assistant_body_description)
        contentBinding.smsAssistantCountryInputLayout
            .setContentDescriptionRes(R.string.sms_assistant_spinner_hint_description)
        contentBinding.smsAssistantCountry.setContentDescriptionRes(R.string.sms_assistant_spinner_description)
        phoneInput.setContentDescriptionRes(R.string.sms_assistant_phone_description)
        faqButton.setContentDescriptionRes(R.string.sms_assistant_faq_button_description)
        checkBox.setContentDescriptionRes(R.string.sms_assistant_faq_checkbox_description)
        submitButton.setContentDescriptionRes(R.string.submit_button_view_description)
        contentBinding.smsAssistantIcon.viewIconTui.setContentDescriptionRes(R.string.tui_smile_icon_logo)
    }

    override fun onFragmentVisible() {
        viewModel.accountAnalytics.trackScreen("sms_assistant")
    }

    /**
     * Toggles the country layout, phone field, checkbox and submit button. The FAQ button stays
     * usable.
     */
    internal fun setFormEnabled(isEnabled: Boolean) {
        with(contentBinding) {
            smsAssistantCountryInputLayout.isEnabled = isEnabled
        }
        phoneInput.isEnabled = isEnabled
        checkBox.isEnabled = isEnabled
        submitButton.isEnabled = isEnabled
    }

    /**
     * Drops focus from the phone field, so the keyboard does not stay on it while a request runs
     * or after it ends.
     */
    internal fun clearInputFocus() {
        phoneInput.clearFocus()
    }

    /**
     * A null or empty message hides the error view. Any other text is looked up through
     * stringProvider before it is shown.
     */
    internal fun showServerError(message: String?) {
        if (message.isNullOrEmpty()) {
            serverErrorView.hide()
        } else {
            serverErrorView.text = stringProvider.getString(message)
            serverErrorView.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The debounce delay comes from an integer resource, so repeated taps within it are
        // ignored. The same applies to the submit button.
        faqButton.setDebouncedClickListener(R.integer.delay_1000_millis, SmsFaqDialogAction(this))
        submitButton.text = stringProvider.getString(R.string.authentication_save_CTA)
        submitButton.setDebouncedClickListener(R.integer.delay_1000_millis, SubmitSmsTextAction(this))
        // Submit starts disabled, before any validation result has arrived.
        submitButton.isEnabled = false
        faqButton.text = stringProvider.getString(R.string.authentication_SMS_Assistant_FAQ)
        contentBinding.smsAssistantBody.text =
            stringProvider.getString(R.string.authentication_SMS_Assistant_changes_number_text)
        contentBinding.smsAssistantTitle.text = stringProvider.getString(
            R.string.authentication_SMS_Assistant_change_your_number_title
        )
        phoneInputLayout.hint = stringProvider.getString(
            R.string.authentication_SMS_Assistant_number
        )
        checkBox.text = stringProvider.getString(R.string.authentication_SMS_Assistant_FAQ_checkbox)
        // Returning false leaves the touch unconsumed, so the checkbox still toggles after the
        // phone field loses focus.
        checkBox.setOnTouchListener { _, _ ->
            phoneInput.clearFocus()
            return@setOnTouchListener false
        }

        contentBinding.smsAssistantCountryInputLayout.hint = stringProvider.getString(
            R.string.authentication_SMS_Assistant_country
        )
        val countryCodes = resources.getStringArray(R.array.phone_country_codes)
        contentBinding.smsAssistantCountry.setAdapter(DropdownAdapter(requireContext(), countryCodes))
        // Preselects the first country code, unfiltered so the drop-down still lists every code.
        // first() throws if the array resource is empty.
        contentBinding.smsAssistantCountry.setText(countryCodes.first(), false)

        // RxBinding emits the field's current text on subscription. DROP discards events the
        // downstream cannot take yet. debounce waits 500 ms after the last edit, so typing "1234"
        // quickly produces a single validation. debounce emits on a background scheduler, which is
        // why observeOn returns to the main thread.
        val phoneChanges = phoneInput.afterTextChangeEvents()
            .toFlowable(BackpressureStrategy.DROP)
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        // Not debounced, so a toggle re-validates at once against the latest phone event.
        // combineLatest emits nothing until both streams have produced a value.
        val checkboxChanges = checkBox.checkedChanges().toFlowable(BackpressureStrategy.DROP)
        val presenter = viewModel
        // Re-validates the form whenever the phone number or the checkbox changes
        val validation = Flowable.combineLatest(phoneChanges, checkboxChanges, BiFunction(presenter::validateInput))
            .subscribe(presenter::onInputValidated)
        presenter.compositeDisposable.add(validation)
        // remove() also disposes, so the next onViewCreated starts the only validation stream.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) presenter.compositeDisposable.remove(validation)
        })

        // The key defaults to an empty string when it is missing. In that case both current-number
        // views keep their layout state.
        val argumentPhoneNumber = requireArguments().getString(SMS_NUMBER, "")
        if (argumentPhoneNumber.isNotEmpty()) {
            contentBinding.currentNumberTitle.setStringOrHide(
                stringProvider.getString(R.string.authentication_SMS_Assistant_current_number_title)
            )
            contentBinding.currentNumber.setStringOrHide(
                requireArguments().getString(SMS_NUMBER, "")
            )
        }
        configureToolbar()
        // Bound to the view lifecycle owner, so observation stops when the view is destroyed and
        // restarts with the next one.
        viewModel.state.observe(viewLifecycleOwner, DispatchingObserver(this, 5))
    }

    override fun onInitialize() = behaviors.initialize()

    /**
     * Finishes the whole activity, the same as the toolbar's back arrow.
     */
    fun onBackPressed() {
        requireActivity().finish()
    }

    /**
     * Matches the exact class only, so a subclass of DefaultToolbarBehavior is not picked up. If
     * no behavior matches, the toolbar is left unchanged.
     */
    private fun configureToolbar() {
        val toolbarBehavior: ToolbarBehavior? = behaviors.items.firstOrNull {
            it::class == DefaultToolbarBehavior::class
        } as? DefaultToolbarBehavior
        toolbarBehavior?.apply {
            setTitle(stringProvider.getString(R.string.authentication_SMS_Assistant))
            setNavigationIcon(R.drawable.ic_arrow_back, listener = {
                requireActivity().finish()
            })
        }
    }

    companion object {

        /**
         * Bundle key under which the current phone number is read from the fragment arguments.
         */
        const val SMS_NUMBER = "SMS_NUMBER"

    }
}

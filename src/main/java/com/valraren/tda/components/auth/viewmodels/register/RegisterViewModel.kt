/*
 * Drives the customer registration form. On first read of formFields it builds the input fields
 * through the interactor's field factory, drops an unconfigured salutation dropdown, and maps what
 * is left into UI models. submit() reads those models through getModels() and validates them. It
 * gathers their values, the locale language and a market-specific registration source URL into
 * RegistrationParams, then launches PerformRegistrationCoroutine in viewModelScope. registerState
 * exposes the same event holder that backs the outcome.
 */
package com.valraren.tda.components.auth.viewmodels.register

import app.syvitor.SyviTorTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valraren.authentication.model.params.RegistrationParams
import com.valraren.core.validation.EmailValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.events.account.AccountEventSink
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.auth.interactors.CustomerAccountRegisterInteractor
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.components.auth.presenters.AuthFieldLookup
import com.valraren.tda.components.auth.viewmodels.AuthFormViewModel
import com.valraren.tda.components.auth.viewmodels.mappers.AuthViewModelMapper
import com.valraren.tda.components.auth.viewmodels.validateField
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.formfield.FormField
import app.forms.field.InputField
import kotlinx.coroutines.launch

internal class RegisterViewModel(
    private val paramsBuilder: AuthFieldLookup,
    internal val customerAccountEventsPublisher: AccountEventSink,
    internal val analytics: SyviTorTracker,
    internal val routeFactory: RouteNavigator,
    private val mapper: AuthViewModelMapper,
    internal val interactor: CustomerAccountRegisterInteractor,
    internal val errorConverter: AuthErrorDescriptionMapper,
    savedStateHandle: SavedStateHandle,
    private val crashlyticsHandler: CrashReporter
) : AuthFormViewModel() {

    /**
     * Single-event holder for the registration outcome; registerState hands out this same
     * instance, so observers see whatever is posted to it.
     */
    private val _registerState = SingleLiveEvent<UiState>()
    val registerState by lazy { _registerState }

    /**
     * Built once, on first access. The list order here is the order given to the mapper, and the
     * block also writes the mapped result into models before returning models.
     */
    override val formFields: LiveData<List<BaseViewModel>> by lazy {
        val fieldFactory = interactor.analyticsTracker
        // A var because the salutation entries may be filtered out below. The salutation options
        // come from one string resource split on '|', so an empty resource yields one empty option
        // rather than an empty array.
        var fields: List<InputField> = listOf(
            fieldFactory.titleField(R.string.customer_account_register_yourdetails, 10007),
            fieldFactory.titleField(
                R.string.customer_account_register_title,
                10001,
                R.id.text_field_salutation_title
            ),
            FormField(
                6,
                "salutation",
                fieldFactory.getString(R.string.customer_account_register_salutation).split("|").toTypedArray()
            ),
            fieldFactory.createFirstNameField(
                R.string.customer_account_register_name,
                fieldFactory.getString(R.string.customer_account_retrieve_name_error),
                fieldFactory.getInteger(R.integer.registration_screen_name_min_characters),
                -1
            ),
            fieldFactory.createNameField(
                R.string.customer_account_register_surname,
                fieldFactory.getString(R.string.customer_account_retrieve_name_error),
                fieldFactory.getInteger(R.integer.registration_screen_name_min_characters),
                -1
            ),
            fieldFactory.usernameField(
                R.id.text_field_email,
                R.string.customer_account_register_email,
                EmailValidator(),
                fieldFactory.getString(R.string.customer_account_register_invalidemail)
            ),
            fieldFactory.passwordField(
                R.string.customer_account_register_password,
                R.string.customer_account_password_validator_regex,
                fieldFactory.getString(R.string.customer_account_register_invalidpassword),
                R.integer.customer_account_password_max_characters
            ),
            fieldFactory.titleField(
                if (fieldFactory.market.isBelgium()) R.string.customer_account_register_agreement_jetair
                else R.string.customer_account_register_agreement,
                10001
            ),
            fieldFactory.createActionButton(R.string.customer_account_register_registercta, 10010)
        )

        // Without any configured salutation the dropdown and its title are left out.
        val emptySalutationField = fields.firstOrNull {
            // isBlank covers the single empty entry that splitting an empty resource produces, and
            // isEmpty covers an empty options array; the list holds only one FormField to match.
            it is FormField && (it.options.isEmpty() || it.options.all { option -> option.isBlank() })
        }
        if (emptySalutationField != null) {
            // Removes both the dropdown and the title field carrying the salutation title id;
            // every other field keeps its place in the order.
            fields = fields.filter { it != emptySalutationField && it.id != R.id.text_field_salutation_title }
        }

        // Mapping runs after the filter, so removed fields never become UI models.
        models.value = mapper.map(fields)

        models
    }

    fun submit() {
        // Tracked on every call, before validation, so failed submissions are counted too.
        analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.accountRegister)

        val validatedFields = filterAuthEditTexts(getModels())
        // Read separately from the edit-text models; null when no dropdown model exists, for
        // example after the salutation was removed above.
        val validatedDropdownField = getModels().filterIsInstance<AuthDropdownUiModel>().firstOrNull()

        // all stops at the first field whose validateField(false) returns false, so later fields
        // are not checked in this pass.
        val areFieldsValid = validatedFields.all { it.validateField(false) }

        if (areFieldsValid) {

            // Only the email is trimmed; the password and names go into the params exactly as
            // entered.
            val email = paramsBuilder.findValueById(validatedFields, R.id.text_field_email, "Email").trim()
            val password = paramsBuilder.findValueById(validatedFields, R.id.text_field_password, "Password")
            val name = paramsBuilder.findValueById(validatedFields, R.id.text_field_first_name, "Name")
            val surname = paramsBuilder.findValueById(validatedFields, R.id.text_field_surname, "Surname")
            // Null when there is no dropdown model, which leaves the salutation unset in the
            // params.
            val salutation = validatedDropdownField?.value
            val language = paramsBuilder.dataSource.getCurrentLocale().language
            val marketResolver = paramsBuilder.marketHolder
            // The registration source host depends on the market the app runs in.
            val regSourceHost = when {
                // Checks run top to bottom, so a market for which both isBeJa() and isBelgium()
                // hold gets the first host. Any unmatched market throws here, outside the
                // coroutine, so AuthExceptionHandler never sees it and the exception leaves
                // submit() directly.
                marketResolver.market.isBeJa() -> "airline-be.example"
                marketResolver.market.isBelgium() -> "travel-be.example"
                marketResolver.market.isNetherlands() -> "travel-nl.example"
                marketResolver.market.isUk() -> "travel-uk.example"
                else -> throw IllegalArgumentException(
                    "We are trying to build a regSource value from a market not supported."
                )
            }
            // The last argument is the https URL of the chosen host with the fixed path
            // /account-registration, so the UK branch yields its host followed by that path.
            val params = RegistrationParams(
                email,
                password,
                name,
                surname,
                salutation,
                language,
                "https://$regSourceHost/account-registration"
            )

            // PerformRegistrationCoroutine handles the result; errors it does not catch go to
            // AuthExceptionHandler.
            viewModelScope.launch(AuthExceptionHandler(analytics, crashlyticsHandler.errorLogger)) {
                // this@RegisterViewModel is needed because inside launch the receiver is the
                // CoroutineScope; the job is cancelled along with viewModelScope when the
                // ViewModel is cleared.
                PerformRegistrationCoroutine(this@RegisterViewModel, params).perform()
            }

        } else {
            // Runs only after a failed check and passes every edit-text model to
            // updateModelValidity with false.
            validatedFields.forEach { model -> updateModelValidity(model, false) }
        }

    }
}

/*
 * Builds the login screen's item list and runs sign-in as one RxJava chain whose steps are
 * ResultHandler and DelayedAction instances told apart by a type code. subscribeToAuth takes the
 * AuthBaseUiModel entries from getModels(), turns them into form parameters and passes them to
 * interactor.authenticate. On completion loginMarketOperation runs. Success then tracks
 * acceptance, publishes a booking update, opens support and sets stateHolder idle. Failure tracks
 * refusal and puts a mapped error into stateHolder, which is also cleared when the chain is
 * subscribed.
 */
package com.valraren.tda.components.authuser.viewmodels

import androidx.lifecycle.MutableLiveData

import com.valraren.core.validation.EmailValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.trackCompletableState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.auth.viewmodels.AuthBaseUiModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorUiModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorStateMapper
import com.valraren.tda.components.auth.viewmodels.AuthFormViewModel
import com.valraren.tda.landetec.events.login.LoginTask
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.utils.AccountType
import app.forms.field.FieldDependencies
import app.forms.field.FieldDependenciesFactory
import app.forms.field.InputField
import com.valraren.tda.core.utils.ServiceLocator
import app.formfield.DrawableFormField
import app.formfield.FormField
import app.formfield.InputFormField
import app.scheduler.SchedulerProvider
import app.auth.ui.AuthLinkNavigator
import app.auth.ui.AuthQueryBuilder
import app.syvitor.SyviTorTracker
import app.countdown.booking.BookingChangeListener
import app.marker6.ModuleMarker
import auth.weblink.ForgotPasswordWeblinkResolver
import app.auth.interactor.AuthInteractor
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Function

class AuthViewModel(
    val interactor: AuthInteractor,
    val routeFactory: RouteNavigator,
    val authenticationErrorMapper: AuthErrorStateMapper,
    val bookingEventsPublisher: BookingChangeListener,
    private val userAuthMapper: ModuleMarker,
    val authFieldsUtils: AuthQueryBuilder,
    val loginMarketOperation: LoginTask,
    val schedulerProvider: SchedulerProvider,
    val authOpenLink: AuthLinkNavigator,
    val countryHelper: ForgotPasswordWeblinkResolver,
    val authenticationAnalytics: SyviTorTracker,
    val crashlyticsHandler: CrashReporter
) : AuthFormViewModel() {

    internal var pendingValue: String? = null

    /**
     * Builds the login form for the current account type and publishes it
     */
    val itemsLazy: Lazy<MutableLiveData<List<BaseViewModel>>> = lazy {
        // The market taken from ServiceLocator decides, through its accountType, which fields are
        // built.
        val fieldDependencies = FieldDependencies(FieldDependenciesFactory.createDependencies(), ServiceLocator.market)
        // Only USER_CENTRIC produces fields; the other four types give an empty list, leaving just
        // the error slot, title and separator.
        val fields: List<InputField> = when (fieldDependencies.market.accountType) {
            AccountType.USER_CENTRIC -> {
                val factory = fieldDependencies.resources
                // List order is display order: email, password, country picker, login button, then
                // four link rows.
                listOf(
                    factory.usernameField(
                        R.id.text_field_email,
                        R.string.authentication_username_email_label,
                        EmailValidator(),
                        factory.getString(R.string.customer_account_login_email_error)
                    ),
                    factory.passwordField(),
                    FormField(
                        3,
                        "header_country",
                        arrayOf(
                            factory.getString(R.string.authentication_picker_country_germany),
                            factory.getString(R.string.authentication_picker_country_austria),
                            factory.getString(R.string.authentication_picker_country_switzerland)
                        )
                    ),
                    DrawableFormField.Builder().apply {
                        setLabel(factory.getString(R.string.authentication_login_cta))
                        // This is the same code that the mapping below matches to build a
                        // PrimaryButtonUiModel.
                        type = 10010
                    }.build(),
                    factory.arrowLinkField(
                        R.string.authentication_login_button_forgot_password_title,
                        R.string.module_config_route_forgot_password
                    ),
                    factory.arrowLinkField(
                        R.string.authentication_login_button_need_help_title,
                        R.string.module_config_route_email
                    ),
                    factory.arrowLinkField(
                        R.string.authentication_login_button_privacy_title,
                        R.string.module_config_route_privacy
                    ),
                    factory.arrowLinkField(
                        R.string.authentication_login_button_terms_of_use,
                        R.string.module_config_route_terms_and_conditions
                    )
                )
            }
            AccountType.BOOKING_CENTRIC, AccountType.GIGYA, AccountType.ACCOUNT_CENTRIC, AccountType.GUEST -> emptyList()
        }
        // Models start with the error slot, title and separator, then one entry per field in
        // order; with the eight USER_CENTRIC fields that makes eleven items.
        val models: MutableList<BaseViewModel> = mutableListOf()
        models.add(AuthErrorUiModel())
        models.add(
            TitleViewModel(
                titleId = R.string.authentication_login_welcome_title,
                padding = TitleViewModel.Padding(24, 0, 16, 16)
            )
        )
        models.add(SeparatorViewModel(20005))
        models.addAll(fields.map {
            when (it.inputType) {
                // A code 3 field, such as the country picker, becomes a dropdown with no
                // selection; the cast throws ClassCastException if such a field is not a
                // FormField.
                3 -> AuthDropdownUiModel(
                    fieldName = it.placeholder,
                    value = null,
                    (it as FormField).options,
                    3
                )

                1003 -> {
                    // This cast smart-casts it for the lines below and throws if the field is not
                    // a DrawableFormField.
                    it as DrawableFormField
                    // The link field keeps its label as subtitle and its link as title.
                    TertiaryButtonViewModel(
                        title = it.subtitle ?: "",
                        target = it.title
                    )
                }

                10010 -> PrimaryButtonUiModel(
                    titleId = R.string.authentication_login_cta
                )

                else -> {
                    // Fields of any other code become text inputs; tip and textInputType come only
                    // from InputFormField, so other field classes get a null tip and input type 0.
                    AuthEditTextUiModel(
                        id = it.id,
                        modelType = it.inputType,
                        label = it.label,
                        tip = (it as? InputFormField)?.tip,
                        hint = it.hint,
                        fieldName = it.placeholder,
                        inputType = (it as? InputFormField)?.textInputType ?: 0,
                        validator = it.validator,
                        maxLength = it.maxLength,
                    )
                }
            }
        })
        // LiveData.setValue must run on the main thread; the lazy then returns the same models
        // holder, so the form is built once and later accesses reuse it.
        this@AuthViewModel.models.value = models
        this@AuthViewModel.models
    }

    /**
     * Sign-in state: cleared on subscription, tracked by trackCompletableState, set idle on
     * success and set to a mapped error on failure.
     */
    val stateHolder: SingleLiveEvent<UiState> = SingleLiveEvent()
    /**
     * Wraps the existing holder, so both properties expose one instance.
     */
    val stateHolderLazy: Lazy<SingleLiveEvent<UiState>> = lazy { stateHolder }

    /**
     * Top method that handles sign in flow
     */
    @Suppress("UNCHECKED_CAST")
    fun subscribeToAuth() {
        // ResultHandler(0).apply turns the models into form params, ResultHandler(1).apply
        // authenticates with them, and DelayedAction(0) runs loginMarketOperation on completion.
        // subscribe hands success to DelayedAction(1) and errors to ResultHandler(1).accept, while
        // the doOnSubscribe ResultHandler(0).accept clears stateHolder. The cast to Function<Any,
        // CompletableSource> is unchecked, so authenticate's result must be a CompletableSource or
        // flatMapCompletable fails at runtime.
        val disposableLogin = Single.just<List<AuthBaseUiModel>>(getModels().filterIsInstance<AuthBaseUiModel>())
                .map(ResultHandler(this, 0))
                .flatMapCompletable(ResultHandler(this, 1) as Function<Any, CompletableSource>)
                .doOnComplete(DelayedAction(this, 0))
                .logCompletableErrors(crashlyticsHandler)
                .applyCompletableSchedulers(schedulerProvider)
                .trackCompletableState(stateHolder)
                .doOnSubscribe(ResultHandler(this, 0))
                .subscribe(DelayedAction(this, 1), ResultHandler(this, 1))
        addDisposable(disposableLogin)
    }
}

/*
 * Builds the login screen's UI models and runs its login, social login and verification-email
 * actions. On first read, uiModels lazily turns a fixed list of form fields into UI models chosen
 * by each field's view type and publishes them through uiModelsLiveData. login validates the
 * edit-text models before it calls the interactor inside viewModelScope. Social login and the
 * verification email also run there, with the same ViewModelExceptionHandler. Every error and
 * relayed snackbar message lands on one SingleLiveEvent, which both state and errorState return.
 */
package com.valraren.tda.components.auth.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valraren.authentication.model.SocialLoginProvider
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.params.LoginParams
import com.valraren.core.validation.EmailValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.events.account.AccountEventSink
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthInteractor
import com.valraren.tda.components.auth.presenters.AuthErrorDescriptionMapper
import com.valraren.tda.components.auth.presenters.AuthFieldLookup
import com.valraren.tda.components.auth.viewmodels.mappers.AuthUiMappers
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import crash.logError
import app.form.fields.FormFieldFactory
import app.formfield.DrawableFormField
import app.formfield.InputFormField
import app.forms.field.InputField
import io.reactivex.disposables.Disposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.scheduler.SchedulerProvider
import app.messages2.MessageRelay
import app.syvitor.SyviTorTracker

/**
 * Two different SyviTorTracker types are injected. analytics also serves as the AnalyticsHelper
 * handed to the exception handler.
 */
internal class CustomerAccountAuthViewModel(
    private val customerAccountAuthMapper: AuthUiMappers,
    private val customerAccountEventsPublisher: AccountEventSink,
    private val paramsBuilder: AuthFieldLookup,
    internal val errorConverter: AuthErrorDescriptionMapper,
    private val schedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val analytics: SyviTorTracker,
    internal val analyticsDimensions: com.valraren.tda.analytics.SyviTorTracker,
    private val snackbarPublisher: MessageRelay,
    internal val interactor: CustomerAccountAuthInteractor,
    internal val savedStateHandle: SavedStateHandle,
    private val crashlyticsHandler: CrashReporter,
    internal val performanceTracker: PerformanceTracer,
) : AuthFormViewModel() {

    /**
     * This is the only event instance here. setError calls from sendMessage and
     * handlePendingVerification reach observers of either state or errorState.
     */
    private val errorStateEvent = SingleLiveEvent<UiState>()

    /** The screen state the login and verification flows write to; the same event as errorState. */
    internal val state: SingleLiveEvent<UiState>
        get() = errorStateEvent

    /**
     * Returns the injected sink itself under a second name.
     */
    internal val eventsPublisher: AccountEventSink
        get() = customerAccountEventsPublisher

    init {
        // The subscription is made at construction, so relayed messages reach errorStateEvent
        // before the screen asks for anything. Threading comes from schedulerProvider through
        // applyFlowableSchedulers.
        val disposable: Disposable = snackbarPublisher.messages()
            .applyFlowableSchedulers(schedulerProvider)
            .subscribe(::sendMessage)
        // Storing the disposable in the base class's disposables keeps a handle to the
        // subscription instead of dropping it.
        disposables.add(disposable)
    }

    /** A relayed message is shown on the screen as a default error carrying its string id. */
    private fun sendMessage(@androidx.annotation.StringRes messageId: Int) {
        errorStateEvent.setError(ErrorState.DefaultError(messageId))
    }

    /**
     * This runs once, on the first read of uiModels. It assigns LiveData.value, which Android
     * requires on the main thread, so that first read must happen there.
     */
    override val uiModels by lazy {
        val fieldFactory = interactor.formFieldFactory
        // The numbers given to linkField() and titleField() are the same ones the when below
        // matches on, so the two must change together.
        val fields = listOf(
            InputField.Builder().apply {
                id = R.id.text_field_username_or_email
                label(fieldFactory.getString(R.string.customer_account_login_email_title))
                key = "username"
                // 32 matches none of the when's cases, so this field falls to the else branch and
                // becomes an AuthEditTextUiModel.
                inputType = 32
                // The validator is carried into the edit-text model as field.validator.
                validator = EmailValidator()
                // The edit text view type, as the factory's password field has.
                fieldType = 4
                errorMessage = fieldFactory.getString(R.string.customer_account_login_email_error)
            }.build(),
            fieldFactory.passwordField(
                R.string.customer_account_login_password_title,
                R.string.customer_account_password_min_characters_validator_regex,
                fieldFactory.getString(R.string.customer_account_login_empty_field)
            ),
            fieldFactory.linkCta(
                R.id.group_customer_account_forgot_password_btn,
                R.string.customer_account_login_forgotten_password,
                R.string.module_config_route_forgot_password
            ),
            fieldFactory.linkField(R.string.customer_account_login_logincta, 10010),
            fieldFactory.linkField(R.string.customer_account_login_register, 20011),
            fieldFactory.titleField(R.string.customer_account_login_social_removal_title, 10007),
            fieldFactory.linkCta(
                R.id.group_customer_account_recover_account,
                R.string.customer_account_login_social_removal_subtitle,
                R.string.module_config_route_customer_account_recover_account
            )
        )
        // The error model and a separator built with 20005 lead the list, so the first field's
        // model sits at index 2 and the rest follow in the order of fields.
        val models = mutableListOf<BaseViewModel>(AuthErrorUiModel(), SeparatorViewModel(20005))
        // Each form field becomes the UI model matching its view type
        models.addAll(fields.map { field ->
            when (field.inputType) {
                // View type 9000 is what linkCta sets. Both link CTAs built above take this
                // branch.
                9000 -> {
                    // Both the forgot-password and recover-account links get Padding(0, 0, 0, 0).
                    // Any other 9000 field gets Padding.DEFAULT.
                    val padding = when (field.id) {
                        R.id.group_customer_account_forgot_password_btn,
                        R.id.group_customer_account_recover_account -> TitleViewModel.Padding(0, 0, 0, 0)
                        else -> TitleViewModel.Padding.DEFAULT
                    }
                    // A missing label becomes an empty string, and the route is null when the
                    // field is not a DrawableFormField (which keeps its link as title).
                    AuthLinkCtaUiModel(field.id, field.label ?: "", (field as? DrawableFormField)?.title, padding)
                }
                // Here the label comes from the field, set by titleField with 10007.
                10007 -> TitleViewModel(
                    field.label,
                    fontStyleId = R.style.Body17BlackBold,
                    padding = TitleViewModel.Padding(12, 0, 16, 16)
                )
                // The button title is a fixed string id, not field.label. Changing the string
                // passed to linkField does not change this button's text unless the two ids agree.
                10010 -> PrimaryButtonUiModel(titleId = R.string.customer_account_login_logincta)
                // As with the primary button, the title is hard-wired to the register string.
                20011 -> SecondaryButtonViewModel(titleId = R.string.customer_account_login_register)
                // The three social models differ only in their label string, the number they carry
                // and the first two padding values.
                8000 -> AuthSocialLoginUiModel(
                    R.string.customer_account_login_facebook,
                    8000,
                    TitleViewModel.Padding(0, 0, 16, 16)
                )
                8001 -> AuthSocialLoginUiModel(
                    R.string.customer_account_login_google,
                    8001,
                    TitleViewModel.Padding(4, 24, 16, 16)
                )
                8002 -> AuthSocialLoginUiModel(
                    R.string.customer_account_login_hurry,
                    8002,
                    TitleViewModel.Padding(12, 24, 16, 16)
                )
                else -> AuthEditTextUiModel(
                    field.id,
                    field.inputType,
                    field.label,
                    field.helperText,
                    field.hint,
                    field.placeholder,
                    (field as? InputFormField)?.textInputType ?: 0,
                    field.validator,
                    maxLength = field.maxLength,
                    validationErrorMessage = (field as? InputFormField)?.value
                )
            }
        })
        // The lazy value is the LiveData object itself, not the list. Callers observe the same
        // uiModelsLiveData the base class holds.
        uiModelsLiveData.value = models
        uiModelsLiveData
    }

    override val errorState by lazy { errorStateEvent }

    override val screenName = ScreenName.Login.value
    /**
     * This is built once per view model and passed to every launch here. An exception that escapes
     * those coroutines goes to analytics.logError with the crash reporter's errorLogger.
     */
    private val exceptionHandler = ViewModelExceptionHandler(analytics, crashlyticsHandler.errorLogger)

    /**
     * A link call to action (view type 9000) with the given id; the route string travels as the
     * field's link.
     */
    private fun FormFieldFactory.linkCta(
        @androidx.annotation.IdRes id: Int,
        @androidx.annotation.StringRes labelResId: Int,
        @androidx.annotation.StringRes routeResId: Int
    ): InputField = DrawableFormField.Builder()
        .id(id)
        .setLabel(getString(labelResId))
        .type(9000)
        .link(getString(routeResId))
        .build()

    fun login(authItems: List<AuthEditTextUiModel>) {
        // Tracking comes before validation, so an attempt with invalid fields is still counted.
        trackLoginOption("log_in")
        // all stops at the first item whose validateField(false) fails, so later items are not
        // checked on this path. The else branch then passes every item to updateModelValidity.
        if (authItems.all { item -> item.validateField(false) }) {
            // The login trace starts only once every field has passed.
            performanceTracker.startTrace(LoginTraceNames.loginFlowTrace)
            performLogin(
                params = LoginParams(
                    email = paramsBuilder.findValueById(authItems, R.id.text_field_username_or_email, "Email").trim(),
                    password = paramsBuilder.findValueById(authItems, R.id.text_field_password, "Password")
                )
            )
        } else {
            authItems.forEach { item -> updateModelValidity(item, false) }
        }
    }

    private fun performLogin(params: LoginParams) {
        // The interactor call is wrapped in the base performLogin overload and runs in
        // viewModelScope under exceptionHandler.
        viewModelScope.launch(exceptionHandler) { performLogin { interactor.login(params) } }
    }

    fun trackLoginOption(
        loginOption: String
    ){
        // Every option is sent as the accountLoginOption property of the same accountLogin event.
        analytics.trackEventWithProperties(
            AnalyticsEvents.MoreAnalyticsEvents.accountLogin,
            mapOf(
                "accountLoginOption" to loginOption,
            ))
    }

    fun socialLoginWith(provider: SocialLoginProvider) {
        // Unlike login, this does no field validation, tracking or trace start.
        viewModelScope.launch(exceptionHandler) { interactor.socialLogin(provider) }
    }

    fun handlePendingVerification(
        authError: AuthError.PendingVerification,
        isNetworkAvailable: Boolean
    ){
        // When offline, no coroutine is launched. The no-connection error goes straight to
        // errorStateEvent.
        if(isNetworkAvailable) {
            viewModelScope.launch(exceptionHandler) { sendVerificationEmail(authError) }
        }else{
            errorStateEvent.setError(ErrorState.DefaultError(R.string.core_error_no_internet_connection))
        }
    }

    /**
     * Extending AbstractCoroutineContextElement keyed by CoroutineExceptionHandler lets launch
     * find this element in its context. It then receives exceptions the coroutine does not catch.
     */
    class ViewModelExceptionHandler(
        private val analytics: AnalyticsHelper?,
        private val onError : (Throwable,String) -> Unit
    ): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // With a null analytics the call is skipped, so the exception is dropped without being
            // logged.
            analytics?.logError(onError,exception)
        }

    }
}

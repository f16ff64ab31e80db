/*
 * Runs the customer-account login screen: a RecyclerView shows the form through AuthFormAdapter,
 * and each tap, focus change or edit in a view holder reaches viewHolderListener, which forwards
 * it to CustomerAccountAuthViewModel for login, social login, validation, tracking or routing. The
 * view model's uiModels and errorState LiveData are observed through LiveDataObserver, type 0
 * resubmitting the form list and type 1 sending states to showError, toggleLoading or displayData.
 * A shown error that is Parcelable is stored in the view model's savedStateHandle on save. In
 * onViewCreated it is pushed back into mutableErrorState after the observers are attached, so it
 * reaches showError again.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.DialogBuilderFactory
import app.dialogs.DialogParams
import app.dialogs.config.SnackBarConfig
import app.dispatch5.DefaultDispatcherProvider
import app.forms.field.FieldDependenciesFactory
import app.providers.AppProviders
import app.scheduler.DefaultSchedulerProvider
import auth.adapter.AuthFormAdapter
import com.google.android.material.textfield.TextInputLayout
import com.valraren.authentication.AuthProviderHolder
import com.valraren.authentication.model.SocialLoginProvider
import com.valraren.tda.R
import com.valraren.tda.analytics.SyviTorTrackerFactory
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.AuthErrorState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.events.login.LoginTaskRunner
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthInteractor
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaUiModel
import com.valraren.tda.components.auth.viewmodels.CustomerAccountAuthViewModel
import com.valraren.tda.components.auth.viewmodels.CustomerAccountAuthViewModelFactory
import com.valraren.tda.components.auth.viewmodels.mappers.AuthUiMappers
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.performance.PerformanceTracerProvider
import dialog.DialogModel2
import routing.RouteFactoryModule

class CustomerAccountLoginFragment : BaseAuthFragment() {

    /**
     * Created on first access; onDestroyView calls dismiss on it, so a builder is created there
     * even if no dialog was ever built.
     */
    private val dialogBuilder2 by lazy { DialogBuilderFactory.createBuilder() }

    /**
     * Resolves a string resource id through stringProvider at call time, not when the fragment is
     * constructed.
     */
    private val stringResolver = { id: Int -> stringProvider.getString(id) }

    /**
     * Receives the form interactions from the adapter's view holders; the button and link handlers
     * record the chosen login option through trackLoginOption before routing or starting a social
     * login.
     */
    private val viewHolderListener: AuthBaseViewHolder.AuthBaseViewHolderListener =
        object : AuthBaseViewHolder.AuthBaseViewHolderListener() {
            override fun onPrimaryButtonClick(primaryButtonUiModel: PrimaryButtonUiModel) {
                // Only the edit-text models of the list the adapter currently shows are passed to
                // login; buttons and links in the same list are dropped.
                val list: List<AuthEditTextUiModel> = adapter.currentList.filterIsInstance<AuthEditTextUiModel>()
                viewModel.login(list)
            }

            override fun onSecondaryButtonClick(secondaryButtonViewModel: SecondaryButtonViewModel) {
                viewModel.trackLoginOption("new")
                viewModel.routeFactory.openRegister()
            }
            override fun onCtaClicked() {
                viewModel.trackLoginOption("google")
                viewModel.socialLoginWith(SocialLoginProvider.GOOGLE)
            }
            override fun onClearClicked() {
                viewModel.trackLoginOption("facebook")
                viewModel.socialLoginWith(SocialLoginProvider.FACEBOOK)
            }
            override fun onFocusChanged(view: View, fieldModel: BaseViewModel, hasFocus: Boolean) {
                // Both casts assume the focus callback only comes from a TextInputLayout bound to
                // an AuthEditTextUiModel; any other view or model throws ClassCastException.
                val textInputLayout: TextInputLayout = view as TextInputLayout
                val model = fieldModel as AuthEditTextUiModel
                // Gaining focus clears the shown error and disables the error area while the user
                // types; losing focus asks the view model to revalidate that field, passing true.
                if (hasFocus) {
                    textInputLayout.error = null
                    textInputLayout.isErrorEnabled = false
                } else {
                    viewModel.updateModelValidity(model, true)
                }
            }
            override fun onLinkCtaClicked(model: AuthLinkCtaUiModel) {
                // Only the forgot-password and recover-account link ids are handled; any other id
                // throws IllegalStateException through error(), with the model in the message.
                when (model.id) {
                    R.id.group_customer_account_forgot_password_btn -> {
                        viewModel.trackLoginOption("forgotten")
                        viewModel.routeFactory.openForgotPassword()
                    }
                    R.id.group_customer_account_recover_account -> {
                        viewModel.trackLoginOption("existing_account")
                        viewModel.routeFactory.openRecoverAccount()
                    }
                    else ->
                        error("Cannot handle link in Group CustomerAccountLogin screen ${model}")
                }
            }
            override fun onInputChanged(text: EditText, fieldModel: AuthEditTextUiModel) {
                // Each input change is pushed to the view model straight away; nothing here
                // batches or debounces it.
                viewModel.updateModel(fieldModel)
            }
        }

    /**
     * Reading the screen name resolves the viewModel delegate, creating the view model if it does
     * not exist yet.
     */
    override fun getScreenName(): String = viewModel.screenName

    /**
     * Created on first access, which must happen while the fragment is attached because
     * requireContext throws otherwise.
     */
    internal val adapter: AuthFormAdapter by lazy { AuthFormAdapter(requireContext(), viewHolderListener) }

    /**
     * Scoped to this fragment; factoryProducer runs when the property is first read, and the
     * factory is used only if the fragment's ViewModelStore holds no instance yet, so an instance
     * kept across recreation keeps its original dependencies.
     */
    internal val viewModel by viewModels<CustomerAccountAuthViewModel>(
        factoryProducer = {
            CustomerAccountAuthViewModelFactory(
                AuthUiMappers(),
                AccountEvents.eventSink,
                AppProviders.instance.createSearchPresenter(),
                AppProviders.instance.createAuthPresenter(),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                AppProviders.instance.createBookingDataSource(),
                SyviTorTrackerFactory.instance.createBookingTracker(),
                CustomerAccountAuthInteractor(
                    FieldDependenciesFactory.instance.createDependencies(),
                    AuthProviderHolder.instance.authProvider,
                    AppProviders.instance.createLoginInteractor(),
                    LoginTaskRunner(ServiceLocator.instance.market),
                    DefaultDispatcherProvider()
                ),
                this@CustomerAccountLoginFragment,
                CrashReporterProvider.crashReporter,
                PerformanceTracerProvider.getTracer()
            )
        }
    )

    override fun onBecameVisible() {
        // Tracks the screen under a fixed name on every onBecameVisible call, not only on first
        // creation.
        viewModel.analytics.trackScreen2("group_customer_account_login")
    }

    override fun onDestroyView() {
        // Dismissed before super.onDestroyView, while the view still exists.
        dialogBuilder2.dismiss()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps a shown parcelable error so that it can be shown again after recreation.
        viewModel.errorState.value?.let {
            when (it) {
                is UiState.ErrorUiState -> {
                    // Only Parcelable error states are written; any other error, and any non-error
                    // state, leaves the saved entry as it was. The key must match the one read in
                    // onViewCreated.
                    if (it.errorState is Parcelable) {
                        viewModel.savedStateHandle.set<Parcelable>("gigya_login_shown_error_banner", it.errorState)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar behavior may be absent, in which case the title, navigation icon and content
        // description are not set.
        val toolbarBehavior = behaviors.findBehavior<ToolbarBehavior3>()
        toolbarBehavior?.let {
            it.setTitleWithStyle(
                stringResolver(R.string.customer_account_login_screenheader),
                R.string.authentication_social_login_screen_title
            )
            it.setNavigationIcon(
                R.drawable.ic_cross_white,
                app.dispatch6.FragmentClickListener(this, 17),
                stringResolver(R.string.authentication_social_login_screen_nav_button)
            )
            it.getToolbar()?.setContentDescriptionRes(R.string.toolbar_close_cross_button)
        }

        // The adapter is passed as a producer lambda rather than read here, so its lazy creation
        // is left to attachAdapter.
        recyclerView.attachAdapter(
            adapterProducer = { adapter },
            newLayoutManager = LinearLayoutManager(context),
            onPostBind = null
        )

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again for each new view; the second LiveDataObserver argument picks its branch, 0 for
        // the form list.
        viewModel.uiModels.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                this,
                0
            )
        )
        // Type 1 makes LiveDataObserver treat each value as a UiState and route it to the
        // fragment's handlers.
        viewModel.errorState.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                this,
                1
            )
        )

        // Read after both observers are registered, so a restored error travels through the
        // errorState observer to showError like a fresh one; with no saved entry nothing happens.
        val lastState = viewModel.savedStateHandle.get<ErrorState>("gigya_login_shown_error_banner")
        lastState?.let { state -> viewModel.mutableErrorState.setError(state) }
    }

    /**
     * Picks how an error is shown: auth and Gigya errors go to showAuthError and showGigyaError, a
     * pending verification opens a resend dialog, and a default error becomes a snackbar.
     */
    internal fun showError(errorState: ErrorState) {
        when (errorState) {
            is AuthErrorState.AuthError -> {
                showAuthError(errorState.authErrUIModel)
            }
            is AuthErrorState.GigyaPendingVerification -> {
                // The error payload supplies the email that replaces the escaped [email]
                // placeholder in the subtitle, and is handed to the resend action.
                val dialogModel = errorState.error
                with(dialogBuilder2) {
                    // Inside with(dialogBuilder2), this is the builder, so DismissDialogAction2
                    // receives the builder while the resend action names the fragment explicitly.
                    buildDialog(
                        DialogModel2.fromStrings(
                                title = stringResolver(R.string.customer_account_verification_popup_title),
                                message = stringProvider.getStringWithParams(
                                    R.string.customer_account_verification_popup_subtitle,
                                *listOf("\\[email\\]" to dialogModel.email).toTypedArray()
                            ),
                                positiveButton = stringResolver(R.string.customer_account_verification_popup_resend),
                                negativeButton = stringResolver(R.string.customer_account_verification_popup_cancel),
                            onPositiveClick = ResendVerificationAction(this@CustomerAccountLoginFragment, dialogModel),
                            onNegativeClick = DismissDialogAction2(this)
                        )
                    )
                    show()
                }
            }
            is ErrorState.DefaultError -> {
                // The error code is used as a string resource id; the snackbar is anchored at
                // binding.snackbarPosition and then shown.
                val errorMessage = stringResolver(errorState.code)
                dialogController.showSnackbar(
                    SnackBarConfig.Factory.create(
                        activity = requireActivity(),
                        rootView = binding.snackbarPosition,
                        messageText = errorMessage,
                        marketResolver = ServiceLocator.instance.market
                    )
                )
                dialogController.show()
            }
            is AuthErrorState.GigyaError -> {
                showGigyaError(errorState.errorDescription)
            }
        }
    }
}

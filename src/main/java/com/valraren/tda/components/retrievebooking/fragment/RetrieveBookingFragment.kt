/*
 * Shows the retrieve booking form as a RecyclerView of auth form items driven by
 * RetrieveBookingViewModel. User input flows from the view holder listener into the view model.
 * The view model publishes the field list through fieldsState and the screen state through
 * bannerState, and RetrieveBookingObserver renders both back into the adapter or into error,
 * loading and data displays. The field models and any error banner are written into the view
 * model's savedStateHandle on save. The adapter and item animator are lazy and call
 * requireContext, so they must not be read before the fragment is attached.
 */
package com.valraren.tda.components.retrievebooking.fragment

import app.account.factory.AccountRepositoryFactory
import android.os.Bundle
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import auth.adapter.AuthFormAdapter
import tracking2.AuthTracker
import tracking2.AuthTrackerDependencies
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.utils.ErrorMessageResolver
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder.AuthBaseViewHolderListener
import com.valraren.tda.components.auth.fragments.BaseAuthFragment
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorStateMapper
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaUiModel
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.retrievebooking.viewmodel.RetrieveBookingUIState
import com.valraren.tda.components.retrievebooking.viewmodel.RetrieveBookingViewModel
import com.valraren.tda.components.retrievebooking.viewmodel.RetrieveBookingViewModelFactory
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.performance.PerformanceTracerProvider
import com.valraren.utils.AccountType
import app.di4.AuthModule
import app.forms.field.FieldDependencies
import app.forms.field.FieldDependenciesFactory
import app.providers.AppProviders
import navigation2.ReferenceCoordinator
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

class RetrieveBookingFragment : BaseAuthFragment() {

    companion object

    /**
     * The view model is created through this factory only when the fragment's viewModelStore holds
     * none yet; otherwise the stored instance is returned.
     */
    val viewModel: RetrieveBookingViewModel by createViewModelLazy(
        RetrieveBookingViewModel::class,
        { viewModelStore },
        factoryProducer = {
            RetrieveBookingViewModelFactory(
                DefaultSchedulerProvider(),
                ResourceHolder.getStringProvider(),
                RouteFactoryModule.createRouteFactory(),
                AuthTracker(AuthTrackerDependencies()),
                ServiceLocator.market,
                ReferenceCoordinator(
                    FieldDependenciesFactory.createDependencies(),
                    FieldDependencies(
                        FieldDependenciesFactory.createDependencies(),
                        ServiceLocator.market
                    ),
                    AccountRepositoryFactory.createRepository(),
                    AuthModule.provideLocalStorage(),
                    AppProviders.createSettingsUseCase()
                ),
                AppProviders.createBookingUseCase(),
                AppProviders.createSettingsUseCase(),
                AuthErrorStateMapper(
                    ResourceHolder.getStringProvider(),
                    ErrorMessageResolver(ResourceHolder.getStringProvider())
                ),
                PerformanceTracerProvider.tracer.value,
                this
            )
        }
    )

    /**
     * Handed to the adapter when the adapter is created. Each callback forwards one kind of form
     * event to the view model or to the fragment.
     */
    private val listener = object : AuthBaseViewHolderListener() {

        override fun onTouch(event: MotionEvent) {
            handleTabJacking(event)
        }

        override fun onFocusChanged(view: View, model: BaseViewModel, hasFocus: Boolean) {
            // The cast expects the reporting view to be a TextInputLayout, and any other view type
            // throws ClassCastException.
            val parent = view as TextInputLayout
            // Gaining focus clears the shown error and turns the error view off. Losing focus asks
            // the view model to validate the field as edited, so a field's error is raised when
            // the user leaves it.
            if (hasFocus) {
                parent.error = null
                parent.isErrorEnabled = false
            } else {
                viewModel.updateModelValidity(model as AuthEditTextUiModel, hasBeenEdited = true)
            }
        }

        override fun onInputChanged(view: EditText, model: AuthEditTextUiModel) {
            viewModel.updateModel(model)
        }

        override fun onPrimaryButtonClick(primaryCtaUiModel: PrimaryButtonUiModel) {
            viewModel.onContinueClicked()
        }

        override fun onLinkCtaClicked(linkCtaUiModel: AuthLinkCtaUiModel) {
            // The context data is replaced with a single entry before trackEvent, so the need-help
            // event carries the need_help CTA value.
            val analyticsInterceptor = viewModel.retrieveSyviTor
            analyticsInterceptor.contextData = mapOf("retrieveBookingCta" to "need_help")
            analyticsInterceptor.trackEvent(AnalyticsEvents.loginNeedHelp)
            // A model without a link is routed with an empty string.
            val target = linkCtaUiModel.link.orEmpty()
            // The auth link navigator routes the link: help login, forgot password, privacy and
            // terms links go to their own flows, and any other link opens in the in-app browser.
            viewModel.authOpenLink.openLink(linkCtaUiModel.title, target, null)
        }

        override fun onEmptyInput() {
            // In the BookingReference state an empty input changes nothing. In any other state the
            // form is reloaded from an empty field list with no header.
            if (viewModel.uiState != RetrieveBookingUIState.BookingReference) {
                viewModel.loadBookingFields(
                    emptyList(),
                    shouldHaveHeader = false
                )
            }
        }
    }

    /**
     * Built on first read with requireContext, which throws while the fragment is detached, so
     * nothing may read the adapter before attachment.
     */
    val adapter by lazy {
        AuthFormAdapter(
            requireContext(),
            listener
        )
    }

    val itemAnimator by lazy {
        DefaultItemAnimator().apply {
            // The add animation takes the platform's medium animation time. Change animations are
            // off, so an item updated in place is rebound without the change cross-fade.
            addDuration = requireContext()
                .resources
                .getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()
            supportsChangeAnimations = false
        }
    }

    /**
     * Each time the fragment becomes visible, the screen is tracked again under the
     * retrieve_booking name.
     */
    override fun onBecameVisible() {
        viewModel.retrieveSyviTor.trackScreen("retrieve_booking")
    }

    /**
     * The when covers every account type. Only GIGYA and BOOKING_CENTRIC have a screen name.
     */
    override fun getScreenName(): String? =
        when (viewModel.retrieveSyviTor.dependencies.authSession.getAccountType()) {
            AccountType.GIGYA -> ScreenName.AssociateBooking.value
            AccountType.BOOKING_CENTRIC -> ScreenName.AddBooking.value
            AccountType.USER_CENTRIC, AccountType.ACCOUNT_CENTRIC, AccountType.GUEST -> null
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The input fields are written on every save. The banner is written only while the state
        // is an error. Otherwise a banner saved earlier stays in the handle unchanged.
        val fields = viewModel.getModels()
        viewModel.savedStateHandle.set("retrieve_booking_input_fields_state", fields)
        val value = viewModel.bannerState.value
        if (value is UiState.ErrorUiState) {
            viewModel.savedStateHandle.set("retrieve_booking_shown_banner", value.errorState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a behaviour of exactly the toolbar type is configured here.
        val toolbarBehavior = behaviors.behaviors.firstOrNull {
            it::class == ToolbarBehavior3::class
        } as? ToolbarBehavior3
        // With no matching behaviour, the title and the navigation icon are left unset.
        toolbarBehavior?.apply {
            setTitleWithStyle(
                stringProvider.getString(com.valraren.tda.R.string.retrieve_bookings_header),
                com.valraren.tda.R.string.retrieve_booking_screen_title
            )
            setNavigationIcon(
                icon = com.valraren.tda.R.drawable.ic_cross_white,
                listener = ClickDispatcher(this@RetrieveBookingFragment, 18),
                contentDescription = stringProvider
                    .getString(com.valraren.tda.R.string.retrieve_booking_screen_nav_button)
            )
        }

        val itemAnimatorInit = RecyclerItemAnimatorInit(this)
        // The configuration lambda casts the list it receives to TuiRecyclerView, so it throws if
        // it is handed any other RecyclerView type.
        recyclerView.setupRecyclerView(
            layoutManagerFactory = { LinearLayoutManager(context) },
            adapterFactory = ViewModelStateGetter(this),
            configuration = { list, formAdapter -> itemAnimatorInit(list as TuiRecyclerView, formAdapter) }
        )

        // Both observers are tied to viewLifecycleOwner, so they stop with the view and are
        // registered again on the next onViewCreated. LiveData then delivers the latest fields and
        // state to them at once.
        viewModel.fieldsState.observe(
            viewLifecycleOwner,
            RetrieveBookingObserver(this, 0)
        )
        // Kind 1 turns each UiState into an auth error, a retry snackbar, a loading toggle or the
        // data display.
        viewModel.bannerState
            .observe(viewLifecycleOwner, RetrieveBookingObserver(this, 1))
    }
}

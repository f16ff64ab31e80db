/*
 * Implements the login form as a list of field and button models shown in a RecyclerView. The view
 * model is built through a factory from many providers. Input, focus and click events reach it
 * through the listener passed to the adapter. onViewCreated sets up the toolbar, attaches the
 * adapter and registers two FragmentObservers, one for the item list and one for UI state. It then
 * seeds the models with buttons updated as if the form were invalid.
 */
package com.valraren.tda.components.authuser.fragments

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import auth.AuthInteractorProvider
import auth.adapter.AuthFormAdapter
import app.marker6.ModuleMarker
import app.providers.AppProviders
import app.scheduler.DefaultSchedulerProvider
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.events.login.LoginTaskRunner
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.utils.ErrorMessageResolver
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.fragments.BaseAuthFragment
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorStateMapper
import com.valraren.tda.components.auth.viewmodels.validateField
import com.valraren.tda.components.authuser.viewmodels.AuthViewModel
import com.valraren.tda.components.authuser.viewmodels.AuthViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import routing.RouteFactoryModule

/**
 * The login screen.
 */
class LoginFragment : BaseAuthFragment() {

    /**
     * The view model is created on first access and scoped to this fragment.
     */
    val viewModel: AuthViewModel by viewModels {
        AuthViewModelFactory(
            AuthInteractorProvider.get(),
            RouteFactoryModule.createRouteFactory(),
            AuthErrorStateMapper(
                ResourceHolder.getStringProvider(),
                ErrorMessageResolver(
                    ResourceHolder.getStringProvider()
                )
            ),
            ModuleMarker(),
            AppProviders.createSettingsUseCase(),
            LoginTaskRunner(ServiceLocator.getMarket()),
            DefaultSchedulerProvider(),
            AppProviders.createBookingUseCase(),
            CountryModule.instance.createCountryDataSource(),
            AppProviders.createBookingDataSource(),
            CrashReporterProvider.getCrashReporter()
        )
    }

    /**
     * The adapter is public so FragmentObserver can reach it. It is built lazily, so listener,
     * which is declared below, is already initialised on first access. requireContext means that
     * first access must happen while the fragment is attached.
     */
    val adapterLazy = lazy {
        AuthFormAdapter(
            requireContext(),
            listener
        )
    }

    private val listener = object : AuthBaseViewHolder.AuthBaseViewHolderListener() {
        // On every input change, the buttons are recomputed from whether all edit-text models pass
        // validateField(false). For example, with two fields and one of them invalid,
        // updateButtons receives false.
        override fun onInputChanged(text: EditText, model: AuthEditTextUiModel) {
            with(viewModel) {
                updateModel(model)
                val editTextModels = filterAuthEditTexts(getModels())
                models.value = getModels().updateButtons(editTextModels.all { it.validateField(false) })
            }
        }

        override fun onFocusChanged(
            view: View,
            model: BaseViewModel,
            hasFocus: Boolean
        ) {
            // These casts assume the adapter only reports focus for TextInputLayout views with
            // AuthEditTextUiModel models. Anything else throws ClassCastException.
            val layout = view as TextInputLayout
            val editTextModel = model as AuthEditTextUiModel
            // Gaining focus clears any shown error. Losing focus asks the view model to update
            // validity with true, whereas typing validates with false.
            if (hasFocus)
                with(layout) {
                    error = null
                    isErrorEnabled = false
                }
            else
                viewModel.updateModelValidity(
                    editTextModel,
                    true
                )
        }

        override fun onCountrySelected(country: String) {
            // The chosen country is kept in pendingValue until the forgot-password link needs it.
            viewModel.pendingValue = country
        }

        override fun onPrimaryButtonClick(primaryButtonUiModel: PrimaryButtonUiModel) =
            viewModel.subscribeToAuth()

        override fun onTouch(motionEvent: MotionEvent) = handleTabJacking(motionEvent)

        override fun onTertiaryButtonClick(tertiaryButtonViewModel: TertiaryButtonViewModel?) {
            with(viewModel) {
                // The pending country name picks the country code, which the forgot-password link
                // depends on.
                val countryCode = countryHelper.resolveCountryCode(pendingValue)
                // A null title is passed through unchanged, while a null target becomes an empty
                // string.
                authOpenLink.openLink(tertiaryButtonViewModel?.title, tertiaryButtonViewModel?.target.orEmpty(), countryCode)
            }
        }

        fun scrollToTop() = recyclerView.smoothScrollToPosition(0)
    }

    override fun onBecameVisible() {
        // Analytics tracks the screen each time the fragment becomes visible.
        viewModel.authenticationAnalytics.trackScreen2("login")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is configured only when a ToolbarBehavior is present; otherwise run is
        // skipped.
        behaviors.withBehavior<ToolbarBehavior>()
            ?.run {
                setTitleWithStyle(
                    stringProvider.getString(
                        R.string.authentication_login_header
                    ),
                    R.string.user_authentication_login_screen_title
                )
                setNavigationIcon(
                    R.drawable.ic_cross_white,
                    { activity?.onBackPressed() },
                    stringProvider.getString(R.string.user_authentication_login_screen_nav_button)
                )
            }

        with(recyclerView) {
            // The adapter is passed as a supplier, so adapterLazy is initialised when
            // attachAdapter invokes it rather than here.
            attachAdapter(
                { adapterLazy.value },
                LinearLayoutManager(this@LoginFragment.context),
                null
            )
        }

        with(viewModel) {
            // Both observers are bound to the view lifecycle, and their 0 and 1 arguments select
            // list handling and UiState handling in FragmentObserver.
            itemsLazy.value.observe(viewLifecycleOwner, FragmentObserver<List<BaseViewModel>>(this@LoginFragment, 0))
            stateHolderLazy.value.observe(viewLifecycleOwner, FragmentObserver<UiState>(this@LoginFragment, 1))
            // Before any input is validated, the buttons start from a false validity state.
            models.value = getModels().updateButtons(false)
        }
    }

    companion object
}

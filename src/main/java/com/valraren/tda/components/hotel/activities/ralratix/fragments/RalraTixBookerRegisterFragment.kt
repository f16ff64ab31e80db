/*
 * Builds a RalraTixBookerRegisterViewModel from the fragment's arguments and an interactor that
 * combines the API repository, field mappers, session store, a Room DAO, dispatchers and a booking
 * provider, then renders RalraTixBookerRegisterUi. The ViewModel also receives a crash reporter,
 * route factory, string provider and date service. Control returns from the composable only
 * through navigateBack and translate. All of this is created lazily, on the first read of
 * viewModel, which normally happens at first composition.
 */
package com.valraren.tda.components.hotel.activities.ralratix.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.fields.compose.mapper.FieldValueMapper
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixBookerRegisterInteractor
import com.valraren.tda.components.hotel.activities.ralratix.repositories.RalraTixBookerRegisterRepository
import com.valraren.tda.components.hotel.activities.ralratix.ui.RalraTixBookerRegisterUi
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixBookerRegisterViewModel
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixBookerRegisterViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import app.dispatch5.DefaultDispatcherProvider
import branerix.resources.ResourcesFactory
import app.ralratix.mapper.FieldUIModelMapper
import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.network.client2.ApiProvider
import routing.RouteFactoryModule
import app.di4.AuthModule

/**
 * Builds the same FieldUIModelMapper and FieldValueMapper wiring as RalraTixAddEditChildFragment,
 * with its own instances.
 */
class RalraTixBookerRegisterFragment : BaseComposeFragment() {

    /**
     * The factory lambda runs on first access; if the ViewModelStore already holds this ViewModel,
     * as after a configuration change, that instance is returned instead of one built from these
     * dependencies.
     */
    private val viewModel by viewModels<RalraTixBookerRegisterViewModel> {
        // Throws IllegalStateException when the fragment was created without an arguments bundle.
        val arguments = requireArguments()

        // All arguments are named, so reordering the factory's parameters does not shift values
        // here. gardaDao is taken from TdaApplication.roomDatabase, which therefore must be
        // initialised before this screen's ViewModel is first requested.
        RalraTixBookerRegisterViewModelFactory(
            savedStateRegistryOwner = this,
            defaultArgs = arguments,
            crashlyticsHandler = CrashReporterProvider.getCrashReporter(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            interactor = RalraTixBookerRegisterInteractor(
                repository = RalraTixBookerRegisterRepository(ApiProvider.getApi()),
                fieldsMapper = FieldUIModelMapper(
                    FieldMapper(),
                    FieldUiMapper(
                        stringProvider = ResourceHolder.getStringProvider(),
                        topContextFactory = ResourcesFactory.createConfig(),
                        dateUtils = DateServiceLocator.getDateService()
                    ),
                    errorFormatter = ResourcesFactory.createConfig()
                ),
                composeFieldMapper = FieldValueMapper(
                    dateUtils = DateServiceLocator.getDateService()
                ),
                session = AuthModule.provideSessionStore(),
                gardaDao = TdaApplication.roomDatabase.gardaDao(),
                dispatchers = DefaultDispatcherProvider(),
                bookingProvider = BookingProviderFactory.createBookingProvider()
            ),
            stringProvider = ResourceHolder.getStringProvider(),
            dateUtils = DateServiceLocator.getDateService()
        )
    }

    /**
     * Overrides the base hook with no action; any work on becoming visible would have to be added
     * here.
     */
    override fun onBecomeVisible() {}

    override fun isBackNavigationAllowed() = false

    /**
     * viewModel is read only when this lambda runs, which triggers the lazy factory above on first
     * composition.
     */
    override val uiScreen: @Composable () -> Unit = {
        RalraTixBookerRegisterUi(
            viewModel = viewModel,
            navigateBack = ::navigateBack,
            translate = { stringProvider.getString(it) }
        )
    }

    /**
     * Declares an empty companion, giving the class a RalraTixBookerRegisterFragment.Companion
     * that extensions can target.
     */
    companion object
}

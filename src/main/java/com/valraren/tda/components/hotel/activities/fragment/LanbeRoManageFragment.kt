/*
 * Shows a Compose screen for managing a hotel activity. Its view model is built lazily by a
 * factory that combines singleton providers, the shared LanbeRoDependencies and the fragment's
 * arguments. It then renders LanbeRoManageUi with that view model, a back-navigation callback and
 * a string lookup. The view model is created on first access, normally when uiScreen is composed.
 */
package com.valraren.tda.components.hotel.activities.fragment

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.di2.RepositoryModule
import app.dispatch5.DefaultDispatcherProvider
import com.valraren.tda.components.hotel.activities.LanbeRoDependencies
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoManageInteractor
import com.valraren.tda.components.hotel.activities.ui.LanbeRoManageUi
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModelFactory
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import events.bus.StringEventBus
import hotel.activities.events.ActivityCancelledEventBus
import hotel.activities.ui.HotelActivityTabMapper
import routing.RouteFactoryModule

class LanbeRoManageFragment : BaseComposeFragment() {

    /**
     * The factory lambda runs on first access of viewModel, and requireArguments throws if the
     * fragment was created without an arguments bundle. The fragment itself is passed as
     * assistedFactory.
     */
    private val viewModel: LanbeRoManageViewModel by viewModels(
        factoryProducer = {
            val dependencies = LanbeRoDependencies
            val fragmentArgs = this.requireArguments()
            // Objects referenced only for their initialization
            StringEventBus
            ActivityCancelledEventBus
            LanbeRoManageViewModelFactory(
                interactor = LanbeRoManageInteractor(
                    repository = dependencies.repository,
                    accountRepository = RepositoryModule.provideAccountService(),
                    bookingProvider = BookingProviderFactory.createBookingProvider()
                ),
                mapper = HotelActivityTabMapper(
                    stringProvider = ResourceHolder.getStringProvider(),
                    listUtilMapper = dependencies.mapper
                ),
                resourceProvider = DefaultDispatcherProvider(),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                session = CrashReporterProvider.getCrashReporter(),
                assistedFactory = this,
                arguments = fragmentArgs
            )
        }
    )

    /**
     * navigateBack and getStringProvider are called only when the callbacks fire, not when this
     * lambda is created.
     */
    override var uiScreen: @Composable () -> Unit = {
        LanbeRoManageUi(
            viewModel = viewModel,
            onNavigateBack = { navigateBack() },
            translate = { resId -> getStringProvider().getString(resId) }
        )
    }

    /**
     * Left empty, so becoming visible starts no refresh from this fragment.
     */
    override fun onBecomeVisible() { }

    companion object
}

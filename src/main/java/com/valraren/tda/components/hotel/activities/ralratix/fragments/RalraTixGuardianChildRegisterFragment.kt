/*
 * Hosts a Compose screen whose state comes from a view model built lazily through a factory. The
 * uiScreen lambda reads viewModel.value, so the view model and its interactor, repository and
 * routing helpers are first built when the screen composes, and the fragment arguments must be set
 * by then. The UI gets callbacks for going back and for looking up plain or parameterised strings.
 * Back navigation is reported as not allowed, and becoming visible triggers nothing.
 */
package com.valraren.tda.components.hotel.activities.ralratix.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.createViewModelLazy
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.hotel.activities.ralratix.interactors.RalraTixGuardianChildRegisterInteractor
import com.valraren.tda.components.hotel.activities.ralratix.repositories.RalraTixGuardianChildRegisterRepository
import com.valraren.tda.components.hotel.activities.ralratix.ui.RalraTixGuardianChildRegisterUi
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixGuardianChildRegisterViewModel
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixGuardianChildRegisterViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.InAppBrowserNavigatorImp
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import app.dispatch5.DefaultDispatcherProvider
import app.network.client2.ApiProvider
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.di4.AuthModule

class RalraTixGuardianChildRegisterFragment : BaseComposeFragment() {

    /**
     * Passes four things to the UI: the view model, a back callback, a lookup that treats its
     * receiver string as a key, and a lookup that fills a key with the given values.
     */
    override val uiScreen: @Composable () -> Unit = {
        RalraTixGuardianChildRegisterUi(viewModel.value,
            { navigateBack() },
            { getStringProvider().getString(this) },
            { key, values -> getStringProvider().getStringWithParams(key, values) }
        )
    }

    /**
     * The factory lambda runs only on the first access to value. The store is this fragment's own
     * viewModelStore, so the view model is kept per fragment. requireArguments throws
     * IllegalStateException when no arguments bundle was set. The bundle goes to the factory as
     * defaultArgs, with this fragment as the saved-state owner.
     */
    val viewModel: Lazy<RalraTixGuardianChildRegisterViewModel> = createViewModelLazy(
        viewModelClass = RalraTixGuardianChildRegisterViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {

            val bundle = requireArguments()
            val interactor = RalraTixGuardianChildRegisterInteractor(
                ralraTixRepository = RalraTixGuardianChildRegisterRepository(
                    ApiProvider.getApi(),
                    AuthModule.provideSessionStore()
                ),
                firebaseUtils = TdaApplication
                    .appComponent
                    .firebaseRemoteConfigUtil(),
                dispatcherProvider = DefaultDispatcherProvider()
            )

            RalraTixGuardianChildRegisterViewModelFactory(
                savedStateRegistryOwner = this,
                defaultArgs = bundle,
                interactor = interactor,
                ralraTixRepository = DefaultDispatcherProvider(),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                stringProvider = ResourceHolder.getStringProvider(),
                crashlyticsHandler = CrashReporterProvider.getCrashReporter(),
                routeHandler = InAppBrowserNavigatorImp(
                    market = ServiceLocator.createMarketResources(),
                    iabLauncher = IabRoutingModule.provideIabRoute(),
                    routeFactory = RouteFactoryModule.createRouteFactory()
                )
            )
        }
    )

    /**
     * Fixed at false for this screen, whatever the state.
     */
    override fun isBackNavigationAllowed(): Boolean
        = false

    override fun onBecomeVisible() = Unit

    companion object
}

/*
 * Hosts the activity booking screen as a Compose fragment that builds its view model from the
 * fragment arguments and shared dependency holders, then renders LanbeRoBookUi with it. The view
 * model factory lambda runs only when viewModel is first read, which happens from uiScreen or
 * onBecomeVisible. Each time the fragment becomes visible, it reports one screen event and one
 * action event through the view model's analytics.
 */
package com.valraren.tda.components.hotel.activities.fragment

import hotel.activities.ui.ActivitiesPlaceholder
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.hotel.activities.LanbeRoDependencies
import com.valraren.tda.components.hotel.activities.interactor.LanbeRoBookInteractor
import com.valraren.tda.components.hotel.activities.ui.LanbeRoBookUi
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoBookViewModel
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoBookViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.InAppBrowserNavigatorImp
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.utils.date.DateServiceLocator
import app.dispatch5.DefaultDispatcherProvider
import routing.IabRoutingModule
import routing.RouteFactoryModule

class LanbeRoBookFragment : BaseComposeFragment() {

    private val viewModel by viewModels<LanbeRoBookViewModel> {
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle; the bundle is later handed to the factory as defaultArgs.
        val args = requireArguments()

        val repository = LanbeRoDependencies.repository

        TdaApplication.appComponent.firebaseRemoteConfigUtil()
        // RemoteConfigRepository is referenced as an object, so the interactor receives the single
        // shared instance rather than a new one.
        val remoteConfigRepository = RemoteConfigRepository

        val interactor = LanbeRoBookInteractor(
            repository,
            remoteConfigRepository
        )

        val commonResultMapper = LanbeRoDependencies.fieldsMapper

        // A new dispatcher provider and in-app browser navigator are built on each factory
        // invocation, while the repository, mapper, string provider and crash reporter come from
        // shared holders.
        LanbeRoBookViewModelFactory(
            interactor = interactor,
            mapper = commonResultMapper,
            dispatcherProvider = DefaultDispatcherProvider(),
            analyticsMapper = ActivitiesPlaceholder(),
            dateUtils = DateServiceLocator.getDateService(),
            inAppBrowserNavigator = InAppBrowserNavigatorImp(
                routeFactory = RouteFactoryModule.createRouteFactory(),
                iabLauncher = IabRoutingModule.provideIabRoute(),
                market = ServiceLocator.createMarketResources()
            ),
            stringProvider = ResourceHolder.stringProvider,
            crashReporter = CrashReporterProvider.crashReporter,
            owner = this,
            defaultArgs = args
        )
    }

    /**
     * viewModel is read inside the composable, so the first composition creates it; translate
     * resolves resource ids through the fragment's stringProvider, and back presses in the UI go
     * to navigateBack.
     */
    override var uiScreen: @Composable () -> Unit = {
        LanbeRoBookUi(
            viewModel = viewModel,
            translate = { resourceId -> stringProvider.getString(resourceId) },
            onNavigateBack = {
                navigateBack()
            }
        )
    }

    override fun isBackNavigationAllowed() = false

    override fun onBecomeVisible() {
        viewModel.analytics.apply {
            val screenName = "hotel_activities_reserve_activity"
            trackScreen(screenName)
            // getTrackedProperties may return null, in which case the extra keys are skipped and
            // trackAction receives a null map.
            val trackedProperties = getTrackedProperties(
                TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES
            )?.properties()
            // The three keys are written into the map from properties() before trackAction sends
            // it; screenSubCategory repeats the screen name.
            trackedProperties?.apply {
                put("screenCategory", "Hotel Activities")
                put("siteSection", "Manage My Booking")
                put("screenSubCategory", "hotel_activities_reserve_activity")
            }
            // The screen name doubles as the action's event name, so every visibility produces one
            // screen event and one action event with the same name.
            trackAction(
                eventName = screenName,
                map = trackedProperties
            )
        }
    }

    companion object
}

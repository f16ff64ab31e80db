/*
 * Hosts the activity detail screen as a Compose fragment that builds a
 * HotelActivityDetailViewModel from the fragment arguments and shared dependency holders, then
 * renders LanbeRoDetailUi with it. The factory lambda runs only when viewModel is first read, from
 * uiScreen or onBecomeVisible. Each time the fragment becomes visible, it sends one screen event
 * and one action event through the view model's analytics.
 */
package com.valraren.tda.components.hotel.activities.fragment

import hotel.activities.ui.ActivityListItemFactory
import hotel.activities.ui.HotelActivityStatusMapper
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.hotel.activities.LanbeRoDependencies
import com.valraren.tda.components.hotel.activities.ui.LanbeRoDetailUi
import com.valraren.tda.components.hotel.activities.viewmodel.HotelActivityDetailViewModel
import com.valraren.tda.components.hotel.activities.viewmodel.HotelActivityDetailViewModelFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.utils.date.DateServiceLocator
import app.dispatch5.DefaultDispatcherProvider
import routing.IabRoutingModule
import routing.RouteFactoryModule

class LanbeRoDetailFragment : BaseComposeFragment() {

    private val viewModel: HotelActivityDetailViewModel by viewModels {
        // requireArguments throws IllegalStateException when no arguments bundle was set; the
        // bundle is passed to the factory as arguments.
        val args = requireArguments()
        // The fragment itself is passed as assistedFactory, and the list item factory and its
        // status mapper both take the same shared string provider.
        HotelActivityDetailViewModelFactory(
            assistedFactory = this,
            arguments = args,
            repository = LanbeRoDependencies.repository,
            resourceProvider = DefaultDispatcherProvider(),
            mapper = ActivityListItemFactory(
                dateUtils = DateServiceLocator.getDateService(),
                htmlTextFormatter = HtmlTextFormatterFactory.create(),
                stringProvider = ResourceHolder.stringProvider,
                hotelActivityStatusMapper = HotelActivityStatusMapper(
                    stringProvider = ResourceHolder.stringProvider
                )
            ),
            utils = ExternalIntents(
                contextProvider = ContextHolder.contextProvider,
                stringProvider = ResourceHolder.stringProvider
            ),
            iabRouter = IabRoutingModule.provideIabRoute(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            session = CrashReporterProvider.crashReporter,
            mssngrLoginRepository = LanbeRoDependencies.localDataSource
        )
    }

    /**
     * Reading viewModel in the composable creates it on first composition; translate resolves
     * resource ids via the fragment's stringProvider.
     */
    override var uiScreen: @Composable () -> Unit = {
        LanbeRoDetailUi(
            viewModel = viewModel,
            onNavigateBack = { navigateBack() },
            translate = { resourceId ->
                stringProvider.getString(
                    resourceId
                )
            }
        )
    }

    override fun isBackNavigationAllowed() = false

    override fun onBecomeVisible() {
        viewModel.analytics.apply {
            val screenName = "hotel_activities_details"
            trackScreen(screenName)
            // A null result from getTrackedProperties skips the extra keys and sends trackAction a
            // null map.
            val trackedProperties = getTrackedProperties(
                TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES
            )?.properties()
            // These keys go into the map from properties() before it is sent; screenSubCategory
            // repeats the screen name.
            trackedProperties?.apply {
                put("screenCategory", "Hotel Activities")
                put("siteSection", "Manage My Booking")
                put("screenSubCategory", "hotel_activities_details")
            }
            // The screen name is reused as the action's event name, so each visibility yields a
            // screen event and an action event with the same name.
            trackAction(
                eventName = screenName,
                map = trackedProperties
            )
        }
    }

    companion object
}

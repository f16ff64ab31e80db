/*
 * Shows the transfer details screen inside the shared screen frame and sends a screen-view event
 * to analytics each time the fragment becomes visible. The view model is built through a lazy
 * factory that takes the optional "date" argument and the booking, transfer, routing, crash,
 * notification, scheduling and string services. Both the UI lambda and onBecomeVisible read that
 * same lazy, so whichever runs first creates the view model in this fragment's viewModelStore, and
 * later reads reuse it.
 */
package com.valraren.tda.components.transfer.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.createViewModelLazy
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.transfer.compose.TransferInfoScreen
import com.valraren.tda.components.transfer.viewmodels.TransferInfoViewModel
import com.valraren.tda.components.transfer.viewmodels.TransferInfoViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.tda.ui.screens.BaseScreen
import app.dispatch5.DefaultDispatcherProvider
import app.locale3.TransferFormatters
import notifications.NotificationModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.transfer.tracking.LiveTrackingAnalytics

class TransferInfoFragment : BaseComposeFragment() {

    companion object {}

    /**
     * The factory runs only on the first read of the lazy. A missing arguments bundle or a missing
     * "date" key passes null as the date rather than failing.
     */
    private val viewModelLazy = createViewModelLazy(
        TransferInfoViewModel::class,
        { viewModelStore },
        factoryProducer = {
            val formatter = TransferFormatters
            val date = arguments?.getString("date")
            TransferInfoViewModelFactory(
                date,
                BookingProviderFactory.createBookingProvider(),
                formatter.provideTransferRepository(),
                DefaultDispatcherProvider(),
                formatter.provideTransferMapper(),
                LiveTrackingAnalytics(),
                RouteFactoryModule.createRouteFactory(),
                CrashReporterProvider.getCrashReporter(),
                NotificationModule.notificationBannerHandler(),
                DefaultSchedulerProvider(),
                ResourceHolder.getStringProvider(),
            )
        }
    )

    /**
     * The title comes from the "transfer_title" argument when present. Otherwise it falls back to
     * the default details title resource.
     */
    override val uiScreen: @Composable () -> Unit = {
        val viewModel by viewModelLazy
        val title = arguments?.getString("transfer_title") ?: stringProvider.getString(R.string.transfer_info_details_title)
        BaseScreen(
            title = title,
            onBackClick = { navigateBack() }
        ) {
            TransferInfoScreen(modifier = it, stringProvider = stringProvider, viewModel = viewModel)
        }
    }

    override fun onBecomeVisible() {
        val viewModel by viewModelLazy
        // The screen name is set before the properties are built and tracked.
        with(viewModel.analytics) {
            setCurrentScreen("transfer_info")
            // When no tracked properties of this type exist, this is null. In that case every put
            // below is skipped, and trackScreen receives null.
            val properties = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()
            properties?.put("screenCategory", "")
            properties?.put("siteSection", "Transfer")
            properties?.put("screenSubCategory", "transfer_info")
            trackScreen("transfer_info", properties)
        }
    }

    override fun isBackNavigationAllowed(): Boolean = false
}

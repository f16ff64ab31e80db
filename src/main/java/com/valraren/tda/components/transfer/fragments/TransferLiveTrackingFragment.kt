/*
 * Hosts the live transfer tracking map. Its view model gets an interactor that combines a web
 * socket client, the transfer repository and a location client. Tracking is started in onStart and
 * the interactor is stopped in onStop, so updates run only while the fragment is started. The
 * map's callbacks are bundled into LiveTrackingMapEvents and sent back to the view model,
 * analytics, navigation and device settings.
 */
package com.valraren.tda.components.transfer.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.createViewModelLazy
import app.api.ApiModule
import com.valraren.network.api.module.WebSocketFactory
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.landetec.location.LocationClientFactory
import com.valraren.tda.components.transfer.interactors.LiveTrackingInteractorImpl
import com.valraren.tda.components.transfer.models.LiveTrackingMapEvents
import com.valraren.tda.components.transfer.repository.WebSocketClientImpl
import com.valraren.tda.components.transfer.viewmodels.TransferLiveTrackingViewModel
import com.valraren.tda.components.transfer.viewmodels.TransferLiveTrackingViewModelFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.DeviceInfoProvider
import app.config.ApiConfig
import app.dispatch5.DefaultDispatcherProvider
import app.locale3.TransferFormatters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.transfer.tracking.LiveTrackingAnalytics

class TransferLiveTrackingFragment : BaseComposeFragment() {

    companion object {}

    /**
     * The factory runs once, on the first read of viewModel. requireArguments throws at that point
     * if the fragment was created without arguments. The fragment itself and its arguments are
     * also handed to the view model factory.
     */
    private val viewModelLazy = createViewModelLazy(
        TransferLiveTrackingViewModel::class,
        { viewModelStore },
        factoryProducer = {
            val formatter = TransferFormatters
            val args = requireArguments()
            TransferLiveTrackingViewModelFactory(
                BookingProviderFactory.createBookingProvider(),
                DefaultDispatcherProvider(),
                formatter.provideTransferMapper(),
                LiveTrackingAnalytics(),
                transferInteractors = LiveTrackingInteractorImpl(
                    scope = CoroutineScope(Dispatchers.IO),
                    liveTrackingRepository = ApiModule.provideApiSettings().let { settings ->
                        // Endpoint and key are taken for the selected environment
                        val index = settings.environmentProvider.getSelectedIndex()
                        // The selected environment index picks the same position in both string
                        // arrays. Both arrays must therefore list environments in the same order
                        // and hold at least index + 1 entries, or the lookup throws.
                        val endpoint = settings.resources.getStringArray(R.array.live_tracking_endpoints)[index]
                        val apiKey = settings.resources.getStringArray(R.array.live_tracking_api_key)[index]
                        val apiConfig = ApiConfig(endpoint, apiKey, apiKey, index)
                        // Only the endpoint and the API key from the config reach the web socket
                        // client.
                        WebSocketClientImpl(
                            WebSocketFactory(),
                            apiConfig.endPoint,
                            apiConfig.apiKey
                        )
                    },
                    transferRepository = formatter.provideTransferRepository(),
                    locationProvider = LocationClientFactory.createLocationClient(),
                ),
                this,
                args
            )
        }
    )

    /**
     * Delegates to the lazy above, so any read of viewModel in this class creates or reuses the
     * same instance.
     */
    private val viewModel by viewModelLazy

    /**
     * getLiveTrackingMapEvents is called each time this lambda composes, so a fresh set of
     * callbacks is built on every pass.
     */
    override val uiScreen: @Composable () -> Unit = {
        TransferLiveTrackingScreen(
            viewModel = viewModel, events = getLiveTrackingMapEvents()
        )
    }

    override fun isBackNavigationAllowed(): Boolean = false

    override fun getStatusBarColor(): Int = R.color.status_bar_scrim_translucent_light

    /**
     * Starting here and stopping in onStop means returning to the fragment restarts tracking each
     * time it becomes started again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startLiveTracking()
    }

    override fun onStop() {
        super.onStop()
        viewModel.liveTrackingInteractor.stop()
    }

    private fun getLiveTrackingMapEvents(): LiveTrackingMapEvents {
        // On close, the change is reported to the view model first. Next, the dismiss context is
        // set before the map event is tracked so the event goes out with it, and navigation
        // happens last.
        return LiveTrackingMapEvents(
            onClose = {
                viewModel.notifyLiveTrackingChange()
                viewModel.analytics.contextData = mapOf("ctaTap" to "dismiss")
                viewModel.analytics.trackEvent(AnalyticsEvents.transfersMap)
                navigateBack()
            },
            {
                // The chosen target is stored in the view model's state for the UI and passed to
                // the interactor, so the map and the tracking follow the same target.
                viewModel.mapTrackingTarget.value = it
                viewModel.liveTrackingInteractor.setTrackingTarget(it)
            },
            onOpenAppSettings = {
                DeviceInfoProvider.getDeviceInfo().openUrl(
                    requireActivity(),
                    requireActivity().packageName
                )
            },
            onOpenLocationSettings = {
                DeviceInfoProvider.getDeviceInfo().initialize(
                    requireActivity()
                )
            },
            translate = { com.valraren.tda.components.accommodation.form.ui.stringProvider.getString(it) },
            isLocationEnabled = {
                permissionsManager.value.isLocationEnabled2(requireContext())
            }
        )
    }

    override fun onBecomeVisible() {
        // Only makes sure the view model is created
        viewModel
    }
}

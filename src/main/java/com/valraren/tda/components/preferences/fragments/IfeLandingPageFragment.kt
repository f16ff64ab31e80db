/*
 * Shows the in-flight entertainment landing screen. It sets the toolbar and header image, observes
 * the view model's loading and connected states through IfeStateObserver, and reads the current
 * Wi-Fi SSID into the view model. It then either refreshes the connection status or fetches
 * settings from remote. handlePermissionGranted runs once when the view is created, before the
 * location permission request, and again when the grant result comes back; a never-ask-again
 * denial leads to PermissionsDeniedDialogAction instead. The helper classes in this package reach
 * into the public binding, viewModel and createBulletPointView.
 */
package com.valraren.tda.components.preferences.fragments

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import analytics.events4.SingleParamEvent
import app.di4.AuthModule
import app.di2.SettingsRepositoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.components.preferences.viewModels.SettingsConsumer
import com.valraren.tda.components.preferences.viewModels.SettingsViewModel
import com.valraren.tda.components.preferences.viewModels.SettingsViewModelFactory
import com.valraren.tda.databinding.IfeLandingPageFragmentBinding
import io.reactivex.internal.functions.Functions
import routing.IabRoutingModule
import routing.RouteFactoryModule
import ui.actions.NoOpAction

class IfeLandingPageFragment :
    BaseFragment(R.layout.ife_landing_page_fragment) {

    /**
     * Created on first use and reused for both the request and the result handling; the
     * never-ask-again branch below builds a separate helper of its own.
     */
    private val permissionHelper: PermissionHelper by lazy {
        PermissionHelper(AuthModule.providePreferenceStore())
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the factory is only used when no
     * SettingsViewModel is stored yet for this owner. It is public because IfeStateObserver and
     * the click and dialog actions read it.
     */
    val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(
            this,
            SettingsViewModelFactory(
                SettingsRepositoryModule.provideSettingsRepository(),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                SingleParamEvent()
            )
        ).get(SettingsViewModel::class.java)
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        // Sends the screen-view analytics each time the fragment becomes visible, not only on
        // first creation.
        viewModel.ifeLandingPageAnalytics.trackScreen("in_flight_entertainment")
    }

    /**
     * Public so the observer classes can change views directly; the delegate binds against the
     * inflated fragment layout.
     */
    val binding: IfeLandingPageFragmentBinding by viewBinding(
        IfeLandingPageFragmentBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the toolbar behavior by its exact class
        (behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(stringProvider.getString(R.string.ife_tittle))
            setNavigationIcon(listener = {
                activity?.onBackPressed()
            })
        }
        binding.ifeRoundImage.roundImage.setImageResource(R.drawable.ife_header_image)

        // Branch 0 drives the progress bar from loadingState, and branch 1 swaps the connected and
        // not-connected panels from connectedState. Tying both to viewLifecycleOwner stops updates
        // once the view is destroyed.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            IfeStateObserver(fragment = this, branch = 0)
        )


        viewModel.connectedState.observe(
            viewLifecycleOwner,
            IfeStateObserver(fragment = this, branch = 1)
        )

        // Runs before the permission check, so the SSID read and the status load happen even while
        // the permission is still missing.
        handlePermissionGranted()
        permissionHelper.requestPermissionsIfNotGranted(
            this,
            PermissionHelper.coarseLocationPermissions,
            REQUEST_FINE_LOCATION,
            { NoOpAction().onEmpty() }

        )
    }

    fun handlePermissionGranted() {
        val wifiManager = requireContext()
            .applicationContext
            ?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A null SSID is stored as an empty string; Android gives the name in quotes.
        viewModel.connectedSsid =
            wifiManager.connectionInfo.ssid?.removeSurrounding("\"")
                ?: ""

        // When the in-flight entertainment data is already loaded, only the status is recomputed
        // against the new SSID. Otherwise the settings are fetched from remote, and the subscribe,
        // success, error and final-value stages each go to a SettingsConsumer with its own code
        // from 0 to 3. Errors that reach the subscriber go to RxJava's ON_ERROR_MISSING handler
        // after doOnError has seen them.
        if (viewModel.isInFlightEntertainmentLoaded()) {

            viewModel.updateConnectionStatus()

        } else {
            val disposable = viewModel.settingsRepository.getFromRemote()
                .logSingleErrors(
                    viewModel.authSession
                )
                .applySingleSchedulers(
                    viewModel.schedulerProvider
                )
                .doOnSubscribe(SettingsConsumer(viewModel, 0))
                .doOnSuccess(SettingsConsumer(viewModel, 1))
                .doOnError(SettingsConsumer(viewModel, 2))
                .subscribe(SettingsConsumer(viewModel, 3), Functions.ON_ERROR_MISSING)
            // The subscription is handed to the view model to hold rather than kept by the
            // fragment.
            viewModel.addDisposableUnchecked(disposable)

        }
    }

    /**
     * Inflates one numbered row with attachToRoot false, so parent only supplies layout params and
     * the caller adds the row itself. The digit and the description each get an indexed content
     * description built from the same number; for example, 2 labels both as the second item.
     */
    fun createBulletPointView(number: Int, parent: ViewGroup, description: String): View {
        val bulletPointView = LayoutInflater.from(requireContext())
            .inflate(R.layout.numbered_bullet_point_item, parent, false)

        val bulletNumber = bulletPointView.findViewById<TextView>(R.id.bullet_number)
        bulletNumber.text = number.toString()
        bulletNumber.setContentDescriptionIndexed(
            R.string.in_flight_entertainment_bullet_point_number,
            number
        )

        val bulletDescription = bulletPointView.findViewById<TextView>(R.id.bullet_description)
        bulletDescription.text = description
        bulletDescription.setContentDescriptionIndexed(
            R.string.in_flight_entertainment_bullet_point_description,
            number
        )

        return bulletPointView
    }

    /**
     * Rebuilds PermissionsData from the raw callback and lets the helper pick the outcome. On a
     * grant, the Wi-Fi and status path runs again. On a never-ask-again denial, a fresh helper
     * passes the requested permissions and PermissionsDeniedDialogAction to
     * runIfAllPermissionsGranted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.handleDefaultPermissionResult(
            permissionRequestHelper = permissionHelper,
            data = PermissionHelper.PermissionsData(
                requestCode = requestCode,
                permissionsToCheck = PermissionHelper.coarseLocationPermissions,
                permissions = arrayOf(*permissions),
                grantResults = grantResults
            ),
            onGranted = { handlePermissionGranted() },
            onDeniedWithNeverAskAgain = { permissionsRequested ->
                PermissionHelper(
                    AuthModule.providePreferenceStore()
                ).runIfAllPermissionsGranted(
                    permissions = permissionsRequested,
                    action = PermissionsDeniedDialogAction(this)
                )
            },
            shouldShowRequestPermissionRationale = { shouldShowRequestPermissionRationale(it) }

        )
    }

    companion object {
        /**
         * Sent with the permission request and returned as requestCode in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_FINE_LOCATION = 679
    }
}

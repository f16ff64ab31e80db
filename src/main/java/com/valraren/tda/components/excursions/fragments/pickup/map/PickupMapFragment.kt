/*
 * Shows excursion pickup points on a Google map, with a pickup card, a search button and a popup
 * tooltip. When the fragment is created, it asks for coarse location and tells the view model to
 * load, with or without location. When the view is created, it binds its views and sets up the
 * toolbar and search button. It then observes the view model's markers, card and tooltip right
 * away, and leaves the rest of the map wiring to MapObserverSetup once the map is ready. Helper
 * classes in this package take the fragment and use its viewModel, mapView, dialog builder,
 * markerManager, tooltip state and pickupCardStateHandler.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.di4.AuthModule
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.getLayoutInflater
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.permissions.PermissionHelperFactory
import com.valraren.tda.landetec.ui.map.ui.GoogleMapsView
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.viewmodels.pickup.map.ExcursionPickupMapViewModel
import com.valraren.tda.components.excursions.viewmodels.pickup.map.ExcursionPickupMapViewModelFactory
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsProvider
import com.valraren.tda.components.utils.BundleProperty
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import app.ui.binding3.CardDetailsBinding
import com.valraren.tda.databinding.ExcursionPickupPointsMapFragmentBinding
import com.valraren.tda.databinding.ExcursionPickupPointsMapTooltipLayoutBinding
import com.valraren.tda.databinding.ToolbarBinding
import app.ui.binding.viewBinding
import factory2.LocationFactory
import factory2.PickupsRepositoryFactory
import app.excursion.map.ExcursionPickupMapConfig
import app.map.marker.DefaultMarkerOverlayManager
import app.map.marker.MapReadyListener
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.recentlyviewed.RecentlyViewedDependencies
import app.di2.RepositoryModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

class PickupMapFragment : BaseFragment(R.layout.excursion_pickup_points_map_fragment) {

    /**
     * The owner lambda returns this, so the view model belongs to this fragment and not to its
     * activity. The factory lambda runs only when a new view model has to be created. Because it
     * calls extractExtras, missing arguments make the first viewModel access throw. The fragment
     * passes itself as the last factory argument.
     */
    val viewModel: ExcursionPickupMapViewModel by viewModels({ this }, factoryProducer = {
        ExcursionPickupMapViewModelFactory(
                extractExtras(this),
                RecentlyViewedDependencies(
                        PickupsRepositoryFactory.providePickupsRepository(),
                        RepositoryModule.provideAccountService(),
                        LocationFactory.provideLocationInteractor(),
                        RecentlyViewedExcursionsProvider.createRepository()
                ),
                DefaultSchedulerProvider(),
                LocationFactory.provideLocationInteractor(),
                RouteFactoryModule.createRouteFactory(),
                ResourceHolder.stringProvider,
                CrashReporterProvider.getCrashReporter(),
                this
        )
    })

    /**
     * Builds the binding by hand. It looks up each view by id and throws missingViewException for
     * any that is absent. The map toolbar layout and flow_1 are looked up only to check that they
     * exist, and the results are dropped. The card root is cast to MaterialCardView and given
     * twice to CardDetailsBinding. The root must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    private val binding by viewBinding(
            viewBinder = { view ->
                val rootLayout = view as ConstraintLayout
                val googleMapView = ViewBindings.findChildViewById<GoogleMapsView>(view, R.id.google_map_view)
                        ?: throw missingViewException(view, R.id.google_map_view)
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.map_toolbar_layout)
                        ?: throw missingViewException(view, R.id.map_toolbar_layout)
                val pickupPointCardView = ViewBindings.findChildViewById<View>(view, R.id.pickup_point_card)
                        ?: throw missingViewException(view, R.id.pickup_point_card)
                ViewBindings.findChildViewById<Flow>(pickupPointCardView, R.id.flow_1)
                        ?: throw missingViewException(pickupPointCardView, R.id.flow_1)
                val loadingContainer = ViewBindings.findChildViewById<LinearLayout>(
                        pickupPointCardView,
                        R.id.loading_container
                ) ?: throw missingViewException(pickupPointCardView, R.id.loading_container)
                val pickupPointCardContainer = ViewBindings.findChildViewById<ConstraintLayout>(
                        pickupPointCardView,
                        R.id.pickup_point_card_container
                ) ?: throw missingViewException(pickupPointCardView, R.id.pickup_point_card_container)
                val pickupPointCard = pickupPointCardView as MaterialCardView
                val pickupPointCta = ViewBindings.findChildViewById<MaterialButton>(
                        pickupPointCardView,
                        R.id.pickup_point_cta
                ) ?: throw missingViewException(pickupPointCardView, R.id.pickup_point_cta)
                val distanceIcon = ViewBindings.findChildViewById<ImageView>(
                        pickupPointCardView,
                        R.id.pickup_point_distance_to_location_icon
                ) ?: throw missingViewException(pickupPointCardView, R.id.pickup_point_distance_to_location_icon)
                val distanceText = ViewBindings.findChildViewById<MaterialTextView>(
                        pickupPointCardView,
                        R.id.pickup_point_distance_to_location_text
                ) ?: throw missingViewException(pickupPointCardView, R.id.pickup_point_distance_to_location_text)
                val pickupPointMessage = ViewBindings.findChildViewById<MaterialTextView>(
                        pickupPointCardView,
                        R.id.pickup_point_message
                ) ?: throw missingViewException(pickupPointCardView, R.id.pickup_point_message)
                val pickupPointName = ViewBindings.findChildViewById<MaterialTextView>(
                        pickupPointCardView,
                        R.id.pickup_point_name
                ) ?: throw missingViewException(pickupPointCardView, R.id.pickup_point_name)
                val pickupProgress = ViewBindings.findChildViewById<MaterialProgressBar>(
                        pickupPointCardView,
                        R.id.pickup_progress
                ) ?: throw missingViewException(pickupPointCardView, R.id.pickup_progress)
                val pickupProgressText = ViewBindings.findChildViewById<MaterialTextView>(
                        pickupPointCardView,
                        R.id.pickup_progress_text
                ) ?: throw missingViewException(pickupPointCardView, R.id.pickup_progress_text)
                val pickupPointCardBinding = CardDetailsBinding(
                        pickupPointCard,
                        loadingContainer,
                        pickupPointCardContainer,
                        pickupPointCard,
                        pickupPointCta,
                        distanceIcon,
                        distanceText,
                        pickupPointMessage,
                        pickupPointName,
                        pickupProgress,
                        pickupProgressText
                )
                val searchCta = ViewBindings.findChildViewById<MaterialButton>(view, R.id.pickup_point_search_cta)
                        ?: throw missingViewException(view, R.id.pickup_point_search_cta)
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                        ?: throw missingViewException(view, R.id.toolbar)
                ExcursionPickupPointsMapFragmentBinding(
                        rootLayout,
                        googleMapView,
                        pickupPointCardBinding,
                        searchCta,
                        ToolbarBinding.bind(toolbarView)
                )
            }
    )

    /**
     * Reads through the binding on each access, so it reflects the current view.
     */
    val mapView: GoogleMapsView
        get() = binding.googleMapView

    /**
     * Typed as Button, although the bound view is a MaterialButton.
     */
    internal val searchButton: Button
        get() = binding.pickupPointSearchCta

    /**
     * Created once per fragment instance from the app-wide context provider, so the same manager
     * is kept when the view is recreated. onViewCreated hands it both to the marker observer and
     * to the map-ready listener.
     */
    internal val markerManager by lazy {
        DefaultMarkerOverlayManager(ContextHolder.contextProvider)
    }

    /**
     * Created on first use, which is the permission request in onCreate.
     */
    private val permissionHandler by lazy {
        PermissionHelperFactory.createPermissionHelper()
    }

    /**
     * Inflates the tooltip layout with no parent, so its root is not attached to the fragment's
     * view and can serve as popup content. When the view is destroyed, any open popup is dismissed
     * and its reference is cleared, so it does not outlive the view.
     */
    internal val tooltipBinding by viewBinding(
            viewBinder = { view ->
                val tooltipView = view.context.getLayoutInflater().inflate(
                        R.layout.excursion_pickup_points_map_tooltip_layout,
                        null,
                        false
                )
                val tooltipDismissCta = ViewBindings.findChildViewById<AppCompatImageButton>(
                        tooltipView,
                        R.id.tooltip_dismiss_cta
                ) ?: throw missingViewException(tooltipView, R.id.tooltip_dismiss_cta)
                val tooltipText = ViewBindings.findChildViewById<MaterialTextView>(
                        tooltipView,
                        R.id.tooltip_text
                ) ?: throw missingViewException(tooltipView, R.id.tooltip_text)
                ExcursionPickupPointsMapTooltipLayoutBinding(
                        tooltipView as ConstraintLayout,
                        tooltipDismissCta,
                        tooltipText
                )
            },
            onViewDestroyed = {
                tooltipPopup?.dismiss()
                tooltipPopup = null
            }
    )

    /**
     * Null when no popup is set. It is reset to null in tooltipBinding's onViewDestroyed.
     */
    internal var tooltipPopup: PopupWindow? = null

    /**
     * Assigned again in each onViewCreated, so it always wraps the current view's card. Reading it
     * before the first assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var pickupCardStateHandler: PickupCardStateHandler

    /**
     * Sets accessibility descriptions from resources. This needs pickupCardStateHandler, which is
     * assigned in onViewCreated. The progress bar and the status text share one description.
     */
    override fun onPreStart() {
        binding.toolbar.toolbarTitle.setContentDescriptionRes(R.string.hotel_pickup_screen_title_description)
        mapView.setContentDescriptionRes(R.string.hotel_pickup_screen_map_view_description)
        searchButton.setContentDescriptionRes(R.string.hotel_pickup_screen_search_pickup_point_description)
        pickupCardStateHandler.binding.apply {
            progressBar.setContentDescriptionRes(R.string.hotel_pickup_card_loading_progress_description)
            statusText.setContentDescriptionRes(R.string.hotel_pickup_card_loading_progress_description)
            detailText.setContentDescriptionRes(R.string.hotel_pickup_card_name_description)
            subtitleText.setContentDescriptionRes(R.string.hotel_pickup_card_message_description)
            actionButton.setContentDescriptionRes(R.string.hotel_pickup_card_cta_description)
        }
    }

    /**
     * The screen is reported here under the name "excursion_pickup_point". shouldTrackAnalytics
     * returns false.
     */
    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("excursion_pickup_point")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every outcome starts the load: true only when the permission is granted, and false when
        // it is denied or when the user chose never-ask-again. In the never-ask-again case, the
        // load is started first. A PermissionHelper over the preference store is then given
        // OptOutDialogAction, which it runs under its all-permissions-granted check for coarse
        // location.
        permissionHandler.requestPermission(
                fragment = this,
                permission = Manifest.permission.ACCESS_COARSE_LOCATION,
                onGranted = {
                    viewModel.requestLocationAndLoad(true)
                },
                onDenied = {
                    viewModel.requestLocationAndLoad(false)
                },
                onNeverAskAgain = {
                    viewModel.requestLocationAndLoad(false)
                    PermissionHelper(AuthModule.providePreferenceStore())
                            .runIfAllPermissionsGranted(
                                    permissions = arrayOf(
                                            Manifest.permission.ACCESS_COARSE_LOCATION
                                    ),
                                    action = OptOutDialogAction(this)
                            )
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new handler is made for each view, because the card binding belongs to that view.
        // Later steps in this method, and onPreStart, use this field.
        pickupCardStateHandler = PickupCardStateHandler(binding.pickupPointCard, stringProvider)

        Sydalio.setText2(binding.toolbar.toolbarTitle, stringProvider.getString(R.string.hotel_pickup_header))

        // Only a behavior of exactly the toolbar behavior class is used
        val toolbarBehavior = behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // If no behavior matches, the navigation icon is left unset and nothing fails.
        toolbarBehavior?.apply {
            setNavigationIcon(
                    listener = DrataZaClickListener(this@PickupMapFragment, 8),
                    contentDescription = stringProvider.getString(R.string.hotel_pickup_screen_navigation_description)
            )
        }

        searchButton.apply {
            Sydalio.setText2(this, stringProvider.getString(R.string.hotel_pickup_search_field_input))
            // The delay is passed as an integer resource id. Clicks run TooltipDismissAction for
            // this fragment.
            setDebouncedClickListener(
                    delay = R.integer.delay_1000_millis,
                    action = TooltipDismissAction(this@PickupMapFragment)
            )
        }

        // The pickup card, the tooltip and the choice made in the map search need no map, so they
        // are wired now and work while the map loads (or where it can't). Markers reach the map
        // once it is ready; until then the marker manager drops them.
        viewModel.mapMarkersLiveDataListener.observe(viewLifecycleOwner, DispatchingObserver(markerManager, 21))
        // The card and tooltip observers are the same class and differ only in the second
        // argument. Because they are tied to viewLifecycleOwner, LiveData removes them when the
        // view is destroyed, and the next onViewCreated adds them again.
        viewModel.pickupCard.observe(viewLifecycleOwner, PickupMapObserver(this, 1))
        viewModel.tooltipState.observe(viewLifecycleOwner, PickupMapObserver(this, 2))

        // The markers, the camera and the marker taps are wired only after the map is ready.
        // Until then, mapView.googleMap can be null.
        mapView.getMapAsync(
                MapReadyListener(
                        mapView = mapView,
                        markerManager = markerManager,
                        onMapReady = MapObserverSetup(
                                fragment = this@PickupMapFragment
                        ),
                        config = ExcursionPickupMapConfig()
                )
        )
    }

    /**
     * Sets up the behaviors that onViewCreated searches for the toolbar behavior.
     */
    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun shouldTrackAnalytics(): Boolean = false

    companion object {
        /**
         * The extras are kept as a Parcelable under the key "excursion_extras". The delegated
         * Bundle property below reads them back.
         */
        private val extrasArgument = BundleProperty.ParcelableBundleProperty<ExcursionsFragmentExtras>("excursion_extras")
        private val Bundle.excursionExtras by extrasArgument

        /**
         * Throws IllegalArgumentException both when the fragment has no arguments and when the
         * extras are absent from them. The viewModel factory calls this.
         */
        internal fun extractExtras(fragment: PickupMapFragment) =
                fragment.arguments?.excursionExtras
                        ?: throw IllegalArgumentException("Required value was null.")

        /**
         * getResourceName gives the full package:type/entry form, so a missing R.id.toolbar is
         * reported with a name ending in id/toolbar.
         */
        private fun missingViewException(root: View, id: Int) =
                NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}

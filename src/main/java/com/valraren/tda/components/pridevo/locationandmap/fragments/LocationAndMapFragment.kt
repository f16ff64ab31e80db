/*
 * Shows a map and a list of location details for one package, with the data coming from a view
 * model created for the package id passed in the arguments. onInitialize registers the loading,
 * snackbar and map behaviors, and onViewCreated wires the list and toolbar, then attaches two
 * LocationMapObserver instances. One observer handles the map and list data and the other handles
 * the error flag. Analytics are sent each time the fragment becomes visible. The host's bottom bar
 * is hidden from onActivityCreated until onDetach.
 */
package com.valraren.tda.components.pridevo.locationandmap.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.MapBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.map.MapViewFactory
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.utils.ContextHolder
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.context.ContextHolder as ContextLocator
import com.valraren.tda.databinding.PrideVoMapAndLocationFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.branerix.details.PrideVoAdapter
import app.form.FormFieldHolder
import app.dravito.PrideVoAnalytics
import app.locationmap.LocationAndMapHolder
import app.locationmap2.LocationMapViewModel
import app.locationmap2.LocationMapViewModelFactory
import map.marker.MapConfigImpl
import map.marker.MapUiSettings

/**
 * Fragment displaying the location Map and Details.
 */
@Suppress("TooManyFunctions")
class LocationAndMapFragment : BaseFragment(R.layout.holiday_details_map_and_location_fragment) {

    private val binding by viewBinding(PrideVoMapAndLocationFragmentBinding::bind)

    /**
     * Read through the binding on every access, so it is only usable while the view exists.
     */
    private val locationAndMapList: TuiRecyclerView get() = binding.locationAndMapList

    /**
     * A lite mode map where scrolling is the only enabled gesture, starting at zoom level 8.
     */
    private val mapConfig by lazy {
        MapConfigImpl(
            mapZoomValue = R.dimen.dimen_24,
            zoomLevel = 8,
            mapUiSettings = MapUiSettings(
                scrollGesturesEnabled = true,
                rotateGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = true
            ),
            liteMode = true
        )
    }

    private val expandListener = object : BaseViewHolder.Listener() {
        // Every expand or collapse is reported with the row id; the direction in pIsExpanded is
        // not used.
        override fun onExpandedChanged(expandedViewId: String, pIsExpanded: Boolean) {
            locationViewModel.prideVoAnalytics.trackPrideVo(expandedViewId)
        }
    }

    /**
     * Created on first access and kept by ViewModelProvider for this fragment, so the factory only
     * runs when no view model is stored yet. A missing PACKAGE_ID_EXTRA argument throws
     * IllegalArgumentException at that first access.
     */
    private val locationViewModel by lazy {
        ViewModelProvider(
            this,
            LocationMapViewModelFactory(
                packageId = arguments?.getString(PACKAGE_ID_EXTRA) ?: throw IllegalArgumentException("packageId must not be null"),
                repository = LocationAndMapHolder(TdaApplication.roomDatabase.locationAndMapDao()),
                mapper = FormFieldHolder(ContextHolder(contextProvider = ContextLocator.getContextProvider())),
                prideVoAnalytics = PrideVoAnalytics()
            )
        ).get(LocationMapViewModel::class.java)
    }

    internal val adapter by lazy { PrideVoAdapter(expandListener) }

    /**
     * Uses requireContext to create the map view, so this must run while the fragment is attached.
     */
    override fun onInitialize() {
        behaviors.addLoadingBehavior()
        behaviors.addSnackbarBehavior()

        behaviors.behaviors.add(
            MapBehavior(
                mapController =
                MapViewFactory.instance.createMapView(
                    requireContext(),
                    mapConfig
                )
            )
        )
    }

    /**
     * Sends a screen event, then an action event with three fixed keys added to the tracked
     * properties; if getTrackedProperties or getProperties gives null, the action is sent with
     * null properties.
     */
    override fun onFragmentVisible() {
        val analytics = locationViewModel.prideVoAnalytics
        analytics.trackScreen("holiday_details_location")

        val properties = analytics.getTrackedProperties(
            trackedProperties = TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES
        )?.getProperties()
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", "holiday_details_location")
        analytics.trackAction("holiday_details_location", properties)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        locationAndMapList.adapter = adapter
        // Keeps a layout manager that is already assigned, such as one declared in the layout.
        if (locationAndMapList.layoutManager == null) {
            locationAndMapList.layoutManager = LinearLayoutManager(context)
        }

        // Behaviors are matched by their exact class.
        (behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2)?.apply {
            hideAppBar()
            setTitle(stringProvider.getString(R.string.hotel_details_location))
            // Back navigation goes through the activity's own back handling.
            setNavigationIcon(
                listener = { requireActivity().onBackPressed() },
                contentDescription = stringProvider.getString(R.string.checklist_back)
            )
        }

        // The second argument picks the observer branch: 0 handles the map and list pair, and 1
        // handles the error flag.
        locationViewModel.mapUiState.observe(viewLifecycleOwner, LocationMapObserver(this, 0))

        locationViewModel.loadingState.observe(viewLifecycleOwner, LocationMapObserver(this, 1))
    }

    override fun getScreenName(): String = ScreenName.PrideVoLocation.value

    /**
     * Hides the bottom bar while this fragment is attached, and onDetach shows it again; this does
     * nothing if the activity is not a NavigationHost.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            (it as? NavigationHost)?.setBottomBarVisible(false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        activity?.let {
            (it as? NavigationHost)?.setBottomBarVisible(true)
        }
    }

    companion object {
        /**
         * Argument key whose value the view model factory requires as the package id.
         */
        private const val PACKAGE_ID_EXTRA = "PACKAGE_ID_EXTRA"
    }
}

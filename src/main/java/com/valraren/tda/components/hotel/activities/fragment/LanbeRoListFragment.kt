/*
 * Compose screen for the hotel activities list, with the UI drawn by `LanbeRoListUi` from
 * `LanbeRoListViewModel`. It opens the filters dialog with the view model's `lastFilters` and, as
 * the dialog's listener, receives the chosen options in `onFiltersSelected`. That method stores
 * the choices, re-filters the loaded data and writes a new state with the filtered list, an error
 * when nothing matches, and the count of active filters.
 */
package com.valraren.tda.components.hotel.activities.fragment

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.LanbeRoDependencies
import com.valraren.tda.components.hotel.activities.fragment.LanbeRoListFiltersFragment.Companion.hotelFilters
import com.valraren.tda.components.hotel.activities.ui.LanbeRoListUi
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoListViewModel
import com.valraren.tda.components.hotel.activities.viewmodel.HotelViewModelFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.dispatch5.DefaultDispatcherProvider
import routing.RouteFactoryModule

class LanbeRoListFragment : BaseComposeFragment(),
    LanbeRoListFiltersFragment.FilterSelectionListener {

    /**
     * The fragment's arguments are passed as `defaultArgs`, and the other collaborators come from
     * `LanbeRoDependencies` and shared providers.
     */
    private val viewModel: LanbeRoListViewModel by viewModels {
        val dependencies = LanbeRoDependencies
        HotelViewModelFactory(
            owner = this,
            defaultArgs = requireArguments(),
            repository = dependencies.repository,
            mapper = LanbeRoDependencies.presenter,
            dispatcherProvider = DefaultDispatcherProvider(),
            routeNavigator = RouteFactoryModule.createRouteFactory(),
            authStore = CrashReporterProvider.crashReporter,
            mssngrLoginRepository = LanbeRoDependencies.localDataSource
        )
    }

    /**
     * When `lastFilters` is null, launching filters does nothing.
     */
    override val uiScreen: @Composable () -> Unit = {
        LanbeRoListUi(
            viewModel = viewModel,
            onNavigateBack = ::navigateBack,
            onLaunchFilters = {
                val filterData = viewModel.lastFilters
                if (filterData != null) {
                    val filtersFragment = LanbeRoListFiltersFragment().apply {
                        val bundle = Bundle()
                        bundle.hotelFilters = filterData
                        arguments = bundle
                    }
                    // Showing the dialog on `childFragmentManager` makes this fragment its
                    // `parentFragment`, which is how the dialog's cast to
                    // `FilterSelectionListener` reaches `onFiltersSelected`.
                    filtersFragment.show(
                        childFragmentManager,
                        LanbeRoListFiltersFragment::class.simpleName
                    )
                }
            },
            // Activity clicks are handled inside LanbeRoListUi through the view model.
            translate = { resId -> getStringProvider().getString(resId) }
        )
    }

    /**
     * When tracked properties are missing, `trackAction` still runs, but with null properties.
     */
    override fun onBecomeVisible() {
        with(viewModel.analytics) {
            trackScreen(SCREEN_NAME)
            getTrackedProperties(
                TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES
            )?.properties()?.apply {
                put("screenCategory", "Hotel Activities")
                put("siteSection", "Manage My Booking")
                put("screenSubCategory", SCREEN_NAME)
            }.let {
                trackAction(SCREEN_NAME, it)
            }
        }
    }

    /**
     * Without loaded `uiData` the selection is dropped and `lastFilters` stays unchanged.
     */
    override fun onFiltersSelected(selectedOptions: Map<Int, List<Int>>) {
        val data = viewModel.uiData ?: return
        // This stays null if no filters were loaded, and filterActivities then receives null.
        viewModel.lastFilters = viewModel.lastFilters?.copy(selected = selectedOptions)
        val filteredData = viewModel.filter.filterActivities(data, viewModel.lastFilters?.selected)
        val currentState = viewModel.state.value
        // Only filters with at least one selected option are counted
        val count = selectedOptions.filter { it.value.isNotEmpty() }.keys.count()
        // For example, {1: [2, 3], 4: []} gives a count of 1. If no activities match, the state
        // gets `ErrorState.DataError(null)` instead of a null error.
        viewModel.stateFlow.value = currentState.copy(
            data = filteredData,
            errorState = if (filteredData.activities.isEmpty()) ErrorState.DataError(null) else null,
            selectedFilterCount = count
        )
    }

    companion object {
        /**
         * This is used as the screen name, action name and `screenSubCategory` in analytics.
         */
        const val SCREEN_NAME = "hotel_activities"
    }
}

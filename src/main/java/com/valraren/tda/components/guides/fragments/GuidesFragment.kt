/*
 * Shows the guides list as a grid and lets the user drill into regions, hotels and destinations.
 * The view model is built from a factory that holds its services. onViewCreated sets up the
 * toolbar, attaches the shared adapter and observes the view model's UI state and item list.
 * Adapter clicks go either to the view model, for region drill-down, or to its route factory, for
 * detail screens. Each back press pops one level off the view model's navigation list.
 */
package com.valraren.tda.components.guides.fragments

import app.guides.adapters.GuidesListAdapter
import app.guides.GuideAnalytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.fragments.bindview.BaseToolbarFragmentBinding
import app.ui.binding.viewBinding
import com.valraren.tda.landetec.extensions.isTabletDevice
import com.valraren.tda.landetec.ui.containers.TuiGridLayoutManager
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.uimodels.guides.CountryUiModel
import com.valraren.tda.components.guides.uimodels.guides.DestinationDetailsUiModel
import com.valraren.tda.components.guides.uimodels.guides.DestinationMasterListItemUiModel
import com.valraren.tda.components.guides.uimodels.guides.HotelDetailsUiModel
import com.valraren.tda.components.guides.uimodels.guides.RegionUiModel
import com.valraren.tda.components.guides.viewmodels.GuidesViewModel
import com.valraren.tda.components.guides.viewmodels.GuidesViewModelFactory
import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.utils.LoggerProvider
import delegates.GuidesItemDelegate
import delegates.GuidesItemDelegate.GuidesAdapterListener
import app.destination.viewmodel.AccountAuthInteractor
import app.di2.RepositoryModule
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.account.AccountStorage

class GuidesFragment :
    BaseFragment(R.layout.base_toolbar_fragment),
    NavigationBackHandler {

    /**
     * When the view is destroyed, the RecyclerView drops its adapter. This is needed because the
     * adapter below lives as long as the fragment and is reattached to each new view.
     */
    private val binding: BaseToolbarFragmentBinding by viewBinding(
        { BaseToolbarFragmentBinding.bind(requireView()) },
        onViewDestroyed = { it.recyclerView?.adapter = null }
    )

    /**
     * The factory lambda runs only when viewModel is first accessed, so getReservationCode() and
     * arguments are read at that point.
     */
    val viewModel by viewModels<GuidesViewModel> {
        GuidesViewModelFactory(
            interactor = AccountAuthInteractor(
                RepositoryModule.provideAccountService(),
                AccountStorage(
                    ResourceHolder.getStringProvider(),
                    HtmlTextFormatterFactory.create(),
                    AccommodationUtils()
                ),
                BookingProviderFactory.createBookingProvider()
            ),
            schedulerProvider = DefaultSchedulerProvider(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            iabBuilder = IabRoutingModule.provideIabRoute(),
            countryCode = getReservationCode(),
            analytics = GuideAnalytics(ContextHolder.getContextProvider()),
            logUtils = LoggerProvider.getLogger(),
            crashlyticsHandler = CrashReporterProvider.crashReporter,
            owner = this@GuidesFragment,
            defaultArgs = arguments
        )
    }

    /**
     * Region clicks drill down through navigateTo(position) and record no analytics. Every other
     * model is tracked as "hotel_activities", even one that matches neither detail branch and
     * opens nothing.
     */
    private val adapterListener = object : GuidesAdapterListener {
        override fun onItemClicked(model: BaseViewModel, position: Int) {
            if (model is RegionUiModel) {
                viewModel.navigateTo(position)
            } else {
                if (model is HotelDetailsUiModel) {
                    viewModel.routeFactory.openTripsHotelDetails(model.dataId)
                } else if (model is DestinationDetailsUiModel || model is CountryUiModel) {
                    viewModel.routeFactory.openDestinationGuide(3, model.dataId, false, viewModel.countryCode)
                }
                viewModel.analytics.trackAction("hotel_activities")
            }
        }

        override fun onCtaClicked(masterListItemUiModel: DestinationMasterListItemUiModel) {
            viewModel.onCtaSelected(masterListItemUiModel)
        }
    }

    /**
     * Created once per fragment instance, so the same adapter is reattached after the view is
     * recreated.
     */
    internal val adapter by lazy { GuidesListAdapter(listener = GuidesItemDelegate(adapterListener)) }

    override fun onPreStart() {
        // The two strings are joined with an underscore, so texts "guides" and "progress" would
        // give "guides_progress".
        binding.progress?.contentDescription = stringProvider.getString(R.string.guides_prefix) + "_" +
            stringProvider.getString(R.string.master_progress)
    }

    override fun onInitialize() {
        // onViewCreated looks for the toolbar by the exact class ToolbarBehavior3, so the title is
        // set only if the registered toolbar behavior is of that class.
        behaviors.addToolbarBehavior()
        behaviors.addSnackbarBehavior()
        behaviors.addNavigationBehavior()
    }

    /*
        Returns true when the back press was consumed by stepping back
        through the guide navigation.
     */
    override fun onBackPressed(): Boolean {
        // The press is consumed when navigation has entries, unless it holds exactly one entry
        // while countries has exactly two. For example, a navigation of size 2 drops to size 1 and
        // returns true. Size 1 with two countries, or an empty list, returns false, and the host
        // handles back.
        return if (!viewModel.navigation.isEmpty() &&
            !(viewModel.navigation.size == 1 && viewModel.countries.size == 2)
        ) {
            // Reset so that no earlier selection is kept when a level is popped.
            viewModel.selectedIndex = -1
            with(viewModel) {
                // Copies the list and drops its last entry, so one back press removes exactly one
                // level.
                setNavigation(navigation.toList().dropLast(1))
                updateItems()
            }
            true
        } else {
            false
        }
    }

    override fun onFragmentVisible() {
        // no ops
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (behaviors.behaviorList.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.apply {
            setTitleWithStyle(
                title = stringProvider.getString(R.string.menu_label_guides_title),
                contentDescriptionRes = R.string.guides_toolbar_title
            )
            // The toolbar arrow goes to the view model's onBackArrowSelected, not through the
            // navigation pop in onBackPressed.
            setNavigationIcon(listener = {
                viewModel.onBackArrowSelected()
            })
        }
        // The layout manager gets the tablet flag, and GridSpacingInitializer is passed as the
        // post-bind hook. If the binding has no recyclerView, none of this runs.
        binding.recyclerView?.attachAdapter(
            adapterProducer = { adapter },
            newLayoutManager = TuiGridLayoutManager(activity, requireContext().isTabletDevice()),
            onPostBind = GridSpacingInitializer
        )
        // Tied to viewLifecycleOwner, so the observer ends with the view. Each emission creates
        // new handlers that look up the fragment's behaviors at that moment.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) { uiState ->
            uiState.whenState(
                onError = ErrorStateHandler(this),
                onLoading = LoadingStateHandler(this)
            )
        }
        // Each emitted list is handed to the adapter for as long as the view lives.
        viewModel.itemsLazy.value.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    companion object

}

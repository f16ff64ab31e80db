/*
 * Shows the pickup points for one excursion as two tabs in a non-swipeable pager, plus a search
 * box whose matches appear in a flat list. Each text change is pushed into the view model's query
 * relay. The view model answers through its state LiveData, which handleViewState turns into
 * loader, result-list, tab-visibility, tab-creation and error-screen changes. Excursion id and
 * dates are re-read on every access from the parcelable under "excursion_fragment_extras" and
 * passed to both tabs and to navigation. The first search is started from onViewCreated, and the
 * tabs are created only on an idle state while the pager adapter has no pages.
 */
package com.valraren.tda.components.excursions.fragments.pickup

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.pickups.PickupsSearchViewModel
import app.pickups.PickupsSearchViewModelFactory
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import appcontext.LocaleProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.gone
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.setAdapterIfNotEmpty
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setSearchTextDescription
import com.valraren.tda.landetec.extensions.setupNonSwipeablePager
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.utils.hideKeyboard
import com.valraren.tda.components.excursions.adapters.ExcursionPickupsPagerAdapter
import com.valraren.tda.components.excursions.adapters.pickups.PickupAdapter
import com.valraren.tda.components.excursions.adapters.pickups.PickupSectionDecoration
import com.valraren.tda.components.excursions.adapters.pickups.PickupTabModelType
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupTabDataWithIcon
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.utils.SearchViewUtils
import com.valraren.tda.data.auth.CrashReporterProvider
import factory2.PickupsRepositoryFactory
import io.reactivex.schedulers.Schedulers
import routing.RouteFactoryModule
import tracking.ShortlistTracker
import databinding.ExcursionPickupFragmentBinding

class ExcursionPickupFragment: BaseFragment(R.layout.excursion_pickup_fragment) {

    // Adapters are released when the view binding is destroyed
    private val binding by viewBinding(ExcursionPickupFragmentBinding::bind,
        onViewDestroyed = {
            it.excursionPickupViewPager.adapter = null
            it.excursionPickupSearchesRecyclerview.adapter = null
            it.excursionPickupTabs.pagerAdapter = null
        }
    )

    /**
     * Selecting a pickup opens the excursions route with the same excursion id and this screen's
     * fromDate and toDate, handed on unchanged, plus the chosen pickup's dataId.
     */
    private val pickupClickListener = object : PickupAdapter.PickupListener() {
        override fun onPickupSelected(model: PickupDetailUiModel) {
            viewModel.routeFactory.openExcursions(
                ExcursionsFragmentExtras(
                    excursionId = excursionId,
                    fromDate = excursionTitle,
                    toDate = searchDate,
                    pickupId = model.dataId,
                )
            )
        }
    }

    /**
     * These lazies live as long as the fragment, not its view, so the binding's destroy hook
     * detaches them and a recreated view can attach the same instances again.
     */
    private val pickupsAdapter: PickupAdapter by lazy { PickupAdapter(pickupClickListener) }
    private val itemDecoration by lazy { PickupSectionDecoration(requireContext()) }
    private val tabsAdapter: ExcursionPickupsPagerAdapter by lazy { ExcursionPickupsPagerAdapter(this) }
    /**
     * Scoped to this fragment through ViewModelProvider, so the factory and its repository,
     * schedulers and tracker are only used when no view model exists yet for this owner.
     */
    private val viewModel: PickupsSearchViewModel by lazy {
        ViewModelProvider(
            this,
            PickupsSearchViewModelFactory(
                PickupsRepositoryFactory.providePickupsRepository(),
                DefaultSchedulerProvider(),
                Schedulers.computation(),
                LocaleProvider(),
                RouteFactoryModule.createRouteFactory(),
                ShortlistTracker(),
                CrashReporterProvider.getCrashReporter(),
            )
        )[PickupsSearchViewModel::class.java]
    }

    private val searchQueryListener = object : SearchView.OnQueryTextListener {
        // Submitting is reported as handled and does nothing more, because filtering is driven
        // entirely by text changes.
        override fun onQueryTextSubmit(query: String) = true
        override fun onQueryTextChange(text: String): Boolean {
            // Every change is forwarded, including an empty string; deciding what to show for it
            // is left to the view model.
            viewModel.queryRelay.accept(text)
            return true
        }
    }

    /**
     * Get excursionID as navigation fragments extras arguments
     */
    private val excursionId: String
        get() {
            // Reads the extras afresh on each access, so every use (initial search, retry, tab
            // models, pickup clicks) throws IllegalArgumentException when the arguments or the id
            // are missing.
            val extras: ExcursionsFragmentExtras? = arguments?.getParcelable("excursion_fragment_extras")
            return extras?.excursionId ?: throw IllegalArgumentException("Invalid excursionId. It cannot be null!!")
        }
    /**
     * Unlike excursionId, a missing argument or extras object yields null here instead of
     * throwing.
     */
    private val excursionTitle: String?
        get() = arguments?.getParcelable<ExcursionsFragmentExtras>("excursion_fragment_extras")?.fromDate

    private val searchDate: String?
        get() = arguments?.getParcelable<ExcursionsFragmentExtras>("excursion_fragment_extras")?.toDate

    private val searchView
        get() = binding.appBarLayout.searchView
    private val recyclerView get() = binding.excursionPickupSearchesRecyclerview
    private val tabLayout get() = binding.excursionPickupTabs
    private val pager get() = binding.excursionPickupViewPager

    /**
     * Sets the accessibility descriptions of the toolbar title, search text and result list.
     */
    override fun onPreStart() {
        binding.appBarLayout.toolbar.toolbarTitle.setContentDescriptionRes(R.string.excursion_pickup_toolbar_title)
        searchView.setSearchTextDescription(R.string.excursion_pickup_search_label)
        recyclerView.setContentDescriptionRes(R.string.excursion_pickup_recycler_view)
    }

    override fun onInitialize() {
        // These registrations are what onViewCreated and the Error branch look up later; without
        // them those lookups find nothing and the toolbar icon and error screen are silently
        // skipped.
        behaviors.addToolbar()
        behaviors.addEmptyState()
    }

    /**
     * Automatic screen tracking is turned off and the screen is tracked by hand each time the
     * fragment becomes visible.
     */
    override fun shouldTrackAnalytics(): Boolean = false
    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("excursion_pickup_point")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.toolbar.toolbarTitle.text = stringProvider.getString(R.string.excursions_pickup_screen_title)

        // Behaviors are matched by their exact class
        (behaviors.behaviorList.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.let {
            // Back navigation finishes the whole host activity, not just this fragment.
            it.setNavigationIcon(listener = { requireActivity().finish() })
        }

        // The clear callback undoes a search: it empties the query and the result list, hides the
        // list, shows the tabs and pager again, then drops focus and the keyboard.
        SearchViewUtils().setupSearchView(
            view = searchView,
            context = requireContext(),
            queryHint = stringProvider.getString(R.string.excursions_search_bar_text),
            queryListener = searchQueryListener,
            function = { clearedView ->
                searchView.setQuery("", false)
                if (searchView.query.isEmpty()) {
                    // The query was set to empty just above, so the check passes on every clear
                    // and swaps in the pickup-specific hint.
                    searchView.queryHint = stringProvider.getString(R.string.excursions_pickup_search_bar_text)
                }
                pickupsAdapter.submitList(listOf())
                recyclerView.gone()
                tabLayout.show()
                pager.show()
                clearedView.clearFocus()
                clearedView.hideKeyboard()
            }
        )

        // The section decoration is added once, when the list is configured.
        recyclerView.setupRecyclerView(layoutManagerFactory = { LinearLayoutManager(requireContext()) },
            adapterFactory = { pickupsAdapter },
            configuration = { list, _ ->
                list.addItemDecoration(itemDecoration)
            })

        // The pager is wired to the tabs adapter while it still has no pages; the pages arrive on
        // the first idle state.
        pager.setupNonSwipeablePager(
            fragmentStateAdapter = tabsAdapter,
            addTabLayoutMediator = { setupTabs() }
        )

        // The search is started with the excursion id as its query, and the state is observed
        // through the view's lifecycle so updates stop once the view is destroyed.
        viewModel.search(query = excursionId)
        viewModel.state.observe(viewLifecycleOwner) { handleViewState(it) }
    }

    private fun setupTabs() {
        val adapter = tabsAdapter
        // Tab titles come from the adapter's page titles by position, and each tab then uses the
        // custom tab layout.
        TabLayoutMediator(tabLayout, pager) { tab, position -> tab.text = adapter.getPageTitle(position) }.attach()
        tabLayout.setupTabs(adapter, R.layout.excursion_pickup_tab)
    }

    internal fun handleViewState(state: PickupsSearchViewModel.SearchState) {
        when (state) {
            is PickupsSearchViewModel.SearchState.Loading -> {
                // Loading only toggles the progress bar and leaves the list and tabs untouched.
                if (state.showLoader) {
                    binding.excursionPickupProgressBar.show()
                } else {
                    binding.excursionPickupProgressBar.hide()
                }
            }
            is PickupsSearchViewModel.SearchState.FilteredPickups -> {
                val tabs = state.pickups
                // Results are shown here, but the tabs stay visible unless a TabsVisibility state
                // hides them.
                recyclerView.show()
                pickupsAdapter.submitList(tabs)
            }
            is PickupsSearchViewModel.SearchState.TabsVisibility -> {
                val visible = state.show
                // Both the tab strip and the pager follow the same flag, so they are shown or
                // hidden together.
                tabLayout.setErrorVisibility(visible)
                pager.setErrorVisibility(visible)
            }
            is PickupsSearchViewModel.SearchState.IdleState -> {
                // The hasPages guard makes repeated idle states harmless: the hotel tab and then
                // the general pickup tab are added once, each carrying the id, its title and both
                // dates.
                if (!tabsAdapter.hasPages()) {
                    listOf(
                        PickupTabModelType.HotelTab(
                            tabExcursionId = excursionId,
                            tabTitle = stringProvider.getString(R.string.excursions_pickup_hotel_tab),
                            fromDate = excursionTitle,
                            toDate = searchDate,
                        ),
                        PickupTabModelType.PickupTab(
                            tabExcursionId = excursionId,
                            tabTitle = stringProvider.getString(R.string.excursions_pickup_gen_tab),
                            fromDate = excursionTitle,
                            toDate = searchDate,
                        ),
                    ).forEach {
                        tabsAdapter.addPage(ExcursionPickupTabDataWithIcon(it))
                    }
                     // Attaches the now-filled adapter and sets up the tab mediator again, so
                     // titles and custom tab views match the new pages.
                     pager.setAdapterIfNotEmpty(
                         fragmentStateAdapter = tabsAdapter,
                         addTabLayoutMediator = {
                            setupTabs()
                        })
                }
            }
            is PickupsSearchViewModel.SearchState.Error -> {
                val show = state.show
                (behaviors.behaviorList.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)?.apply {
                    if (show) {
                        // The retry action reruns the same excursion-id search, so the view model
                        // can clear this error with a later state.
                        showEmptyState(
                            iconRes = R.drawable.ic_something_went_wrong,
                            title = R.string.core_error_unknown_title,
                            description = R.string.core_error_unknown_holidayssearch_subtitle,
                            optionalAction = R.string.core_error_retry,
                            optionalActionClickAction = { viewModel.search(query = excursionId) }
                        )
                    } else {
                        // A false flag removes any empty state shown before; if no
                        // EmptyStateBehavior2 is registered, neither branch runs.
                        hideEmptyState()
                    }
                }
            }
        }
    }

    companion object
}

/*
 * Hosts a tab strip over a non-swipeable ViewPager2 whose pages come from the view model's tab
 * list. onViewCreated sets up the pager, starts loading and observes tabs and UI state through
 * VeldeLixFragmentObserver. Once pages exist, ViewPagerSetupAction or TabsRefreshAction calls
 * attachTabs and then setupPager: these link the TabLayout through a TabLayoutMediator and pick
 * the starting page from the stored preference or the view model. Tab selections and deep links
 * write back through selectTabPosition. The view binding's teardown block undoes the listeners,
 * mediator and adapter.
 */
package com.valraren.tda.components.veldelix.fragments

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.di.provider.DependencyProvider
import app.di4.VeldeLixTabStore
import app.dispatch4.TaggedDispatcher
import app.scheduler.DefaultSchedulerProvider
import app.state.holders.StringProviderHolder
import app.ui.binding.viewBinding
import app.viewpager.PageChangeListener
import veldelix.pager.VeldeLixTabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.extensions.setupNonSwipeablePager
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.containers.CustomTabLayout
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.veldelix.viewmodels.VeldeLixTabViewModel
import com.valraren.tda.components.veldelix.viewmodels.VeldeLixTabViewModelFactory
import com.valraren.tda.components.navigation.navigation.DeepLinkReceiver
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.DrawableMapper
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.VeldeLixTabFragmentBinding
import app.ui.binding3.TabsBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.performance.PerformanceTracerProvider
import convert.orZero
import analytics.events.AnalyticsEvent
import routing.IabRoutingModule
import routing.RouteFactoryModule

class VeldeLixTabFragment : BaseFragment(R.layout.book_holiday_tab_fragment), DeepLinkReceiver {

    /**
     * Looks up each required view in order and updates missingId before each check, so the
     * exception names the first view that was not found. The empty state view and the progress bar
     * are checked but not kept in the binding.
     */
    private val binding: VeldeLixTabFragmentBinding by viewBinding(bind@{ view: View ->
        var missingId = R.id.veldelix_selector_layout
        val selectorView = ViewBindings.findChildViewById<View>(view, R.id.veldelix_selector_layout)
        if (selectorView != null) {
            val selectorRoot = selectorView as ConstraintLayout
            // Looked up inside the selector view rather than the root, and it throws its own error
            // naming this tab ID.
            val zendeRaTab = ViewBindings.findChildViewById<CustomTabLayout>(selectorView, R.id.holiday_search_tab)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + selectorView.resources.getResourceName(R.id.holiday_search_tab)
                )
            val selectorBinding = TabsBinding(selectorRoot, zendeRaTab)
            missingId = R.id.empty_state_view
            if (ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view) != null) {
                missingId = R.id.holiday_search_progress_bar
                if (ViewBindings.findChildViewById<ContentLoadingProgressWithOverlay>(view, R.id.holiday_search_progress_bar) != null) {
                    missingId = R.id.holiday_search_tabs_view_pager
                    val zendeRaTabsViewPager =
                        ViewBindings.findChildViewById<ViewPager2>(view, R.id.holiday_search_tabs_view_pager)
                    if (zendeRaTabsViewPager != null) {
                        return@bind VeldeLixTabFragmentBinding(view as ConstraintLayout, selectorBinding, zendeRaTabsViewPager)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }) {
        tabLayout.clearOnTabSelectedListeners()
        tabMediator?.detach()
        tabMediator = null
        pager.unregisterOnPageChangeCallback(PageChangeListener)
        pager.adapter = null
    }

    /**
     * Set by attachTabs each time it runs with a non-empty adapter.
     */
    private var tabMediator: TabLayoutMediator? = null

    private val tabLayout: CustomTabLayout
        get() = binding.veldelixSelectorLayout.tabLayout

    internal val pager: ViewPager2
        get() = binding.zendeRaTabsViewPager

    /**
     * Read once, on first access, from the keys written by newInstance.
     */
    internal val tabDeepLink: String? by lazy { arguments?.getString(BUNDLE_TAB_DEEP_LINK) }
    private val promo: String? by lazy { arguments?.getString(BUNDLE_PROMO) }

    /**
     * Gives -1 only when arguments is null. A bundle without the key gives Bundle's 0, but
     * newInstance always writes the key, with -1 as its default.
     */
    private val searchId: Int by lazy { arguments?.getInt(BUNDLE_SEARCH_ID) ?: -1 }

    /**
     * Lives as long as the fragment instance, not its view, so pages survive view recreation. This
     * is why the tab observer checks hasPages.
     */
    internal val pagerAdapter: VeldeLixTabPagerAdapter by lazy {
        VeldeLixTabPagerAdapter(this, searchId, promo)
    }

    /**
     * The factory is used only when no VeldeLixTabViewModel exists yet for this fragment.
     */
    internal val viewModel by lazy {
        // Every dependency comes from a static provider or a singleton.
        val dependencies = DependencyProvider
        VeldeLixTabViewModelFactory(
            veldeLixInteractor = dependencies.provideAncillaryRepository(),
            searchTabsRepository = dependencies.createGardaStore(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            iabBuilder = IabRoutingModule.provideIabRoute(),
            schedulerProvider = DefaultSchedulerProvider(),
            countryProvider = CountryModule.getCountryProvider(),
            stringProvider = ResourceHolder.getStringProvider(),
            preferences = VeldeLixTabStore(TdaApplication.instance.applicationContext),
            analytics = AnalyticsEvent(),
            tabsUiMapper = StringProviderHolder(ResourceHolder.getStringProvider()),
            crashlyticsHandler = CrashReporterProvider.getCrashReporter(),
            performanceTracker = PerformanceTracerProvider.getTracer()
        ).let { ViewModelProvider(this, it)[VeldeLixTabViewModel::class.java] }
    }

    /**
     * RetryAction and setBehaviorEnabled later find these behaviors by exact class, so a subclass
     * registered here would not be matched.
     */
    override fun onInitialize() {
        behaviors.run {
            addLoadingBehavior()
            addEmptyStateBehavior()
        }
    }

    override fun onFragmentVisible() =
        viewModel.analytics.trackScreen("book_a_holiday_tabs")

    /**
     * A null tab maps to position 0 through orZero. The analytics event is sent before the view
     * model records the new position.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val position = tab?.position.orZero()
            trackTabSelected(position)
            viewModel.selectTabPosition(position)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    companion object {
        private const val BUNDLE_TAB_DEEP_LINK = "tab_deep_link"
        private const val BUNDLE_PROMO = "promo"
        private const val BUNDLE_SEARCH_ID = "search_id"

        /**
         * Defaults mirror the fallbacks: no deep link, searchId -1 and no promo.
         */
        fun newInstance(
            tabDeepLink: String? = null,
            searchId: Int = -1,
            promo: String? = null
        ) = VeldeLixTabFragment().apply {
            arguments = Bundle().apply {
                putString(BUNDLE_TAB_DEEP_LINK, tabDeepLink)
                putString(BUNDLE_PROMO, promo)
                putInt(BUNDLE_SEARCH_ID, searchId)
            }
        }
    }

    /**
     * Does nothing while the adapter has no items, so calling it before the tabs arrive is
     * harmless.
     */
    internal fun attachTabs() {
        if(pagerAdapter.itemCount > 0) {
            with(tabLayout) {
                // TaggedDispatcher wraps the adapter as the mediator's tab configuration, together
                // with the constant 6.
                val mediator = TabLayoutMediator(this, pager, TaggedDispatcher(this@VeldeLixTabFragment.pagerAdapter, 6))
                tabMediator = mediator
                mediator.attach()
                setupTabs(this@VeldeLixTabFragment.pagerAdapter)
                // Added after attach, so the tabs that attach creates and selects do not reach
                // tabSelectedListener.
                addOnTabSelectedListener(tabSelectedListener)
                show()
            }
        }
    }

    /**
     * Chooses the start page. If the stored index is used, the view model is not told; otherwise
     * its own selectedTabPosition is re-applied through selectTabPosition.
     */
    internal fun setupPager() {
        pager.offscreenPageLimit = 1
        viewModel.run {
            // use the stored tab position unless it is out of range or its tab has an empty deep link
            val hasTabDeepLink = preferences.selectedVeldeLixTab != -1 &&
                !(tabs.value != null && preferences.selectedVeldeLixTab > tabs.value?.size.orZero() - 1) &&
                tabs.value?.get(preferences.selectedVeldeLixTab)?.deepLink?.isEmpty() != true
            val currentPagePosition = if (hasTabDeepLink) {
                preferences.selectedVeldeLixTab
            } else {
                selectTabPosition(selectedTabPosition)
                selectedTabPosition
            }
            // false switches page without the scroll animation.
            pager.setCurrentItem(currentPagePosition, false)
            // Posted so it runs after pending layout work on the tab strip. If the tab was not
            // already selected, this goes through tabSelectedListener and records the position
            // again.
            tabLayout.post { tabLayout.getTabAt(pager.currentItem)?.select() }
        }
    }

    private fun trackTabSelected(position: Int) {
        viewModel.run {
            // The icon comes from the tab at the same position; it is null if tabs has no value
            // yet.
            val iconName = DrawableMapper.iconResourceToName(tabs.value?.get(position)?.iconId)
            // extraParams is set before trackEvent, so this event carries the icon name and
            // position.
            analytics.extraParams = mapOf("searchIcon" to iconName, "iconPosition" to position)
            analytics.trackEvent(AnalyticsEvents.searchIcons)
        }
    }

    /**
     * Resolves an incoming deep link to a tab and selects it, unless that tab is already the
     * stored selection.
     */
    override fun handleDeepLink(deeplink: String?) {
        if (deeplink.isNullOrBlank()) return
        // Uses the first tab whose deep link occurs inside the incoming string, and gives -1 when
        // there are no tabs or no match. Example: tab links "x/hotels" and "x/flights" with
        // incoming "x/flights?id=1" give 1.
        val tabDeepLinkPosition = viewModel.run { tabs.value?.indexOfFirst { deeplink.contains(it.deepLink.orEmpty()) } ?: -1 }
        if (tabDeepLinkPosition != -1 && tabDeepLinkPosition != viewModel.preferences.selectedVeldeLixTab) {
            // select destination tab
            viewModel.selectTabPosition(tabDeepLinkPosition)
            // pager reads the binding, so the page is switched only while a view exists. Otherwise
            // only the view model is updated, for setupPager to use later.
            if (view != null) pager.setCurrentItem(tabDeepLinkPosition, false)
        }
    }

    /**
     * The flag goes to setLoading as isLoading. If no behavior of exactly LoadingBehavior's class
     * is registered, this does nothing.
     */
    internal fun setBehaviorEnabled(
        hasError: Boolean
    ) = (behaviors.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
        ?.setLoading(isLoading = hasError, directVisibility = false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewPagerSetupAction runs attachTabs and setupPager once this setup calls it.
        pager.setupNonSwipeablePager(pagerAdapter, ViewPagerSetupAction(this))
        // Registered with each view and unregistered in the binding's teardown block.
        pager.registerOnPageChangeCallback(PageChangeListener)
        // Loading starts before observing, so the observer sees either the current value or the
        // loaded result.
        viewModel.loadTabs(tabDeepLink)
        viewModel.tabs.observe(viewLifecycleOwner, VeldeLixFragmentObserver(this, 0))
        // A booking type different from the current country code means the tabs belong to another
        // country. The tab list is cleared, and the tab observer returns early on that null, so no
        // pages are added.
        if (viewModel.bookingType != viewModel.countryProvider.getCountryCode()) {
            viewModel.tabs.value = null
            childFragmentManager.fragments.takeIf { it.isNotEmpty() }?.run {
                childFragmentManager.beginTransaction().also {
                    // All existing child fragments are removed in one transaction.
                    forEach(it::remove)
                }.commit()
            }
        }
        // Observed last, after any stale tabs and child pages have been cleared.
        viewModel.uiState.observe(viewLifecycleOwner, VeldeLixFragmentObserver(this, 1))
    }
}

/*
 * Shows one holiday's details as a scrolling list, with a toolbar, progress, empty, footer, header
 * and snackbar behaviours layered over it, and hides the host's bottom bar while the fragment is
 * attached. Its view model is built once, lazily, from the argument extras plus many repositories
 * taken from service locators and modules. onViewCreated sets up the list, subscribes to the
 * package's shortlist row, and connects the view model's LiveData streams to PrideVoObserver
 * instances or behaviour calls. Taps in the list reach adapterListener, which sends analytics
 * through the view model and then navigates through eventBus or the view model's routeFactory. The
 * arguments must hold the extras under EXTRA_ID before viewModel or eventBus is first read.
 */
package com.valraren.tda.components.pridevo.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.pridevo.adapters.ExcursionActions
import com.valraren.tda.components.pridevo.adapters.PrideVoAdapter
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RoomTypeExtras
import com.valraren.tda.components.pridevo.fragments.behaviors.PrideVoBehaviourManager
import app.cynotor.HotelHeaderBehavior
import com.valraren.tda.components.pridevo.mappers.PrideVoDataMapperImpl
import com.valraren.tda.components.pridevo.uimodels.ExcursionCardUiModel
import com.valraren.tda.components.pridevo.viewmodels.PrideVoViewModel
import com.valraren.tda.components.pridevo.viewmodels.PrideVoViewModelFactory
import com.valraren.tda.components.languagepicker.modules.LanguagePickerModule
import com.valraren.tda.components.navigation.extra.DeepLinkParamsModule
import com.valraren.tda.components.navigation.extra.PrideVoExtrasParser
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.components.shorturl.ShortUrlRepositoryHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.PrideVoFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import factory2.ExcursionsListModule
import app.dravito.PrideVoAnalytics
import app.pridevo.factory.PrideVoViewModelFactory as PrideVoInteractor
import app.search.di.SearchDiModule
import app.pridevo.factory.PrideVoProviders
import holiday.navigation.PrideVoNavigationHandler
import holidaynavigation.OpenFacilitiesAction
import holiday.navigation.OpenInAppBrowserAction
import holidaynavigation.OpenLocationAndMapAction
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.di3.SearchFormFactory
import app.di2.SettingsRepositoryModule
import shortlist.ShortlistModule
import app.ui.binding.viewBinding

class PrideVoFragment : BaseFragment(R.layout.holiday_details_fragment) {

    /**
     * Clearing the adapter on view destruction matters because prideVoAdapter is a
     * fragment-level lazy that outlives the view, so the old RecyclerView can be released.
     */
    internal val binding: PrideVoFragmentBinding by viewBinding(
        PrideVoFragmentBinding::bind,
        onViewDestroyed = {
            itemsRecyclerView.adapter = null
        }
    )

    /**
     * Resolved from the shared service locator on first access and then cached for the fragment's
     * lifetime.
     */
    internal val coreUtils by lazy { ServiceLocator.instance.getMarket() }

    /**
     * This is re-read from arguments on every access. It throws IllegalArgumentException when
     * there are no arguments or no PrideVoExtras under EXTRA_ID.
     */
    internal val extras get() = arguments?.getParcelable<PrideVoExtras>(EXTRA_ID)
        ?: throw IllegalArgumentException("packageId must not be null")

    /**
     * Example: with no arguments this gives -1, but with arguments that lack ITEM_TYPE
     * Bundle.getInt gives 0, so the two cases differ.
     */
    private val itemType get() = arguments?.getInt(ITEM_TYPE) ?: -1

    /**
     * Reads binding on each access, so it is only usable between onViewCreated and the view's
     * destruction.
     */
    internal val itemsRecyclerView get() = binding.prideVoItemsRv

    /**
     * ViewModelProvider returns the instance already held for this fragment if there is one, so
     * the factory below runs, and reads extras and itemType, only when none exists yet; a missing
     * extra throws here.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this,
            PrideVoViewModelFactory(
                repository = PrideVoAnalytics(),
                tracker = DefaultSchedulerProvider(),
                extras = extras,
                index = itemType,
                routeFactory = RouteFactoryModule.createRouteFactory(),
                shortUrlRepository = ShortUrlRepositoryHolder.getShortUrlRepository(),
                helper = IntentsFactory.createExternalIntents(),
                iabRouter = IabRoutingModule.instance.provideIabNavigator(),
                iabNavigator = IabRoutingModule.instance.provideIabRoute(),
                deepLinkHelper = PrideVoInteractor(
                    repository = HolidayRepositoryModule.provideSearchRepository(),
                    bookingRepository = PrideVoProviders.provideHolidayRepository(),
                    pricingRepository = SearchFormFactory.provideDestinationRepository(),
                    excursionsRepository = ExcursionsListModule.provideExcursionsListRepository(),
                    shortlistRepository = SearchDiModule.provideRecentlyViewedRepository(),
                    mapper = PrideVoDataMapperImpl(),
                    shortlistRepositoryImpl = ShortlistModule.shortlistDataRepository(),
                    filtersRepository = FiltersFactory.createFiltersRepository(),
                    accountRepository = SettingsRepositoryModule.provideSettingsRepository(),
                    reviewTextFormatter = PrideVoProviders.provideLocalizationRepository(),
                    stringProvider = ResourceHolder.getStringProvider(),
                    queryParamsFactory = QueryParamsFactory(),
                    extrasParser = PrideVoExtrasParser(
                        DeepLinkParamsModule.getDeepLinkParams()
                    ),
                    priceToggleResolver = PriceToggleResolver(ResourceHolder.getStringProvider()),
                ),
                configProvider = ShortlistModule.shortlistTracker(),
                stringProvider = ResourceHolder.getStringProvider(),
                authRepository = CrashReporterProvider.getCrashReporter()
            )
        )
            .get(PrideVoViewModel::class.java)
    }

    /**
     * setupBehaviors and the refreshState observer rely on this returning a
     * PrideVoBehaviourManager.
     */
    override fun createBehaviors(): BehaviorManager = PrideVoBehaviourManager()

    /**
     * The toolbar behaviour is added first; updateToolbar looks it up later by its exact class,
     * and the header behaviour goes straight into the manager's list instead of through a helper.
     */
    override fun setupBehaviors() {
        behaviors.add(ToolbarBehavior2())
        behaviors.addProgressBehavior()
        behaviors.addEmptyState()
        // The cast holds because createBehaviors always returns a PrideVoBehaviourManager.
        val behaviourManager = behaviors as PrideVoBehaviourManager
        behaviourManager.addFooterBehavior()
        behaviourManager.behaviors.add(HotelHeaderBehavior())
        behaviourManager.addSnackbarBehavior()
    }

    fun useDefaultBehaviors(): Boolean = false

    /**
     * Behaviours are added in setupBehaviors, once the view exists, so nothing is needed here.
     */
    override fun onInitialize() = Unit

    /**
     * The screen is tracked by trackScreenView, which runs right after this.
     */
    override fun onFragmentVisible() = Unit

    /**
     * The current screen is set before the properties are read; if no tracked properties exist for
     * this type, the three puts are skipped and trackScreen receives null.
     */
    override fun trackScreenView() {
        val analytics = viewModel.analytics
        analytics.setCurrentScreen("holiday_details")
        val properties = analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", "holiday_details")
        analytics.trackScreen("holiday_details", properties)
    }

    /**
     * Does nothing when no toolbar behaviour is registered; otherwise true gives a transparent
     * toolbar whose alpha follows scrolling, and false hides the app bar.
     */
    fun updateToolbar(newState: ToolbarUiModel, isPrideVoScreen: Boolean) {
        // Only a behaviour of exactly the toolbar class is taken, subclasses are skipped
        (behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2)?.apply {
            if (isPrideVoScreen) {
                hideToolbarTransparent(requireContext())
                bindAlphaOnScroll()
            } else {
                hideAppBar()
            }
            setHeartVisible(
                newState.shortlistable
            ) {
                // The heart uses the currently selected price, or -1 when none has been selected
                // yet.
                viewModel.toggleShortlist(viewModel.selectedPriceLiveData.value ?: -1L)
            }
            setShareVisible(newState.shareable) {
                // false makes trackShareIcon report the icon as "collapsed"; it also starts the
                // share through the view model.
                trackShareIcon(false)
            }
            setTitle(newState.title)
            setNavigationIcon(listener = { requireActivity().onBackPressed() })
            addOffsetListener()
        }
    }

    /**
     * Status bar colour resource for this screen.
     */
    @ColorRes
    override fun getThemeColor(): Int = R.color.status_bar_scrim_translucent_light

    /**
     * Lazy so that adapterListener, declared further down, has already been assigned when the
     * adapter is first built.
     */
    internal val prideVoAdapter by lazy {
        PrideVoAdapter(adapterListener)
    }

    /**
     * Created on first use and reads itemType at that moment; it carries out the facilities,
     * location and in-app browser actions raised by list taps.
     */
    internal val eventBus by lazy {
        PrideVoNavigationHandler(
            routeFactory = RouteFactoryModule.createRouteFactory(),
            iabRouter = IabRoutingModule.instance.provideIabRoute(),
            urlFormatter = IabRoutingModule.instance.provideIabNavigator(),
            version = itemType,
            logUtils = LoggerProvider.getLogger()
        )
    }

    /**
     * Receives every callback from PrideVoAdapter; each one tracks analytics, navigates, or both.
     */
    private val adapterListener = object : ExcursionActions() {

        override fun onModelAction(model: BaseViewModel) {
            // Only chevron buttons of type 5 or 4 are handled; other types and other models are
            // ignored.
            if (model is ChevronButtonUiModel) {
                when (model.type) {
                    5 -> {
                        val packageId = extras.packageId
                        val analytics = viewModel.analytics
                        // contextData is replaced, not merged, so it must be set before
                        // trackEvent to attach only this CTA label.
                        analytics.contextData = mutableMapOf("prideVoCta" to "Facilities")
                        analytics.trackEvent(AnalyticsEvents.prideVoTaps)
                        eventBus.handleAction(OpenFacilitiesAction(packageId))
                    }

                    // Same steps as type 5, with the "Location & Map" label and the location
                    // action.
                    4 -> {
                        val packageId = extras.packageId
                        val analytics = viewModel.analytics
                        analytics.contextData = mutableMapOf("prideVoCta" to "Location & Map")
                        analytics.trackEvent(AnalyticsEvents.prideVoTaps)
                        eventBus.handleAction(OpenLocationAndMapAction(packageId))
                    }
                }
            }
        }

        // The position is not used; every call tracks the same header event.
        override fun onPositionAction(position: Int) {
            viewModel.analytics.trackEvent(AnalyticsEvents.prideVoHeader)
        }

        // Only expanding is tracked; collapsing a section sends nothing.
        override fun onExpandedChanged(expandedViewId: String, isExpanded: Boolean) {
            if (isExpanded) {
                viewModel.analytics.trackPrideVo(expandedViewId)
            }
        }

        // Uses the price supplied by the adapter, unlike the toolbar heart, which uses the
        // selected price.
        override fun onShortlistToggle(price: Long) {
            viewModel.toggleShortlist(price)
        }

        override fun onDescriptionClick(url: String) {
            eventBus.handleAction(OpenInAppBrowserAction(url))
        }

        // The excursion id is passed both directly and inside the extras, which also mark the
        // route as coming from this screen.
        override fun onExcursionClick(excursionUiModel: ExcursionCardUiModel) {
            val excursionsExtras = ExcursionsFragmentExtras(excursionUiModel.excursionId, fromPrideVo = true)
            viewModel.routeFactory.openExcursionDetails(excursionUiModel.excursionId, excursionsExtras)
        }

        override fun bindDetails(
            roomType: String,
            imageUrl: String,
            description: String,
            features: List<String>
        ) {
            // The four values are packed into RoomTypeExtras in the order received.
            viewModel.routeFactory.openRoomType(
                RoomTypeExtras(
                    roomType, imageUrl, description, features
                )
            )
        }

        override fun onShareClick() {
            // true makes the share from the list report "expanded".
            trackShareIcon(true)
        }
    }

    /**
     * Together with onDetach, this hides the bottom bar only while attached, and only when the
     * activity is a NavigationHost.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? NavigationHost)?.setBottomBarVisible(false)
    }

    override fun onDetach() {
        super.onDetach()
        (activity as? NavigationHost)?.setBottomBarVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each provider receives this fragment, so layout manager, adapter and configuration are
        // created from it.
        itemsRecyclerView.setupRecyclerView(
            layoutManagerFactory = RecyclerLayoutManagerProvider(this),
            adapterFactory = AdapterProvider(this),
            configuration = RecyclerSetup(this)
        )
        val prideVoViewModel = viewModel
        val prideVoInteractor = prideVoViewModel.prideVoInteractor
        val packageId = prideVoViewModel.extras.packageId
        // The first item is applied once without and once with the selection report. After
        // take(1) completes, source is subscribed again, so anything it emits on subscription is
        // delivered to the reporting update a second time.
        val source = prideVoInteractor.shortlistRepositoryImpl.shortlistHolidayDao.getByPackageId(packageId).onBackpressureLatest()
        // The first shortlist state is handled on its own, later changes keep following it
        val shortlistState = source.take(1)
            .doOnNext { prideVoViewModel.updateShortlistState(it, false) }
            .concatWith(source)
        val disposable = shortlistState.applyFlowableSchedulers(prideVoViewModel.schedulerProvider)
            .subscribe { prideVoViewModel.updateShortlistState(it, true) }
        // The subscription is held in the view model's disposables and removed, and so disposed,
        // when this view is destroyed; the next onViewCreated subscribes again.
        prideVoViewModel.compositeDisposable.add(disposable)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                prideVoViewModel.compositeDisposable.remove(disposable)
            }
        })
        // Each stream gets its own PrideVoObserver built with a different integer; all of them are
        // bound to the view lifecycle.
        viewModel.prideVoLiveData.observe(viewLifecycleOwner, PrideVoObserver(this, 0))
        viewModel.loadingState.observe(viewLifecycleOwner, PrideVoObserver(this, 1))
        // With as?, a manager of another type simply receives no refresh state.
        viewModel.refreshState.observe(viewLifecycleOwner) {
            (behaviors as? PrideVoBehaviourManager)?.setHolidayRefreshingState(
                it
            )
        }
        // A price of 0 is skipped; any other value is tracked first and then passed to a new
        // observer instance built for this single change.
        viewModel.selectedPrice.observe(viewLifecycleOwner) {
            if (it != 0L) {
                viewModel.trackNewPrice()
                PrideVoObserver(this, 3).onChanged(it)
            }
        }
        viewModel.selectedPriceLiveData.observe(viewLifecycleOwner, PrideVoObserver(this, 4))
        viewModel.progressLiveData.observe(viewLifecycleOwner, PrideVoObserver(this, 5))
    }

    /**
     * The share itself starts before the event is tracked; contextData is replaced with the object
     * and the icon location, for example "collapsed" when called from the toolbar.
     */
    private fun trackShareIcon(headerExpanded: Boolean) {
        val prideVoViewModel = viewModel
        prideVoViewModel.shareHoliday()
        val analytics = prideVoViewModel.analytics
        val iconLocation = if (headerExpanded) "expanded" else "collapsed"
        analytics.contextData = mutableMapOf("shareObject" to "holiday", "iconLocation" to iconLocation)
        analytics.trackEvent(AnalyticsEvents.socialShare)
    }

    companion object {
        /**
         * Argument keys: EXTRA_ID holds the PrideVoExtras read by extras, and ITEM_TYPE holds the
         * int read by itemType.
         */
        private const val EXTRA_ID = "HOLIDAY_DETAILS_EXTRAS"
        private const val ITEM_TYPE = "ITEM_TYPE"
    }
}

/*
 * Shows the trip dashboard as a grid list under a header image, using a view model that the
 * fragment builds from many module and provider calls. Once the view exists, the grid is set up,
 * three LiveData streams are observed through FragmentObserver, and loading starts. The observer
 * then drives setContentVisible, the adapter's list and the header image. Item clicks come back
 * through one interaction listener, which forwards them to the view model's navigator and
 * analytics or edits the shown list. On resume, if a list is already shown, the notification
 * banner state is fetched again.
 */
package com.valraren.tda.components.cydatia.fragments

import app.account.di.AccountModule
import app.account.session.AccountSessionHolder
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.providers.AppProviders
import app.di4.AuthModule
import app.ui.binding.viewBinding
import app.database.provider.CallToActionRepositoryProvider
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.analytics.SyviTorTrackerFactory
import com.valraren.tda.analytics.TripSwitcherSource
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.isTabletDevice
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.service.ChecklistService
import com.valraren.tda.components.messages.guideonline.GuideOnlineProvider
import com.valraren.tda.components.cydatia.adapters.viewholders.CydaTiaInteractionListener
import com.valraren.tda.components.cydatia.mappers.TripTileMapper
import com.valraren.tda.components.cydatia.mappers.CydaTiaItemMapper
import com.valraren.tda.components.cydatia.mappers.TripTitleMapper
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaDbMapper
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaWidgetsDbMapper
import com.valraren.tda.components.cydatia.models.db.utils.CydaTiaWidgetsNetworkMapper
import com.valraren.tda.components.cydatia.viewmodels.CydaTiaViewModel
import com.valraren.tda.components.cydatia.viewmodels.CydaTiaViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.AuthConfigHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.BrazeBookingTracker
import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.performance.PerformanceTracerProvider
import com.valraren.utils.date.DateServiceLocator
import app.cydatia.ui.CydaTiaAdapter
import app.cydatia.mapping.CydaTiaDependencies
import app.cydatia.CydaTiaRepository
import app.cydatia.CydaTiaWidgetsRepository
import databinding.TripDashboardFragmentBinding
import dates.DateHelperHolder
import com.valraren.tda.data.network.NetworkModule
import cydatia.CydaTiaModule
import notifications.NotificationModule
import app.di2.RepositoryModule
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.analytics.events4.TripSwitcherAnalytics

class CydaTiaFragment : BaseFragment(R.layout.trip_dashboard_fragment) {

    val headerBackground: ImageView
        get() = binding.headerBackground

    val recyclerView: TuiRecyclerView
        get() = binding.baseRecyclerList

    /**
     * Built on first access, and ViewModelProvider takes the fragment as the store owner. Each new
     * fragment instance builds the whole dependency graph below, but the factory is only used when
     * the store holds no CydaTiaViewModel yet, so a retained view model keeps the dependencies it
     * was created with.
     */
    internal val viewModel by lazy {
        val dashboardRepository = CydaTiaRepository(
            NetworkModule.provideApi(),
            TdaApplication.roomDatabase.cydaTiaDao(),
            CydaTiaDbMapper(),
            TripTitleMapper(ResourceHolder.stringProvider)
        )
        val widgetsRepository = CydaTiaWidgetsRepository(
            NetworkModule.provideApi(),
            TdaApplication.roomDatabase.cydaTiaWidgetsDao(),
            CountryModule.getCountryProvider(),
            CydaTiaWidgetsNetworkMapper(ResourceHolder.stringProvider),
            CydaTiaWidgetsDbMapper()
        )
        val bookingProvider = BookingProviderFactory.createBookingProvider()
        val authConfig = AuthConfigHolder()
        val accountService = RepositoryModule.provideAccountService()
        val constraintProvider = AccountSessionHolder(
            AccountModule.createAccountRepository(),
            AppProviders.instance.createAccountRepository()
        )
        val guideService = GuideOnlineProvider.provideHandler()
        val notificationMapper = CydaTiaModule.createMapper()
        val checkListService = ChecklistService(
            checklistRepository = ChecklistModule.itemsRepository(),
            bookingProvider = BookingProviderFactory.createBookingProvider(),
            checklistStorage = CallToActionRepositoryProvider.instance.provideRepository(),
            checklistLocalStore = ChecklistModule.checklistRepository(),
            clockProvider = DateHelperHolder(DateServiceLocator.getDateService())
        )
        val factory = CydaTiaViewModelFactory(
            dependencies = CydaTiaDependencies(
                cydaTiaRepository = dashboardRepository,
                cydaTiaWidgetsRepository = widgetsRepository,
                bookingIdentifierRepository = bookingProvider,
                authConfigHolder = authConfig,
                bookingDetailsRepository = accountService,
                checklistService = checkListService,
                accountSessionHolder = constraintProvider,
                dateUtils = DateServiceLocator.getDateService(),
                guideOnlineUpdateObservable = guideService,
                tripTileMapper = TripTileMapper(ResourceHolder.stringProvider),
                notificationOptInMapper = notificationMapper,
                onBoardingStore = AuthModule.provideAuthStore(),
                notificationBannerHandler = NotificationModule.notificationBannerHandler(),
                brazeBookingTracker = BrazeBookingTracker(TdaApplication.appComponent.brazeSdk()),
            ),
            scheduler = DefaultSchedulerProvider(),
            observer = GuideOnlineProvider.provideObserver(),
            tracker = SyviTorTrackerFactory.createBookingTracker(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            iabRouteBuilder = IabRoutingModule.provideIabRoute(),
            mapper = CydaTiaItemMapper(ResourceHolder.stringProvider),
            cydaTiaAnalytics = TripSwitcherAnalytics(),
            timsNotificationHandler = NotificationModule.timsNotificationHandler(),
            traceCompat = PerformanceTracerProvider.getTracer(),
        )
        ViewModelProvider(this, factory)[CydaTiaViewModel::class.java]
    }

    /**
     * Registers the behaviors that setContentVisible later looks up; if either is missing, its
     * lookup finds nothing and that step is skipped.
     */
    override fun onInitialize() {
        behaviors.apply {
            addEmptyState()
            addLoadingBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * Reports the screen under a fixed name each time BaseFragment signals that the fragment is
     * visible.
     */
    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen("trips_dashboard")
    }

    /**
     * Data state: hides the empty state and turns loading off.
     */
    fun onDisplayData() {
        setContentVisible(false)
    }

    /**
     * isProgress true switches the loading behavior on and passes false to setErrorVisibility for
     * both the list and the header; false does the reverse. The empty state is hidden in both
     * cases.
     */
    internal fun setContentVisible(isProgress: Boolean) {
        // Behaviors are matched by their exact class, not by subtype
        (behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
            ?.hideEmptyState()
        recyclerView.setErrorVisibility(!isProgress)
        headerBackground.setErrorVisibility(!isProgress)
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(isProgress, false)
    }

    /**
     * Lazy, so it is created once per fragment and only after itemListener, declared below, has
     * been initialized. It outlives each view, which is why the binding cleanup detaches it.
     */
    internal val adapter: CydaTiaAdapter by lazy {
        CydaTiaAdapter(itemListener)
    }

    private val itemListener = object : CydaTiaInteractionListener() {

        // Acts only when an in-app browser URL is present: iabRouteBuilder turns it into a route,
        // which is opened with a null second argument. A null URL makes the click do nothing.
        override fun onCtaClicked(deeplink: String?, iabbUrl: String?) {
            if (iabbUrl != null) {
                viewModel.navigator.openInAppBrowser(
                    viewModel.iabRouteBuilder.buildIab(url = iabbUrl),
                    null
                )
            }
        }

        override fun onTileTargetClicked(target: String) {
            val uri = Uri.parse(target)
            val analytics = viewModel.analytics
            analytics.extraParams = mapOf("dashboardElement" to (uri.host ?: ""))
            analytics.trackEvent(AnalyticsEvents.TRIP_DASHBOARD_ELEMENT)
            viewModel.navigator.openUri(uri)
        }

        // Removes the model from a copy of the current list and assigns the copy back; for [A, B,
        // C], acting on B gives [A, C]. MutableList.remove drops only the first equal element, and
        // a null current list stays null.
        override fun onModelAction(model: BaseViewModel) {
            val models = viewModel.viewModelsSource.value?.toMutableList()
            models?.remove(model)
            viewModel.viewModelsSource.value = models
        }

        override fun onTargetOpened(target: String) {
            viewModel.navigator.openUrl(target)
        }

        // Records the header as the source before opening the trip switcher with false.
        override fun onSwitcherClicked() {
            viewModel.analytics.trackTripSwitch(TripSwitcherSource.HEADER_TRIP_SWITCHER)
            viewModel.navigator.openTripSwitcher(false)
        }
    }

    override fun onResume() {
        super.onResume()
        val dashboardWidgets = viewModel.viewModelsSource.value
        // No refresh while the list is null or empty, as on a resume before the dashboard has
        // loaded.
        if (dashboardWidgets.isNullOrEmpty()) {
            return
        }
        val dependencies = viewModel.dependencies
        // Fetches the TRIP screen's opt-in status, has the view model map it, and delivers it on
        // the view model's schedulers. An error reaches the empty callback, so
        // onNotificationBannerLoaded is not called and the banner stays as it was.
        viewModel.addDisposable(
            dependencies.notificationBannerHandler
                .fetchOptInStatus(NotificationOptInEntity.ScreenId.TRIP, dependencies.zeroTimestampPredicate)
                .map { viewModel.mapNotificationBanner(it) }
                .applySchedulers(viewModel.schedulerProvider)
                .subscribe({ viewModel.onNotificationBannerLoaded(it) }, { })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two columns on phones and four on tablets; CydaTiaSpanSizeLookup receives the fragment
        // to size each item's span.
        val layoutManager = GridLayoutManager(
            requireContext(),
            if (requireContext().isTabletDevice()) {
                TABLET_SPAN_COUNT
            } else {
                PHONE_SPAN_COUNT
            }
        ).apply {
            spanSizeLookup = CydaTiaSpanSizeLookup(this@CydaTiaFragment)
        }
        recyclerView.setupRecyclerView(
            layoutManagerFactory = {
                layoutManager
            },
            adapterFactory = {
                adapter
            }
        )
        // All three streams share FragmentObserver, whose type selects the handling: 0 for screen
        // state, 1 for the item list and 2 for the header image URL from title. They are bound to
        // viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.screenState.observe(
            viewLifecycleOwner,
            FragmentObserver(fragment = this, type = 0)
        )
        viewModel.combinedViewModels.observe(
            viewLifecycleOwner,
            FragmentObserver(fragment = this, type = 1)
        )
        viewModel.title.observe(
            viewLifecycleOwner,
            FragmentObserver(fragment = this, type = 2)
        )
        // Started only after the observers are attached.
        viewModel.loadDashboard()
    }

    /**
     * Sets the header image's accessibility description before the fragment starts.
     */
    override fun onPreStart() {
        headerBackground.setContentDescriptionRes(R.string.trip_dashboard_top_image)
    }

    @ColorRes
    override fun getThemeColor(): Int = R.color.status_bar_scrim_translucent_light

    /**
     * The cleanup lambda runs when the binding is torn down. It clears the list's adapter, so the
     * fragment-scoped adapter no longer holds an observer for the destroyed view.
     */
    private val binding by viewBinding(TripDashboardFragmentBinding::bind) {
        recyclerView.adapter = null
    }

    internal companion object {
        /**
         * Column counts chosen in onViewCreated.
         */
        private const val PHONE_SPAN_COUNT = 2
        private const val TABLET_SPAN_COUNT = 4
    }
}

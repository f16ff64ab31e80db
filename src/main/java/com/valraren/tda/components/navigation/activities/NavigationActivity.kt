/*
 * Hosts the app's bottom-navigation screen: it inflates and checks the layout by hand, keeps four
 * tab stacks (highlights, search, trips, account) in a FragmentNavigator2, and saves and restores
 * those stacks through the instance-state bundle. Incoming intents are handled on first creation
 * and on every new intent: location opt-in links ask for permissions, and other links record
 * campaign analytics and look up a booking before a completion action runs. Each start subscribes
 * to logout reasons, soft-update, booking-change and web-event streams, dynamic links and
 * guide-online work, mostly into one CompositeDisposable that each stop clears. Collaborators
 * built with `this` call back through the implemented interfaces to clear stacks, switch tabs,
 * show or hide the bottom bar and badge, or show dialogs.
 */
package com.valraren.tda.components.navigation.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.braze.Braze
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.activities.LauncherHelperFactory
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.events.logout.LogoutManagerFactory
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay
import com.valraren.tda.landetec.events.logout.LogoutView
import com.valraren.tda.landetec.extensions.DispatchRunnable
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.utils.CrashlyticsLoggers
import com.valraren.tda.components.account.repository.CachedBookingFunction
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistDispatchFunction
import com.valraren.tda.components.contentcards.interactors.ContentCardInteractor
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.messages.guideonline.GuideOnlineLifecycle
import com.valraren.tda.components.messages.guideonline.GuideOnlineLifecycleImpl
import com.valraren.tda.components.messages.guideonline.GuideOnlineProvider
import com.valraren.tda.components.messages.notifications.TimsNotificationHandler
import com.valraren.tda.components.navigation.navigation.DeepLinkHandler
import com.valraren.tda.components.navigation.navigation.FragmentNavigator
import com.valraren.tda.components.navigation.navigation.FragmentNavigator2
import com.valraren.tda.components.navigation.navigation.FragmentDescriptor
import com.valraren.tda.components.navigation.navigation.NavigationCallback
import com.valraren.tda.components.navigation.navigation.NavigationFragmentFactory
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.components.navigation.navigation.NavigationOptions
import com.valraren.tda.components.navigation.viewmodels.NavigationViewModel
import com.valraren.tda.components.navigation.viewmodels.NavigationViewModelFactory
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.AccountType
import com.valraren.utils.DeviceInfoProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.CountdownComponents
import app.countdown.booking.CountdownWidgetUpdaterFactory
import app.countdown.booking.CountdownActions
import app.di2.RepositoryModule
import app.contentcards.ContentCardMapper
import app.dispatch5.DefaultDispatcherProvider
import app.provider.RepositoryProvider
import com.valraren.tda.data.auth.BookingProviderFactory
import app.notification.ContextNotificationCanceller
import databinding.ActivityNavigationBinding
import app.mapping2.MappingFunction
import dialogmodels.DialogModel
import dialogproviders.DialogModule
import dialogs.DialogManager
import errordialogs.ErrorDialogModel
import app.di4.AuthModule
import app.network3.NetworkViewModel
import notifications.NotificationModule
import androidx.core.app.NotificationManagerCompat
import app.session.SessionAnalyticsTracker
import app.session.SessionDependencies
import app.remoteconfig.RemoteConfigModule
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.updates.UpdateRelay
import app.navigation.tabs.MarketNavigationTabs
import app.navigation.tabs.NavigationTabSelection
import app.listener.ToggleListener
import app.context.ALContextWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Most collaborators are lazy, so each is built on first use rather than at construction; several
 * receive this activity as their callback target, which is why it implements all these interfaces.
 */
class NavigationActivity : AppCompatActivity(),
    NavigationHost,
    NavigationCallback,
    LogoutView,
    CountdownActions,
    ToggleListener {

    /**
     * First read by setContentView in onCreate; createBinding throws if the layout lacks a
     * required view, so the activity cannot start with a partial layout.
     */
    val binding by lazy(::createBinding)

    /**
     * Supplies the schedulers for the deep-link work in handleIntentData; the other presenters get
     * their own DefaultSchedulerProvider instances.
     */
    val schedulerProvider = DefaultSchedulerProvider()
    /**
     * Holds each tab's fragment stack (fragmentStacks) and currentTabId; it can be created first
     * by onRestoreInstanceState, onBackPressed or a callback, whichever runs first.
     */
    val navigationController by lazy(::createNavigationController)
    /**
     * handleIntentData reads its strings, analytics and accountRepository; it is given this
     * activity as one of its collaborators.
     */
    val navigationPresenter by lazy(::createNavigationPresenter)
    /**
     * Shared by the onStart subscriptions, handleIntentData and guideOnlineHandler.bind; onStop
     * clears it, so deep-link work that is still running when the activity stops is disposed with
     * the rest.
     */
    val disposables = CompositeDisposable()
    /**
     * This activity is passed as both arguments; onStop clears the manager's own disposables,
     * which creates the manager if nothing touched it before.
     */
    val logoutEvents by lazy { LogoutManagerFactory.createLogoutManager(this, this) }
    internal val bookingEventsPresenter by lazy(::createCountdownPresenter)
    val guideOnlineHandler by lazy(::createGuideOnlineHandler)
    internal val networkViewModel by lazy(::createViewModel)
    /**
     * Installed on the bottom navigation view by assignListener, so tab taps go through it.
     */
    val navigationListener = ActionHandler(this, 28)
    val permissionsManager by lazy(::createPermissionManager)

    /**
     * The bottom navigation view's first child is expected to be its menu view; the cast fails if
     * the widget's internal layout differs.
     */
    val menuView by lazy { binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView }
    /**
     * Zero-based position 2, i.e. the third item view in the menu; onToggled attaches the badge
     * here.
     */
    val badgeContainer by lazy { menuView.getChildAt(2) as BottomNavigationItemView }
    /**
     * Inflated once on first toggle and then moved in and out of badgeContainer, never inflated
     * again.
     */
    val badge: View by lazy { createBadgeView() }

    val webEvents by lazy { AccountEvents.eventSource }
    val accountEventsSource by lazy { AccountEvents.eventSink }
    val market by lazy { ServiceLocator.getMarket() }
    val stringProvider by lazy { ResourceHolder.getStringProvider() }
    val dialogManager by lazy { DialogManager }
    val dialogBuilder by lazy { DialogModule.provideDialogPresenter() }
    /**
     * Registered as a lifecycle observer in onCreate and asked to sync notification state on every
     * onStart.
     */
    val timsNotificationHandler by lazy(::createTimsNotificationHandler)
    val notificationManager by lazy { NotificationManagerCompat.from(this) }
    val analytics by lazy { AnalyticsHelper() }

    /**
     * Its updateRelay is observed only between onStart and onStop.
     */
    val softUpdate by lazy { UpdateRelay() }
    val authProvider by lazy(::createAuthProvider)

    /**
     * Registered in onStart as the success listener for the dynamic link found in the current
     * intent.
     */
    val deepLinkListener by lazy {
        DeepLinkHandler(
            ActivityUriResolver(this),
            UriViewLauncher(this)
        )
    }
    val dynamicLinks by lazy { FirebaseDynamicLinks.getInstance() }
    /**
     * handleDeepLink asks it whether the country prompt is pending and whether the link should be
     * handed to the app router.
     */
    val appConfig by lazy { LauncherHelperFactory.createLauncherHelper() }
    val routeFactory by lazy { RouteFactoryModule.createRouteFactory() }
    /**
     * The factory producer, with its interactor and content-card source, runs on the first access
     * in each activity instance; the factory only creates a view model when none survives in the
     * store, e.g. after a rotation.
     */
    val navigationViewModel by viewModels<NavigationViewModel> {
        NavigationViewModelFactory(
            contentCardInteractor = ContentCardInteractor(
                ContentCardMapper(),
                RepositoryProvider.repository,
                DefaultDispatcherProvider()
            ),
            brazeContentCardObserver = TdaApplication.brazeHelper
                .createContentCardSource(ContextHolder.contextProvider.getContext())
        )
    }

    /**
     * Does by hand what a generated binding does: each required child is checked in turn and
     * missingId tracks the one being checked, so a missing navigation_host throws "Missing
     * required view with ID" naming navigation_host. snackbarPosition must exist but is not kept
     * in the binding, and the root must be a CoordinatorLayout or the cast throws.
     */
    @SuppressLint("InflateParams")
    private fun createBinding(): ActivityNavigationBinding {
        val view = layoutInflater.inflate(R.layout.activity_navigation, null, false)
        var missingId = R.id.bottom_navigation_view
        val bottomNavigationView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation_view)
        if (bottomNavigationView != null) {
            val root = view as CoordinatorLayout
            missingId = R.id.navigation_host
            val navigationHost = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.navigation_host)
            if (navigationHost != null) {
                missingId = R.id.snackbarPosition
                if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.snackbarPosition) != null) {
                    return ActivityNavigationBinding(root, bottomNavigationView, navigationHost)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The navigator runs fragment transactions on supportFragmentManager, the tab selection
     * depends on the market, and the factory turns identifiers into fragment descriptors. This
     * activity is the host, so the controller can call back into it.
     */
    private fun createNavigationController(): FragmentNavigator2 {
        val navigator = FragmentNavigator(supportFragmentManager)
        val tabSelection = NavigationTabSelection(
            provider = MarketNavigationTabs(ServiceLocator.getMarket())
        )

        val fragmentFactory = NavigationFragmentFactory(
            stringProvider = ResourceHolder.getStringProvider(),
            marketProvider = ServiceLocator.getMarket(),
            iabRouter = IabRoutingModule.provideIabNavigator(),
            featureFlags = AuthModule.provideBrazeRepository(),
            featureConfig = RemoteConfigModule.createStore()
        )

        return FragmentNavigator2(
            host = this,
            fragmentTransactor = navigator,
            tabRepository = tabSelection,
            descriptorResolver = fragmentFactory,
            stringProvider = ResourceHolder.getStringProvider()
        )
    }

    /**
     * Built on first access in handleIntentData; the same PermissionHelper type is also created
     * separately for permissionsManager, so the two hold distinct instances.
     */
    private fun createNavigationPresenter(): SessionDependencies {
        return SessionDependencies(
            SessionAnalyticsTracker(),
            BookingProviderFactory.createBookingProvider(),
            RepositoryModule.provideAccountService(),
            this,
            ResourceHolder.getStringProvider(),
            PermissionHelper(AuthModule.providePreferenceStore())
        )
    }

    /**
     * This activity fills two constructor roles, matching its CountdownActions implementation.
     */
    private fun createCountdownPresenter(): CountdownComponents {
        return CountdownComponents(
            this,
            ContextNotificationCanceller(ContextHolder.getContextProvider()),
            this,
            DefaultSchedulerProvider(),
            CountdownWidgetUpdaterFactory.createUpdater()
        )
    }

    /**
     * bind and clear are called in onStart and onStop, so its work only runs while the activity is
     * started.
     */
    private fun createGuideOnlineHandler(): GuideOnlineLifecycle {
        return GuideOnlineLifecycleImpl(
            this,
            GuideOnlineProvider.provideObserver(),
            DefaultSchedulerProvider(),
            CrashReporterProvider.getCrashReporter()
        )
    }

    /**
     * Scoped to this activity's ViewModelStore, so the same instance, and its state LiveData,
     * survives configuration changes.
     */
    private fun createViewModel(): NetworkViewModel {
        return ViewModelProvider(this)[NetworkViewModel::class.java]
    }

    private fun createPermissionManager(): PermissionHelper {
        return PermissionHelper(AuthModule.providePreferenceStore())
    }

    /**
     * Inflated with badgeContainer only as the source of layout params (attachToRoot false), so
     * the badge is not visible until onToggled adds it.
     */
    private fun createBadgeView(): View {
        return LayoutInflater.from(this)
            .inflate(R.layout.notification_badge_red, badgeContainer, false)
            .apply {
                tag = "badge"
            }
    }

    private fun createTimsNotificationHandler(): TimsNotificationHandler {
        return NotificationModule.timsNotificationHandler()
    }

    private fun createAuthProvider(): CrashReporter {
        return CrashReporterProvider.getCrashReporter()
    }

    /**
     * An IllegalStateException from the framework's restore step is logged together with the saved
     * bundle's contents and then rethrown, so the crash still happens but carries that context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (ex: IllegalStateException) {
            CrashlyticsLoggers.logMessage(savedInstanceState.toString())
            throw ex
        }

        // Phones are locked to portrait; tablets keep whatever orientation the system allows.
        if (!DeviceInfoProvider.getDeviceInfo().isTablet(this)) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        // First access of binding, so the layout is inflated and validated here.
        setContentView(binding.root)
        // Lets content draw behind the system bars while keeping insets stable when they show or
        // hide.
        @Suppress("DEPRECATION")
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Titles, the account icon and the tab listener are set before any intent is handled, so
        // navigation triggered by the intent sees a fully prepared bottom bar.
        updateMenuTitles()
        updateAccountTabIcon()
        assignListener()

        // Skipped when recreated from saved state: the stacks come back through
        // onRestoreInstanceState instead, and the same deep link is not replayed.
        if (savedInstanceState == null) {
            handleIntentData()
        }
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        networkViewModel.state.observe(this, DispatchingObserver(this, 26))
        // The handler receives lifecycle events itself; onStart also calls it directly for the
        // notification sync.
        lifecycle.addObserver(timsNotificationHandler)
        val viewModel = navigationViewModel
        // Each new content-card list from the Braze source is passed to the view model's
        // updateContentCards.
        val contentCardsDisposable = viewModel.brazeContentCardObserver.getContentCards()
            .subscribe(viewModel::updateContentCards)
        // Held by the view model's disposables, not the activity's, so onStop does not cancel it;
        // removed, and so disposed, when this activity is destroyed.
        viewModel.disposables.add(contentCardsDisposable)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) viewModel.disposables.remove(contentCardsDisposable)
        })
    }

    /**
     * setIntent comes before handling because handleIntentData and handleDeepLink read `intent`;
     * without it they would still see the intent the activity was first started with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntentData()
    }

    /**
     * A finished navigation is treated like a back press and delegated to the controller.
     */
    override fun onNavigated() {
        navigationController.handleBack()
    }

    /**
     * Only the request codes below are handled here: 1408 is consumed with no action, and any
     * other unknown code is passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1232) {
            // playback failed: tell the user with an error dialog
            if (resultCode == 2321) {
                val errorDialog = ErrorDialogModel(
                    context = this,
                    onButtonClick = ClickDispatcher(this, 12),
                    message = stringProvider.getString(R.string.video_player_error),
                    buttonText = stringProvider.getString(R.string.core_error_ok)
                )
                // The model must be set before show, which displays the dialog currently held by
                // the manager.
                dialogManager.setDialog(errorDialog)
                dialogManager.show()
            }
        } else if (requestCode == 1567) {
            // Posting defers the runnable to a later pass of the main loop instead of running it
            // inside the result callback.
            Handler(Looper.getMainLooper()).post(NavigationRunnable(this, 0))
        } else if (requestCode != 1408) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The results are wrapped with an empty array in the second slot. The first lambda asks Braze
     * to initialise location, the second does nothing, and the third always returns false.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionsData = PermissionHelper.PermissionsData(
            requestCode,
            emptyArray(),
            permissions,
            grantResults
        )
        permissionsManager.handlePermissionResult(
            permissionsData,
            { Braze.getInstance(this).requestLocationInitialization() },
            {},
            { false }
        )
    }

    /**
     * Reads the keys onSaveInstanceState wrote; a missing stack becomes an empty list and a
     * missing tab id becomes -1. For example, a bundle without "nav_stack_trips" leaves the trips
     * tab with an empty stack. The framework calls this after onStart, so these stacks replace
     * whatever the controller held until then.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val selectedTabId = savedInstanceState.getInt("selected_bottom_nav_tab_id", -1)
        val tab1 = savedInstanceState.getParcelableArrayList<FragmentDescriptor.StandardFragment>("nav_stack_highlights") ?: arrayListOf()
        val tab2 = savedInstanceState.getParcelableArrayList<FragmentDescriptor.StandardFragment>("nav_stack_search") ?: arrayListOf()
        val tab3 = savedInstanceState.getParcelableArrayList<FragmentDescriptor.StandardFragment>("nav_stack_trips") ?: arrayListOf()
        val tab4 = savedInstanceState.getParcelableArrayList<FragmentDescriptor.StandardFragment>("nav_stack_account") ?: arrayListOf()
        navigationController.fragmentStacks.put(R.id.tabHighlights, tab1)
        navigationController.fragmentStacks.put(R.id.tabSearch, tab2)
        navigationController.fragmentStacks.put(R.id.tabTrips, tab3)
        navigationController.fragmentStacks.put(R.id.tabAccount, tab4)
        navigationController.currentTabId = selectedTabId
    }

    /**
     * Each `!!` requires fragmentStacks to contain an entry for all four tab ids, or saving
     * throws. The lists are copied into ArrayList because putParcelableArrayList accepts no other
     * list type, and the soft-update flag is always written as false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_bottom_nav_tab_id", binding.bottomNavigationView.selectedItemId)
        val tabSelection = navigationController.fragmentStacks
        outState.putParcelableArrayList("nav_stack_highlights", ArrayList(tabSelection[R.id.tabHighlights]!!))
        outState.putParcelableArrayList("nav_stack_search", ArrayList(tabSelection[R.id.tabSearch]!!))
        outState.putParcelableArrayList("nav_stack_trips", ArrayList(tabSelection[R.id.tabTrips]!!))
        outState.putParcelableArrayList("nav_stack_account", ArrayList(tabSelection[R.id.tabAccount]!!))
        outState.putBoolean("soft_update_already_dismissed", false)
    }

    /**
     * Each subscription made here goes into disposables, so onStop disposes all of them and the
     * next onStart subscribes afresh.
     */
    override fun onStart() {
        super.onStart()

        // With debounce, a reason is delivered only after no newer one has arrived for
        // debounceMillis. If the resource were 300, two reasons 100 ms apart would yield only the
        // second, 300 ms after it arrived.
        val debounceMillis = resources.getInteger(R.integer.standard_debounce).toLong()
        val loginError = LogoutReasonRelay.logoutReasons
            .debounce(debounceMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NavigationEventConsumer(this, 3))
        disposables.add(loginError)

        // The relay is converted to a Flowable with BackpressureStrategy.DROP and back to an
        // Observable, then delivered on the main thread like the other streams.
        val onUpdate = softUpdate.updateRelay
            .toFlowable(BackpressureStrategy.DROP)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NavigationEventConsumer(this, 1))
        disposables.add(onUpdate)

        val bookingUpdate = BookingChangeBus.observeChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NavigationEventConsumer(this, 2))
        disposables.add(bookingUpdate)

        // Accessibility descriptions are reapplied on every start from the current string
        // provider.
        setTabContentDescriptions(R.id.tabHighlights, R.string.tab_highlights_text, R.string.tab_highlights_icon)
        setTabContentDescriptions(R.id.tabSearch, R.string.tab_search_text, R.string.tab_search_icon)
        setTabContentDescriptions(R.id.tabTrips, R.string.tab_trips_text, R.string.tab_trips_icon)
        setTabContentDescriptions(R.id.tabAccount, R.string.tab_preferences_text, R.string.tab_preferences_icon)

        val webEventsFlowable = webEvents.getEvents()
        val webEventsDisposable = webEventsFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NavigationEventConsumer(this, 0))
        disposables.add(webEventsDisposable)

        // A listener registered with an activity is removed by the Tasks API when the activity
        // stops, so a late result cannot reach a stopped screen.
        dynamicLinks.getDynamicLink(intent).addOnSuccessListener(this, deepLinkListener)
        // Its subscriptions go into the shared composite, so the clear in onStop ends them as
        // well.
        guideOnlineHandler.bind(disposables)

        // sync the notification settings with the current system permission state
        val handler = timsNotificationHandler
        // The system setting is read once per start and decides which mapping is written back:
        // enabled registers the current reservation, disabled unregisters every stored status.
        val syncNotificationStatus = if (handler.notificationManager.areNotificationsEnabled()) {
            handler.syncNotifications(1)
        } else {
            handler.syncNotifications(2)
        }
        // Added to the handler's own disposables, not the activity's, so onStop does not cancel
        // the sync.
        handler.disposables.add(syncNotificationStatus.subscribeCompletableWithScheduler(handler.schedulers))

        // contextData is replaced, not merged, right before the event is tracked, so the event is
        // tracked with only the notification status.
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        analytics.contextData = mapOf("notificationStatus" to if (notificationsEnabled) "enabled" else "disabled")
        analytics.trackEvent(AnalyticsEvents.NOTIFICATION_STATUS)
    }

    /**
     * clear disposes every subscription but keeps each composite usable, so the next onStart can
     * add new ones.
     */
    override fun onStop() {
        super.onStop()
        disposables.clear()
        guideOnlineHandler.clear()
        logoutEvents.disposables.clear()
    }

    /**
     * newBase must not be null or `!!` throws. The locale is applied before wrapping, so resources
     * read through this activity follow the configured locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        val localeManager = ConfigHolder.localeConfig
        val newContext = localeManager.applyLocale(newBase!!)
        super.attachBaseContext(ALContextWrapper(newContext))
    }

    /**
     * The link is checked in three stages. While the country prompt is pending, any host except
     * the three selection menus is opened externally and true is returned; a null uri has a null
     * host and takes that path too. Next, links meant for the app router are opened there.
     * Otherwise the host is the fragment identifier and the intent extras steer navigateTo, whose
     * result is returned; a null host returns false.
     */
    fun handleDeepLink(uri: Uri?): Boolean {
        if (appConfig.needsCountryPrompt()) {
            // only the one-app selection menus stay in the app, every other host is opened externally
            when (uri?.host) {
                appConfig.stringProvider.getString(R.string.module_config_one_app_selection),
                appConfig.stringProvider.getString(R.string.module_config_one_app_country_menu),
                appConfig.stringProvider.getString(R.string.module_config_one_app_language_menu) -> Unit
                else -> {
                    routeFactory.openExternalUri(uri)
                    return true
                }
            }
        }

        if (appConfig.shouldNavigateToApp()) {
            routeFactory.openUri(uri)
            // Calls AppCompatActivity's back handling directly, skipping this class's override,
            // which would only delegate to the navigation controller.
            super.onBackPressed()
            return true
        }

        val destination = uri?.host
        // Defaults when the extras are absent: tab -1, no pop, keep the selected tab, no stack
        // clearing, and external, so checkSelected ends up false.
        val bottomNavigationSectionId = intent.getIntExtra("bottom_navigation_section_id", -1)
        val isPopLastFragment = intent.getBooleanExtra("pop_last_fragment", false)
        val keepCurrentlySelected = intent.getBooleanExtra("keep_currently_selected_tab", true)
        val clearStackForDestinationTab = intent.getBooleanExtra("clear_stack_for_destination_tab", false)
        val externalLink = intent.getBooleanExtra("is_external_deep_link", true)
        return if (destination != null) {
            navigationController.navigateTo(
                fragmentIdentifier = destination,
                tabId = bottomNavigationSectionId,
                popTopFirst = isPopLastFragment,
                useCurrentTab = keepCurrentlySelected,
                clearTab = clearStackForDestinationTab,
                intentData = uri.toString(),
                options = NavigationOptions.ClearTop,
                checkSelected = !externalLink
            )
        } else {
            false
        }
    }

    /**
     * The account title depends on the market: GIGYA with both account and login enabled gets
     * customer_account_tab_title, and GIGYA with login disabled, or any other account type, gets
     * gn_tab4_label. Unlike updateAccountTabIcon, USER_CENTRIC does not get the account variant
     * here.
     */
    fun updateMenuTitles() {
        binding.bottomNavigationView.menu.apply {
            findItem(R.id.tabHighlights).title = getStringResource(R.string.gn_tab1_label)
            findItem(R.id.tabSearch).title = getStringResource(R.string.gn_tab2_label)
            findItem(R.id.tabTrips).title = getStringResource(R.string.gn_tab3_label)
            findItem(R.id.tabAccount).title = stringProvider.getString(
                when (market.accountType) {
                    AccountType.GIGYA -> {
                        if (market.isAccountDisabled() || market.isLoginDisabled()) {
                            R.string.gn_tab4_label
                        } else {
                            R.string.customer_account_tab_title
                        }
                    }
                    else -> R.string.gn_tab4_label
                }
            )
        }
    }

    /**
     * Either asks for location permissions, whose result arrives in onRequestPermissionsResult
     * under request code 680, or runs the deep-link chain. Because the chain ends in
     * onErrorComplete, any failed booking lookup still completes, and the completion action runs
     * unless the subscription was disposed first, for instance by onStop.
     */
    fun handleIntentData() {
        val deepLink = intent.data
        val presenter = navigationPresenter
        if (deepLink?.host == presenter.strings.getString(R.string.braze_system_location_opt_in)) {
            val permissions = PermissionHelper.locationPermissions
            val deniedPermissions = permissions.filter {
                ContextCompat.checkSelfPermission(this, it) == PERMISSION_DENIED
            }
            requestPermissions(permissions, 680)
        } else {
            val deepLinkLogin = if (deepLink == null) {
                Completable.complete()
            } else {
                val utmCampaign = deepLink.getQueryParameter("utm_campaign")
                // Tracked only for a non-empty utm_campaign; a missing source or medium is sent as
                // an empty string.
                if (!utmCampaign.isNullOrEmpty()) {
                    val utmSource = deepLink.getQueryParameter("utm_source")
                    val utmMedium = deepLink.getQueryParameter("utm_medium")
                    presenter.analytics.trackAction(
                        "campaign_details",
                        mapOf(
                            "utm_source" to (utmSource ?: ""),
                            "utm_campaign" to utmCampaign,
                            "utm_medium" to (utmMedium ?: ""),
                            "firebase_command_name" to "logevent"
                        )
                    )
                }
                val campaign = deepLink.getQueryParameter("campaign")
                // contextData is replaced with just the campaign name before DEEPLINK_CAMPAIGN is
                // tracked.
                if (!campaign.isNullOrEmpty()) {
                    presenter.analytics.contextData = mapOf("campaignName" to campaign)
                    presenter.analytics.trackEvent(AnalyticsEvents.DEEPLINK_CAMPAIGN)
                }
                val bookingRef = deepLink.getQueryParameter("bookingRef")
                // bookingRef wins over the GARDA_ID/BOOKING_REF pair. Either booking is looked up
                // as the app holds it, else at the backend (and stored); a failed bookingRef lookup
                // falls back to the cached booking for the same reference.
                val repository = presenter.accountRepository
                val bookingIdentifier: Single<BookingIdentifier> = if (bookingRef != null) {
                    // The reference is passed in both identifier slots. An empty bookings list
                    // makes first() throw inside map, which Rx turns into an error, so that case
                    // also reaches the cached fallback; a null bookings list gives a null
                    // reservation code instead.
                    repository.getBooking(bookingRef, bookingRef, false)
                        .map { BookingIdentifier.create(bookingRef, it.garda?.bookings?.first()?.reservationCode) }
                        .onErrorResumeNext { CachedBookingFunction(repository, bookingRef).apply(it) as Single<BookingIdentifier> }
                } else {
                    // Both query parameters are required; if either is missing, the chain starts
                    // with an error that onErrorComplete later swallows.
                    val gardaId = deepLink.getQueryParameter("GARDA_ID")
                    val reservationCode = deepLink.getQueryParameter("BOOKING_REF")
                    if (gardaId != null && reservationCode != null) {
                        repository.getBooking(gardaId, reservationCode, false)
                            .map { BookingIdentifier(gardaId, reservationCode) }
                    } else {
                        Single.error(IllegalStateException("Booking reference or reservation code are null"))
                    }
                }
                // The mapped value is only used for its side effects in doOnSuccess; ignoreElement
                // drops it so that only completion matters downstream.
                bookingIdentifier
                    .flatMap { MappingFunction(presenter, 8).apply(it) as Single<Any> }
                    .doOnSuccess(ChecklistDispatchFunction(presenter, 0))
                    .ignoreElement()
                    .onErrorComplete()
            }
            // Errors are logged through the crash reporter, and the work runs on the provider's
            // schedulers; the action passed to subscribe runs on completion and receives this
            // activity and the deep link.
            val deepLinkDisposable = deepLinkLogin
                .logCompletableErrors(authProvider)
                .applyCompletableSchedulers(schedulerProvider)
                .subscribe(DispatchRunnable(this, deepLink, 15))
            disposables.add(deepLinkDisposable)
        }
    }

    /**
     * A tab id absent from the bottom bar is ignored by the safe call, but a present item must
     * contain all three Material label and icon views, or the non-null lookups fail.
     */
    fun setTabContentDescriptions(@IdRes viewId: Int, @StringRes titleId: Int, @StringRes iconId: Int) {
        binding.bottomNavigationView.findViewById<BottomNavigationItemView?>(viewId)?.run {
            findViewById<TextView>(R.id.navigation_bar_item_small_label_view)
                .contentDescription = getStringResource(titleId)
            findViewById<TextView>(R.id.navigation_bar_item_large_label_view)
                .contentDescription = getStringResource(titleId)
            findViewById<ImageView>(R.id.navigation_bar_item_icon_view)
                .contentDescription = getStringResource(iconId)
        }
    }

    /**
     * GIGYA and USER_CENTRIC with account and login enabled get the account selector; every other
     * case, including those types with login disabled, gets the settings selector.
     */
    fun updateAccountTabIcon() {
        binding.bottomNavigationView.menu.findItem(R.id.tabAccount)?.run {
            icon = AppCompatResources.getDrawable(
                this@NavigationActivity,
                when (market.accountType) {
                    AccountType.GIGYA, AccountType.USER_CENTRIC -> {
                        if (market.isAccountDisabled() || market.isLoginDisabled()) {
                            R.drawable.selector_bottom_nav_settings_icon
                        } else {
                            R.drawable.selector_bottom_nav_account_icon
                        }
                    }
                    else -> R.drawable.selector_bottom_nav_settings_icon
                }
            )
        }
    }

    companion object {
        /**
         * Index of the tab shown when no other tab is asked for.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Goes straight to the framework's back handling, which the override below never does.
     */
    override fun exitApp() {
        super.onBackPressed()
    }

    /**
     * Both this and onStarted empty every tab stack without selecting a tab.
     */
    override fun clearBackStack() {
        navigationController.clearAllTabs()
    }

    override fun onStarted() {
        navigationController.clearAllTabs()
    }

    /**
     * Only marks the menu item checked; an unknown id is ignored.
     */
    override fun selectTab(@IdRes tabIndex: Int) {
        binding.bottomNavigationView.menu.findItem(tabIndex)?.run {
            isChecked = true
        }
    }

    /**
     * A View can have only one parent and addView throws if it already has one, so the badge is
     * detached from any item view first. Removing a badge that is not attached does nothing.
     */
    override fun onToggled(isBadgeShown: Boolean) {
        if (isBadgeShown) {
            // remove badge view from its current parent
            ((badge.parent) as? BottomNavigationItemView)?.removeView(badge)
            badgeContainer.addView(badge)
        } else {
            // remove badge view from the tab that shows it
            badgeContainer.removeView(badge)
        }
    }

    /**
     * Reassigning layoutParams makes the view lay out again with the new margin; changing the
     * params object alone would not.
     */
    fun setContentBottomMargin(bottomMargin: Int) {
        with(binding) {
            val params = navigationHost.layoutParams as CoordinatorLayout.LayoutParams
            params.bottomMargin = bottomMargin
            navigationHost.layoutParams = params
        }
    }

    fun getStringResource(@StringRes id: Int): String {
        return stringProvider.getString(id)
    }

    /**
     * Tab taps from the bottom bar are routed to navigationListener.
     */
    private fun assignListener() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener)
    }

    /**
     * super is never called, so back never finishes the activity on its own; finishing goes
     * through exitApp.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Every back press goes to the controller, which decides whether to pop a stack or switch
        // tabs.
        navigationController.handleBack()
    }

    /**
     * Refreshes both the account title and icon, and resets only the account tab's stack.
     */
    override fun onHidden() {
        updateMenuTitles()
        updateAccountTabIcon()
        navigationController.clearStacks(
            listOf(
                navigationController.tabRepository.accountTab,
            )
        )
    }

    /**
     * Refreshes titles but not the icon, resets the home, account and trips stacks, then moves to
     * the account tab, so it opens from a fresh stack.
     */
    override fun onShown() {
        updateMenuTitles()

        navigationController.clearStacks(
            listOf(
                navigationController.tabRepository.homeTab2,
                navigationController.tabRepository.accountTab,
                navigationController.tabRepository.tripsTab2,
            )
        )
        navigationController.switchTab(R.id.tabAccount)
    }

    /**
     * Resets the home, account and search stacks without switching tab.
     */
    override fun onStopped() {
        navigationController.clearStacks(
            listOf(
                navigationController.tabRepository.homeTab2,
                navigationController.tabRepository.accountTab,
                navigationController.tabRepository.searchTab2,
            )
        )
    }

    /**
     * The content margin follows the bar: the dimen_56 size keeps content above a visible bar, and
     * zero lets content use the freed space when the bar is hidden.
     */
    override fun setBottomBarVisible(visible: Boolean) {
        with(binding) {
            if (visible) {
                bottomNavigationView.show()
                setContentBottomMargin(resources.getDimensionPixelSize(R.dimen.dimen_56))
            } else {
                bottomNavigationView.hide()
                setContentBottomMargin(resources.getDimensionPixelSize(R.dimen.dimen_0))
            }
        }
    }

    /**
     * Clears all stacks before switching, so the tab selected from tabRepository.selectedIndex
     * starts from an empty stack.
     */
    override fun onLogoutStarted() {
        navigationController.run {
            clearAllTabs()
            switchTab(tabRepository.selectedIndex)
        }
    }

    /**
     * Shows the forced-logout dialog with no icon; its positive action moves to the account tab,
     * and the secondary button is given no action here.
     */
    override fun onDeauthorized() {
        val presenter = dialogBuilder
        presenter.setDialog(
            DialogModel(
                iconResId = null,
                headerResId = R.string.account_logout_forced_popup_title,
                messageResId = R.string.account_logout_forced_popup_body,
                primaryButtonTextResId = R.string.account_logout_forced_popup_login,
                secondaryButtonTextResId = R.string.account_logout_forced_popup_dismiss,
                positiveAction = { _, _ -> navigationController.switchTab(R.id.tabAccount) }
            )
        )
        presenter.show()
    }
}

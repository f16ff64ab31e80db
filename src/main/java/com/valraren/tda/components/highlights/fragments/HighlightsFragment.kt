/*
 * Shows the highlights home screen: a pull-to-refresh list of cards over a background that blurs
 * and darkens as the list scrolls. The view model is built lazily from a large dependency graph.
 * It drives the screen through three LiveData streams that onViewCreated observes. On a fresh
 * start it loads highlights; when the saved state holds cards, it republishes them at once and
 * then refreshes. Card clicks and search-and-book taps are passed to the review view model wrapped
 * in CardClickAction or SearchAndBookAction. Sharing a card marks a review as pending, and
 * onResume then triggers it. Event subscriptions and the scroll observer follow the view's
 * lifetime and are released when the binding is torn down.
 */
package com.valraren.tda.components.highlights.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.RepositoryModule
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.RxConsumers
import com.valraren.tda.TdaApplication
import com.valraren.tda.analytics.SyviTorTrackerFactory
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.extensions.applyDefaultInsets
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.CountdownView
import com.valraren.tda.landetec.ui.views.ViewLifecycleObserver
import com.valraren.tda.landetec.ui.views.emptystateview.EmptyStateModule
import com.valraren.tda.landetec.utils.ViewScreenshotter
import com.valraren.tda.components.highlights.adapters.viewholders.BaseCardViewHolder
import com.valraren.tda.components.highlights.data.SearchAndBookTab
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.components.highlights.data.uimodels.CountDownCardUIModel
import com.valraren.tda.components.highlights.interactors.HighlightsInteractor
import com.valraren.tda.components.highlights.interactors.HighlightsPipeline
import com.valraren.tda.components.highlights.mappers.HighlightsMapper
import com.valraren.tda.components.highlights.mappers.HolidayRecentSearchCardMapper
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundView
import com.valraren.tda.components.highlights.utils.HighlightsContainer
import com.valraren.tda.components.highlights.utils.WelcomeMessageState
import com.valraren.tda.components.highlights.viewmodel.HighlightsCardNavigator
import com.valraren.tda.components.highlights.viewmodel.HighlightsViewModel
import com.valraren.tda.components.highlights.viewmodel.HighlightsEventConsumer
import com.valraren.tda.components.highlights.viewmodel.HighlightsViewModelFactory
import com.valraren.tda.components.messages.guideonline.GuideOnlineProvider
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.components.review.viewmodel.ReviewViewModel.Companion.triggerReviewRequest
import com.valraren.tda.components.search.holiday.utils.PassengerSummaryFormatter
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedNavigationBuilder
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.UrlHandlerImp
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.utils.BookingInfoHelperFactory
import com.valraren.tda.data.utils.DestinationNameResolverImpl
import com.valraren.tda.databinding.HighlightsFragmentBinding
import com.valraren.tda.dataingestion.performance.PerformanceTracerProvider
import com.valraren.utils.date.DateServiceLocator
import app.viewconfig.EmptyStateViewConfig
import app.ui.binding.viewBinding
import highlights.adapter.HighlightsAdapter
import highlights.HighlightsModule
import valrinix.CancelledBookingTrackerImpl
import highlights3.HighlightLinks
import highlights3.HighlightLoaderMapper
import highlights3.RecentSearchesHighlight
import highlights3.RecentlyViewedHighlight
import highlights3.ShortlistHighlight
import app.remoteconfig.RemoteConfigModule
import app.review.ReviewViewModelFactory
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.search.di.SearchDiModule
import app.routes.holder.RouteFactoryHolder
import shortlist.ShortlistModule
import kotlin.math.max
import io.reactivex.disposables.CompositeDisposable

/**
 * BaseFragment inflates R.layout.highlights_fragment, and the binding below is then created from
 * that view through HighlightsBindingFactory.
 */
class HighlightsFragment : BaseFragment(R.layout.highlights_fragment) {

    // Builds the dependency graph of the highlights view model
    val viewModel: HighlightsViewModel by lazy {
        val cacheInteractor = HighlightsModule.provideHighlightsInteractor()
        val accountService = RepositoryModule.provideAccountService()
        val bookingProvider = BookingProviderFactory.createBookingProvider()
        val countriesProvider = CountryModule.instance.countryProvider
        val schedulerProvider = DefaultSchedulerProvider()
        val dateService = DateServiceLocator.getDateService()
        // One loader mapper is shared by the shortlist and recently viewed highlights, so both
        // build their cards with the same string provider, date service and links.
        val loaderMapper = HighlightLoaderMapper(
            ResourceHolder.getStringProvider(),
            dateService,
            HighlightLinks(
                RecentlyViewedNavigationBuilder(
                    ResourceHolder.getStringProvider(),
                    IabRoutingModule.provideIabNavigator(),
                    QueryParamsFactory()
                ),
                ShortlistModule.shortlistNavigation()
            )
        )
        val shortlistHighlight = ShortlistHighlight(
            loaderMapper,
            ShortlistModule.shortlistDataRepository(),
            countriesProvider
        )
        val recentlyViewedHighlight = RecentlyViewedHighlight(
            loaderMapper,
            TdaApplication.roomDatabase.recentlyViewedPrideVoDao()
        )
        val recentSearchesHighlight = RecentSearchesHighlight(
            TdaApplication.roomDatabase.recentSearchesDao(),
            HolidayRecentSearchCardMapper(
                RouteFactoryHolder(ResourceHolder.getStringProvider(), QueryParamsFactory()),
                PassengerSummaryFormatter(ResourceHolder.getStringProvider()),
                dateService,
                ResourceHolder.getStringProvider()
            )
        )
        // HighlightsPipeline receives the three highlight sources in this order: shortlist,
        // recently viewed, recent searches.
        val highlightsInteractor = HighlightsInteractor(
            cacheInteractor,
            accountService,
            bookingProvider,
            countriesProvider,
            schedulerProvider,
            dateService,
            HighlightsPipeline(shortlistHighlight, recentlyViewedHighlight, recentSearchesHighlight),
            HighlightsModule.provideHighlightsRepository(),
            GuideOnlineProvider.provideHandler()
        )
        // DefaultSchedulerProvider is constructed again here, so the factory and the interactor
        // hold separate scheduler provider instances. The fragment itself is passed as the last
        // argument.
        val factory = HighlightsViewModelFactory(
            highlightsInteractor,
            SearchDiModule.provideSearchUseCase(),
            IabRoutingModule.provideIabNavigator(),
            DefaultSchedulerProvider(),
            BookingProviderFactory.createBookingProvider(),
            HighlightsCardNavigator(
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute()
            ),
            GuideOnlineProvider.provideObserver(),
            AccountEvents.eventSource,
            HighlightsMapper(
                UrlHandlerImp(ContextHolder.getContextProvider()),
                RemoteConfigModule.createStore(),
                ResourceHolder.getStringProvider(),
                DestinationNameResolverImpl(),
                DateServiceLocator.getDateService(),
                BookingInfoHelperFactory.createHelper(),
                ContextHolder.getContextProvider()
            ),
            SyviTorTrackerFactory.createBookingTracker(),
            EmptyStateModule.createHandler(),
            CancelledBookingTrackerImpl(
                HighlightsModule.provideHighlightsRepository(),
                RepositoryModule.provideAccountService()
            ),
            RemoteConfigModule.createStore(),
            CrashReporterProvider.getCrashReporter(),
            ResourceHolder.getStringProvider(),
            TdaApplication.brazeHelper
                .createContentCardSource(ContextHolder.getContextProvider().getContext()),
            PerformanceTracerProvider.getTracer(),
            this
        )
        // Scoped to this fragment, so get returns an existing view model when the store already
        // has one. The dependency graph above is still built each time this lazy block first runs
        // on a new fragment instance.
        ViewModelProvider(this, factory).get(HighlightsViewModel::class.java)
    }

    /**
     * The teardown lambda runs when the view binding is released. It detaches the adapter and
     * clears the view-scoped subscriptions; clear rather than dispose keeps the
     * CompositeDisposable usable when onViewCreated adds to it again. It also disposes the scroll
     * observer's subscription if one exists.
     */
    val binding: HighlightsFragmentBinding by viewBinding(HighlightsBindingFactory, {
        binding.includedSwipe.baseRecyclerList.adapter = null
        viewEventDisposables.clear()
        scrollObserver.disposable?.let { d ->
            d.dispose()
        }
    })

    // Event subscriptions made in onViewCreated, disposed when the view is torn down
    private val viewEventDisposables = CompositeDisposable()

    override fun getScreenName(): String
        = ScreenName.Highlights.value

    override fun onFragmentVisible() {}

    /**
     * The ExternalIntents instance is created on the first share, through ShareUtilsFactory.
     */
    private val externalIntents by lazy(ShareUtilsFactory)

    /**
     * Lazy because it reads viewModel.isCompact, which forces the view model to be built. In the
     * code shown, it is used only inside the scroll callback.
     */
    private val scrollBlurState by lazy {
        WelcomeMessageState(
            viewModel.isCompact,
            RemoteConfigModule.createStore(),
            ContextHolder.getContextProvider()
        )
    }

    // Blurs and darkens the background while the list scrolls
    internal val scrollObserver = HighlightsContainer(DefaultSchedulerProvider()) { state ->
        val currentMsgState = scrollBlurState
        val container = highlightsBackground
        val welcomeBar = titleAndLogoContainer
        // invertBlurModifier is the scroll percentage at which the blur becomes full: a quarter of
        // the screen height, expressed as a percentage of the scroll extent. Example: screenHeight
        // 2000 and extent 5000 give 2000 / 4 / 5000 * 100 = 10, so 5% scroll gives blur 0.5, and
        // 10% or more gives 1.
        val invertBlurModifier = currentMsgState.screenHeight / 4f / state.verticalScrollExtent * 100f
        val blurPercent =
            (state.verticalScrollPercentage / invertBlurModifier).coerceIn(0f, 1f)
        // In compact mode the background stays fully blurred, while the welcome bar alpha below
        // still follows blurPercent.
        container.setBackgroundBlurPercentage(
            if (currentMsgState.isCompact) {
                1f
            } else {
                blurPercent
            }
        )
        // The welcome bar fades out as the blur grows; blur 0.5 leaves alpha 0.5.
        welcomeBar.alpha = 1 - (blurPercent)
        // darker grows with both scroll and blur and is capped at 0.65. With the example above, 5%
        // scroll and blur 0.5 give 0.05 * 2 * 0.5 = 0.05. An extent of zero or less gives 0.
        val darker =
            if (state.verticalScrollExtent > 0) {
                max(0f, state.verticalScrollPercentage / 100 * 2f * blurPercent)
            } else {
                0f
            }.coerceIn(0f, 0.65f)
        container.setBackgroundScrollColor(darker)
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    val titleAndLogoContainer: View
        get() = binding.includedSwipe.titleAndLogoContainer

    val highlightsBackground: HighlightsBackgroundView
        get() = binding.includedSwipe.highlightsBackground

    private val cardsHolder by lazy(DefaultCardsFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarColor2(R.color.status_bar_scrim_translucent_light)
        titleAndLogoContainer.applyDefaultInsets()
        initRecycler()
        initRefreshLayout()
        // Each observer is registered with the view lifecycle owner, so it stops at view teardown
        // and is registered again when the view is recreated.
        viewModel.cardsState.observe(viewLifecycleOwner, HighlightsObserver(this, 0))
        viewModel.cardsLiveData.observe(viewLifecycleOwner, HighlightsObserver(this, 1))
        viewModel.welcomeTextLiveData.observe(viewLifecycleOwner, HighlightsObserver(this, 2))
        initReviewViewModel()

        viewModel.run {
            // A non-empty list saved under CARDS is republished directly. A missing or empty list
            // starts a plain load.
            val cards = this.savedStateHandle.get<List<BaseViewModel>>("CARDS")
            if (cards.isNullOrEmpty()) {
                loadHighlights()
            } else {
                // Restore the cards kept in the saved state
                publishCards(cards)
                // The saved pair holds the welcome text first and the image URL second, in the
                // order setWelcomeText takes them.
                this.savedStateHandle.get<Pair<String, String>>("WELCOME_TEXT_BACKGROUND")
                    ?.let {
                        setWelcomeText(
                            text = it.first,
                            imageUrl = it.second
                        )
                    }
                // After restoring, a refreshing load still fetches current highlights behind the
                // restored cards.
                loadHighlights(refreshing = true)
            }
            // These subscriptions are disposed when the view is torn down, so they follow the
            // view's lifetime, not the view model's.
            guideOnlineUpdateObserver.observeState().applyObservableSchedulers(appSchedulerProvider)
                .subscribe(HighlightsEventConsumer(this, 5))
                .also {
                    viewEventDisposables.add(it)
                }
            // Errors are logged through crashlyticsHandler before observeOn. Each event reaches
            // the doOnNext consumer on the main scheduler before RxConsumers.ACCOUNT_EVENTS
            // receives it.
            accountEventsObserver
                .getEvents()
                .logObservableErrors(crashlyticsHandler)
                .observeOn(appSchedulerProvider.mainScheduler())
                .doOnNext(HighlightsEventConsumer(this, 1))
                .subscribe(
                    RxConsumers.ACCOUNT_EVENTS,
                    HighlightsEventConsumer(this, 2)
                ).also {
                    viewEventDisposables.add(it)
                }
        }
        // The blur view is tied to the view lifecycle rather than the fragment's, so it follows
        // view creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(highlightsBackground.binding.blurView)
        lifecycle.addObserver(ViewLifecycleObserver)
    }

    /** Stops the pull-to-refresh spinner while a full-screen load shows its own indicator. */
    fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun initRefreshLayout() {
        val refreshLayout = binding.swipeRefreshLayout
        refreshLayout.setColorSchemeResources(R.color.spinner)
        // A pull to refresh reaches the view model through HighlightsRefreshListener.
        refreshLayout.setOnRefreshListener(HighlightsRefreshListener(viewModel, 0))
    }

    /**
     * Lazy, so one adapter is built per fragment and kept across view recreation; the binding
     * teardown only detaches it from the list.
     */
    val cardAdapter: HighlightsAdapter by lazy {
        HighlightsAdapter(cardListener)
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(context)
        // Both dimensions are read as pixel offsets, truncated to whole pixels, and passed to
        // RecyclerInitializer.
        val contentOffset = resources.getDimensionPixelOffset(R.dimen.dimen_28)
        val margin = resources.getDimensionPixelOffset(R.dimen.dimen_16)
        binding.includedSwipe.baseRecyclerList.setupRecyclerView(
            LayoutManagerProvider(layoutManager),
            AdapterProvider(this),
            RecyclerInitializer(contentOffset, margin, this)
        )
    }

    private fun initReviewViewModel() {
        // PendingActionObserver.INSTANCE is a single shared observer, registered against the view
        // lifecycle.
        reviewViewModel.pendingAction.observe(viewLifecycleOwner, PendingActionObserver.INSTANCE)
    }

    val reviewViewModel: ReviewViewModel by lazy {
        // Built through the shared ReviewViewModelFactory instance and scoped to this fragment.
        ViewModelProvider(this, ReviewViewModelFactory.getInstance())
            .get(ReviewViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // A share sets reviewPending. The next resume triggers the review request once and clears
        // the flag, so later resumes do not repeat it.
        if (viewModel.reviewPending) {
            reviewViewModel.triggerReviewRequest()
            viewModel.reviewPending = false
        }
    }

    private val cardListener = object : BaseCardViewHolder.CardActionListener() {
        override fun onCardViewClick(model: BaseCardUIModel, view: View) {
            val shareModel = model.shareModel
            // Shares only when a share model exists and has arguments or a caption ID other than
            // -1; otherwise the click does nothing.
            if (shareModel != null && (shareModel.arguments.isNotEmpty() || shareModel.captionId != -1)) {
                val countDownCard = model as? CountDownCardUIModel
                // Countdown cards are redrawn off screen in a dedicated shareable layout, while
                // any other card is captured as it currently appears.
                val screenshotBuilder = if (countDownCard != null) {
                    val context = requireContext()
                    val width = view.width
                    // This FrameLayout is never attached to a window, so it must be measured and
                    // laid out by hand before it can be captured.
                    val layout = FrameLayout(context)
                    LayoutInflater.from(layout.context)
                        .inflate(R.layout.hightlights_countdown_shareable, layout, true)
                    val noMsgMessage = ResourceHolder.getStringProvider()
                        .getString(R.string.homecards_countdown_share)
                    Sydalio.setText2(
                        layout.findViewById<TextView>(R.id.text),
                        Sydalio.getFormattedString(
                            layout.context,
                            R.string.countdown_share_image_text,
                            noMsgMessage,
                            countDownCard.offToMessage
                        )
                    )
                    // Without a date, the countdown view is left without a target.
                    countDownCard.date?.let { date ->
                        val countdownView = layout.findViewById<CountdownView>(R.id.countdown)
                        countdownView.setTarget(date, null)
                        countdownView.startCountdown()
                    }
                    // The width matches the clicked card exactly and the height is unconstrained,
                    // so the layout takes whatever height its content needs.
                    layout.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            width, View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            0, View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                    // The off-screen capture gets the highlights background drawable behind it, as
                    // it has no background of its own.
                    ViewScreenshotter.Builder(layout).apply {
                        setBackground(highlightsBackground.backgroundDrawable)
                    }
                } else {
                    ViewScreenshotter.Builder(view)
                }
                // The capture is published under the authority built from the package name plus
                // ".provider".
                val uri = ViewScreenshotter(screenshotBuilder.view, screenshotBuilder.background)
                    .captureScreenshot("${requireContext().packageName}.provider")
                externalIntents.shareContent(uri, null, model.shareModel)
                viewModel.reviewPending = true
            }
        }

        override fun onCardClick(card: BaseCardUIModel) {
            reviewViewModel.requestReview(
                CardClickAction(
                    fragment = this@HighlightsFragment,
                    card = card,
                )
            )
        }

        override fun onCardAction(card: BaseCardUIModel) {
            // Removes the card from a copy of the current list and republishes the copy. Nothing
            // happens while no list has been published, and remove drops only the first equal
            // card.
            val list = viewModel.cardsLiveData.value?.toMutableList()
            list?.remove(card)
            if (list != null) {
                viewModel.publishCards(list)
            }
        }

        override fun onSearchAndBook(
            card: BaseCardUIModel,
            tab: SearchAndBookTab
        ) {
            reviewViewModel.requestReview(
                SearchAndBookAction(
                    fragment = this@HighlightsFragment,
                    card = card,
                    tab = tab,
                )
            )
        }
    }

    /**
     * Falls back to an empty subtitle when the config has none. The retry button runs the config's
     * action only if one is set.
     */
    fun showError(config: EmptyStateViewConfig) {
        showMessage(
            config.subTitleText ?: "",
            stringProvider.getString(R.string.core_error_retry),
            {
                config.actionButtonClickAction?.invoke()
            })
    }
}

/*
 * Shows a package configuration screen: a RecyclerView of cards whose taps are tracked and routed
 * to option screens, plus an alert banner for errors. The view model is built lazily and supplies
 * the route factory and analytics that the card listener uses. The listener takes the package id
 * from the fragment arguments through getExtras. On first creation the stored selection is
 * cleared. onViewCreated then sets up the toolbar, the list and two observers before asking the
 * view model to load the package. While the banner is showing, its title and message are saved in
 * the instance state and shown again after recreation.
 */
package com.valraren.tda.components.jalbelia.fragments

import app.viewconfig.AlertBannerViewConfig
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import appcontext.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaFlightCardUiModel
import com.valraren.tda.components.jalbelia.uimodels.JalbeLiaGenericCardUiModel
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.core.analytics.event.ScreenName
import appcontext.ActivityContextTracker
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.databinding.JalbeLiaFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.analytics.events2.ContentCardTracker
import app.ui.binding.viewBinding
import cydelor.BraneRixAdapter
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import analytics.events3.DefaultAnalyticsEvent
import dalreza.JalbeLiaLoader
import app.iab.BraneRixViewModel2
import app.iab.BraneRixViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair
import kotlin.properties.Delegates
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import di.modules.ServiceModule
import app.summary.SummaryStateHolderImpl

class JalbeLiaFragment : BaseFragment(R.layout.holiday_configuration_fragment) {

    internal val binding by viewBinding(JalbeLiaFragmentBinding::bind)

    /**
     * Created on first access, so it needs an attached fragment for requireContext.
     * cardClickListener is declared below but is already set by then, because this delegate runs
     * only after construction has finished.
     */
    internal val adapter: BraneRixAdapter by lazy {
        BraneRixAdapter(requireContext(), cardClickListener)
    }

    /**
     * ViewModelProvider keeps one BraneRixViewModel2 per fragment store, so the factory is used
     * only when no instance exists yet. The cast to ActivityContextTracker throws if the context
     * holder returns any other provider type.
     */
    internal val viewModel by lazy {
        val repository = ServiceModule.provideBraneRixRepository()
        val tracker = ServiceModule.provideTracker()
        val priceToggleResolver = PriceToggleResolver(ResourceHolder.stringProvider)
        val filtersRepository = FiltersFactory.createFiltersRepository()
        ViewModelProvider(
            this,
            BraneRixViewModelFactory(
                JalbeLiaLoader(
                    repository,
                    tracker,
                    priceToggleResolver,
                    filtersRepository
                ),
                DefaultSchedulerProvider(),
                DefaultAnalyticsEvent(),
                TdaApplication.brazeHelper.createContentCardSource(
                    (ContextHolder.getContextProvider() as ActivityContextTracker).getContext()
                ),
                ServiceModule.provideTracker(),
                RouteFactoryModule.createRouteFactory(),
                ContentCardTracker()
            )
        ).get(BraneRixViewModel2::class.java)
    }

    private val disposables = CompositeDisposable()

    /**
     * Routes by model type and then by the cardType string. Disabled cards and cardType values not
     * matched below do nothing. Each matched branch tracks its event before opening the route.
     */
    private val cardClickListener = object : BaseViewHolder.Listener() {
        override fun onModelAction(cardModel: BaseViewModel) {
            when (cardModel) {
                is JalbeLiaGenericCardUiModel -> {
                    if (cardModel.enabled) {
                        when (cardModel.cardType) {
                            "TRANSFER" -> {
                                viewModel.analytics.trackEvent(AnalyticsEvents.changeTransfer)
                                with(viewModel) {
                                    routeFactory.openJalbeLiaTransfers(
                                        buildExtras(
                                            getExtras().packageId,
                                            null,
                                            null
                                        )
                                    )
                                }
                            }
                            "ROOM" -> {
                                // Set before trackEvent so the room event carries the option. For
                                // example, a card titled "Double room" sends roomOption = "Double
                                // room".
                                viewModel.analytics.contextData = mapOf("roomOption" to cardModel.title)
                                viewModel.analytics.trackEvent(AnalyticsEvents.changeRoom)
                                with(viewModel) {
                                    // Only the room route passes the card's elementId and index;
                                    // every other route passes nulls.
                                    routeFactory.openJalbeLiaRooms(
                                        buildExtras(
                                            getExtras().packageId,
                                            cardModel.elementId,
                                            cardModel.index
                                        )
                                    )
                                }
                            }
                            "LUGGAGE" -> {
                                viewModel.analytics.trackEvent(AnalyticsEvents.changeLuggage)
                                with(viewModel) {
                                    routeFactory.openJalbeLiaLuggage(buildExtras(getExtras().packageId, null, null))
                                }
                            }
                            "SEATS" -> {
                                viewModel.analytics.trackEvent(AnalyticsEvents.changeSeats)
                                with(viewModel) {
                                    routeFactory.openJalbeLiaSeats(buildExtras(getExtras().packageId, null, null))
                                }
                            }
                            "BOARD" ->  {
                                viewModel.analytics.trackEvent(AnalyticsEvents.changeBoard)
                                with(viewModel) {
                                    routeFactory.openJalbeLiaBoard(buildExtras(getExtras().packageId, null, null))
                                }
                            }
                        }
                    }
                }
                is JalbeLiaFlightCardUiModel -> {
                    // A flight model is acted on only when it is enabled and its cardType is
                    // exactly "FLIGHT".
                    if (cardModel.enabled && cardModel.cardType == "FLIGHT") {
                        viewModel.analytics.trackEvent(AnalyticsEvents.changeFlight)
                        with(viewModel) {
                            routeFactory.openJalbeLiaFlight(buildExtras(getExtras().packageId,null,null))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false, so the base class is told not to track; screen and action tracking are done
     * in onFragmentVisible.
     */
    override fun shouldTrackAnalytics(): Boolean
        = false

    private var alertVisible = false
    /**
     * The callback runs only on assignment, so the initial empty pair is never rendered. Each
     * assignment, even of an equal pair, redraws the banner and marks it visible. Both line limits
     * are unbounded, so long error texts are not cut off.
     */
    var alertBannerState by Delegates.observable(Pair<String, String?>("", "")) { _, _, (title, message) ->
        alertVisible = true
        binding.bannerView.applyConfig(
            AlertBannerViewConfig(
                titleText = title,
                messageText = message,
                background = R.color.banner_background,
                textColor = R.color.header_section_default_text_color,
                actionCancelText = stringProvider.getString(R.string.core_dismiss),
                titleMaxLines = Int.MAX_VALUE,
                messageMaxLines = Int.MAX_VALUE,
                actionCancelClickAction = DismissBannerAction(this)
            )
        )
    }

    /**
     * Registers the empty state, footer, loading and error behaviours in this order. The lookups
     * further down find these by their exact class.
     */
    override fun onInitialize(): Unit = with(behaviors) {
        addEmptyStateBehavior()
        addFooterBehavior()
        addLoadingBehavior()
        addErrorBehavior()
    }

    override fun getScreenName(): String
        = ScreenName.PrideVo.value

    override fun onFragmentVisible() {
        with(viewModel.analytics) {
            trackScreen("configurate_holiday_overview")
            // If no Tealium properties exist, the sets are skipped and trackAction receives null
            // instead of a map.
            val trackingData = this.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()
            trackingData?.set("screenCategory", "Bookflow")
            trackingData?.set("siteSection", "Beach")
            trackingData?.set("screenSubCategory", "configurate_holiday_overview")
            trackAction("configurate_holiday_overview", trackingData)
        }
    }

    /**
     * Throws IllegalArgumentException with this message when the arguments lack a PrideVoExtras
     * under "HOLIDAY_DETAILS_EXTRAS". Every navigation and load path depends on it.
     */
    internal fun getExtras(): PrideVoExtras = requireNotNull(
        arguments?.getParcelable<PrideVoExtras>("HOLIDAY_DETAILS_EXTRAS")
    ) {
        "packageId in Holiday conf must not be null"
    }

    // Behaviours are looked up by their exact class, not by subtype.
    fun dismissBehavior() {
        // If no behaviour of exactly this class is registered, the call does nothing.
        val emptyBehavior = behaviors.behaviors
            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
        emptyBehavior?.hideEmptyState()
    }

    /**
     * Whether loading starts or stops, the empty state is hidden and the footer containers are
     * hidden.
     */
    fun onLoading(showLoading: Boolean) {
        dismissBehavior()
        (behaviors.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(showLoading, false)
        (behaviors.behaviors.firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior)
            ?.hideContainers()
    }

    fun showError(errorTitle: String, errorDescription: String?) {
        // Assigning triggers the observable above. For example, showError("Title", null) shows a
        // banner with no message and sets alertVisible.
        alertBannerState = Pair(errorTitle, errorDescription)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The deletion runs only on first creation, so a recreated fragment keeps the user's
        // current selection. The Completable is tied to the view model's disposables and runs on
        // its scheduler provider.
        if (savedInstanceState == null) {
            with(viewModel) {
                val repository = interactor.configurationRepository
                // The selection stored by an earlier configuration is dropped.
                addDisposable(
                    io.reactivex.Completable.fromAction { repository.dao.deleteCurrentSelection() }
                        .applySchedulers(schedulerProvider).subscribe()
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The error is stored only while the banner is visible; a dismissed banner is not
        // restored. The message may be null.
        if (alertVisible) {
            val (title, message) = alertBannerState
            outState.putString("ERROR_TITLE", title)
            outState.putString("ERROR_MESSAGE", message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)
            ?.apply {
                setTitle(stringProvider.getString(R.string.holidays_configurator_screen_title))
                setNavigationIcon(
                    listener = DrataZaClickListener(this@JalbeLiaFragment, 17),
                    contentDescription = stringProvider.getString(R.string.holiday_configuration_title)
                )
            }
        // The adapter is passed as a lambda, so it is created only when the list setup first asks
        // for it.
        binding.list.setupRecyclerView(LinearLayoutManagerFactory(this), { adapter }, RecyclerViewInitializer(this))

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewModel.uiState.observe(viewLifecycleOwner, BraneRixObserver(this, 0))

        viewModel.stateHolder.observe(viewLifecycleOwner, BraneRixObserver(this, 1))

        with(viewModel) {
            // Prefer the package of an already loaded summary over the one passed in the arguments.
            val cachedPackageId = SummaryStateHolderImpl.summaryRelay.value
                ?.response?.packageInfo?.packageId
            // The last flag is true only on a fresh start with an empty list. It is false after
            // recreation or when cards are already shown. The view model merges the content
            // cards into the loaded configuration.
            loadPackageConfig(
                cachedPackageId ?: getExtras().packageId,
                getExtras().promoCode,
                savedInstanceState == null && adapter.isListEmpty()
            )
        }
        // Restores a banner saved by onSaveInstanceState, only when a title was stored. Going
        // through showError makes alertVisible true again.
        if (savedInstanceState != null) {
            savedInstanceState.getString("ERROR_TITLE")?.let {
                showError(it, savedInstanceState.getString("ERROR_MESSAGE"))
            }
        }
    }

    companion object

    class DismissBannerAction(
        private val fragment: JalbeLiaFragment
    ) : () -> Unit {
        /**
         * Clearing alertVisible stops a later onSaveInstanceState from saving the dismissed error.
         */
        override fun invoke() {
            fragment.binding.bannerView.hide()
            fragment.alertVisible = false
        }
    }
}

/*
 * Shows a booking's itinerary as a list with a sticky header, fed by a view model that the
 * fragment assembles from repository, routing, analytics, date and logging dependencies. Once the
 * view exists, one LiveData drives the progress indicator and the retryable error state, and a
 * second supplies the rows to a fragment-scoped adapter. Row clicks arrive through a single
 * listener, which records analytics events and then opens links in the in-app browser or in
 * dedicated screens. The toolbar, progress and empty-state behaviors registered in onInitialize
 * are looked up again later to set the toolbar and show errors.
 */
package com.valraren.tda.components.solrotor.fragments

import app.solrotor.adapter.ItineraryAdapter
import app.solrotor.adapter.ItineraryDividerDecoration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.applyTopPadding16
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.itemdecoration.StickyHeaderDecoration
import com.valraren.tda.components.solrotor.interactors.SolroTorInteractor
import com.valraren.tda.components.solrotor.viewmodels.ItineraryViewModel
import com.valraren.tda.components.solrotor.viewmodels.ItineraryViewModelFactory
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.ItineraryFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.utils.LoggerProvider
import com.valraren.utils.date.DateServiceLocator
import app.decor.ColorBackgroundDecoration
import app.di2.RepositoryModule
import solrotor.SolroTorMapper
import itinerary.ItineraryBaseViewHolder
import itinerary.ItineraryTextViewHolder.TextViewHolderListener
import itinerary.mapper.ItineraryMapper
import app.network.client2.ApiProvider
import app.itinerary.ItineraryRepository
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.analytics.ancillary.ContextTracker
import app.ui.binding.viewBinding
import app.viewconfig.EmptyStateViewConfig
import java.util.Date

class SolroTorFragment : BaseFragment(R.layout.itinerary_fragment) {

    companion object {}

    /**
     * Clearing the adapter when the view is destroyed means the old RecyclerView no longer refers
     * to the adapter, which belongs to the fragment and is reused when the view is created again.
     */
    internal val binding: ItineraryFragmentBinding by viewBinding(
        viewBinder = ItineraryFragmentBinding::bind,
        onViewDestroyed = { it.baseRecyclerList.adapter = null }
    )

    /**
     * The adapter is lazy because the listener is declared further down; it is first built in
     * onViewCreated, after every property initializer has run.
     */
    internal val adapter: Lazy<ItineraryAdapter> = lazy { ItineraryAdapter(listener) }

    /**
     * The factory runs only when no ItineraryViewModel exists yet for this fragment. Passing owner
     * and arguments seeds the savedStateHandle, which onCtaClick reads for "start_date" and
     * "reservationCode".
     */
    private val viewModel: ItineraryViewModel by viewModels {
        ItineraryViewModelFactory(
            interactor = SolroTorInteractor(
                ItineraryRepository(
                    ApiProvider.api,
                    TdaApplication.roomDatabase.itineraryDao(),
                    ItineraryMapper()
                ),
                RepositoryModule.provideAccountService(),
                BookingProviderFactory.createBookingProvider()
            ),
            schedulerProvider = DefaultSchedulerProvider(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            iabBuilder = IabRoutingModule.provideIabRoute(),
            itineraryAnalytics = ContextTracker(TdaApplication.instance.applicationContext),
            logUtils = LoggerProvider.getLogger(),
            itineraryMapper = SolroTorMapper(
                ResourceHolder.provideStringProvider(),
                DateServiceLocator.getDateService()
            ),
            dateUtils = DateServiceLocator.getDateService(),
            urlHelper = IabRoutingModule.provideIabNavigator(),
            crashlyticsHandler = CrashReporterProvider.getCrashReporter(),
            owner = this,
            defaultArgs = arguments
        )
    }

    /**
     * The retry action goes through the lazy viewModel only when it is clicked. The strings are
     * resolved when the fragment is constructed.
     */
    internal val errorConfig = EmptyStateViewConfig(
        titleText = stringProvider.getString(R.string.core_error_unknown_title),
        subTitleText = stringProvider.getString(
            R.string.core_error_unknown_holidayssearch_subtitle
        ),
        iconResource = R.drawable.ic_something_went_wrong,
        actionText = stringProvider.getString(
            R.string.core_error_retry
        ),
        actionTextClickAction = { viewModel.loadItinerary() }
    )

    private val listener: TextViewHolderListener = object : ItineraryBaseViewHolder.ItineraryInteractionListener() {

        // extraParams is replaced, not merged, before each event, so parameters from an earlier
        // click do not carry over. The page opens with an empty title.
        override fun onUrlClick(url: String) {
            val tracker = viewModel.itineraryAnalytics
            tracker.extraParams = mapOf(
                Pair(
                    "excursion_banner", "excursion_banner"
                )
            )
            tracker.trackEvent(AnalyticsEvents.excursionBottomBanner)
            val iab = viewModel.iabBuilder.buildIab(url = url, title = "")
            viewModel.routeFactory.openInAppBrowserWithId(iab, null)
        }

        override fun onScrollToTop() {
            binding.baseRecyclerList.smoothScrollToPosition(0)
        }

        // The pick-up analytics event is sent only when a start date was saved, and it is sent
        // before any navigation. If the target is null, "" is parsed instead; if parseUri returns
        // null, nothing opens.
        override fun onCtaClick(callToAction: RichCallToAction, code: String) {
            val startDate: Date? = viewModel.savedStateHandle.get<Long>("start_date")?.let { Date(it) }
            startDate?.let { date ->
                val tracker = viewModel.itineraryAnalytics
                tracker.extraParams = mapOf(
                    "daysFromDeparture" to daysFromDeparture(date)
                )
                tracker.trackEvent(AnalyticsEvents.pickUpTimes)
            }

            viewModel.urlHelper.parseUri(url = callToAction.target ?: "")?.let { uri ->

                when (uri.host) {
                    "trips_product_details" -> viewModel.routeFactory.openTripsProductDetails(
                        uri.getQueryParameter("serviceId"),
                        viewModel.savedStateHandle.get<String>("reservationCode")
                    )
                    "transfer_information" -> viewModel.routeFactory.openPassportWith(
                        uri.getQueryParameter("date"),
                        code
                    )
                    else -> {
                        // Unlike onUrlClick, this browser request carries the CTA's title, type,
                        // headers and layout style, with empty defaults for a null title or null
                        // headers.
                        val builder = viewModel.iabBuilder.buildIab(
                            url = callToAction.target ?: "",
                            title = callToAction.title ?: "",
                            type = callToAction.type,
                            headers = callToAction.iabHeaders ?: emptyMap(),
                            style = callToAction.layoutStyle
                        )
                        viewModel.routeFactory.openInAppBrowserWithId(builder, null)
                    }
                }
            }
        }
    }

    /**
     * Counts the days between today, taken from the date service, and the given date, in that
     * argument order. The sign of the result depends on daysBetween.
     */
    private fun daysFromDeparture(date: Date): Int =
        viewModel.dateUtils.daysBetween(viewModel.dateUtils.getCurrentDate(), date)

    /**
     * errorHandler and the toolbar lookup in onViewCreated rely on these registrations. Without
     * them, errors and the toolbar setup are skipped without notice.
     */
    override fun onInitialize() {
        behaviors.addToolbarBehavior()
        behaviors.addProgressBehavior()
        behaviors.addEmptyStateBehavior()
    }

    override fun onFragmentVisible() {
        // No screen view is tracked until the view model has an itinerary source. Its parameters
        // become the event parameters.
        viewModel.itinerarySource?.let {
            val tracker = viewModel.itineraryAnalytics
            tracker.trackScreenView(
                "holiday_summary",
                EventParams.Builder(
                    tracker.context,
                    it.asParams()
                ).build(),
                "holiday_summary"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // does not touch a stale binding.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            state.whenState(
                onDisplayData = { loadingVisible(false) },
                onLoading = { loadingVisible(true) },
                onError = { errorHandler(errorConfig) }
            )
        }

        // Each emitted itinerary replaces the adapter's list with its models.
        viewModel.itineraryLazy.value.observe(viewLifecycleOwner) { itinerary ->
            adapter.value.submitList(itinerary.models)
        }

        binding.baseRecyclerList.attachAdapter(
            { adapter.value },
            LinearLayoutManager(requireContext())
        ) { recyclerView, _ ->
            with(recyclerView) {
                // The sticky header decoration needs both the list and the adapter so it can draw
                // headers from the adapter's items.
                addItemDecoration(
                    StickyHeaderDecoration(binding.baseRecyclerList, this@SolroTorFragment.adapter.value)
                )
                addItemDecoration(ItineraryDividerDecoration(context = requireContext()))
                // The colored background decoration is added only when the list has left padding.
                if (paddingLeft > 0) {
                    addItemDecoration(ColorBackgroundDecoration())
                }
                applyTopPadding16()
            }
        }

        // The toolbar behavior registered for this fragment, if any
        val toolbarBehavior = behaviors.items
            .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        // The lookup compares exact classes, so a subclass of ToolbarBehavior3 would not match,
        // and the title and back action would be left unset.
        toolbarBehavior?.let { behavior ->
            behavior.setTitle(title = stringProvider.getString(R.string.menu_label_holiday_title))
            // The navigation icon sends a back press through the activity's dispatcher. If the
            // fragment is detached, activity is null and nothing happens.
            behavior.setNavigationIcon(listener = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            })
        }
    }

    override fun onPreStart() {
        // Sets the progress indicator's accessibility label before the fragment starts.
        binding.baseProgress.setContentDescriptionRes(resId = R.string.summary_prefix)
    }

    override fun getScreenName(): String = ScreenName.Itinerary.value

    /**
     * Shows or hides the list's progress indicator.
     */
    private fun loadingVisible(visible: Boolean) {
        if (visible) binding.baseProgress.show() else binding.baseProgress.hide()
    }

    /**
     * Shows the empty state registered in onInitialize with the given error content.
     */
    private fun errorHandler(config: EmptyStateViewConfig) {
        // The progress indicator is hidden first so it does not remain over the error view. If no
        // EmptyStateBehavior was registered, nothing is shown.
        loadingVisible(false)
        behaviors.findBehavior<EmptyStateBehavior>()?.let {
            // The config is bound only when the behavior provides a view, but show() is called
            // either way.
            it.getEmptyStateView()?.bindConfig(config)
            it.show()
        }
    }
}

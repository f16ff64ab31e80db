/*
 * Builds the destination details screen: a location permission request starts loading, and two
 * view model streams fill a list and a toolbar. The lazily built view model gets a query from the
 * fragment's parcelable extras and a sections mapper chosen from the destination name and country.
 * onCreate asks for coarse location, records the answer in the view model and starts the load.
 * onViewCreated wires the list and observes state and content, so the data reaches the view only
 * through those LiveData streams. The adapter's callback object sends each taps to analytics calls
 * and, for most of them, opens a resolved URI, an in-app browser or a map.
 */
package com.valraren.tda.components.alrania.fragments.details

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.network.client2.ApiProvider
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.location.DistanceProviderImpl
import com.valraren.tda.landetec.permissions.PermissionHelperFactory
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.alrania.adapters.AlraNiaAdapter
import com.valraren.tda.components.alrania.mappers.details.ui.factory.DetailsTypes
import com.valraren.tda.components.alrania.model.DestinationDetailsModelUtils
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationMapUiModel
import com.valraren.tda.components.alrania.viewmodels.AlraNiaViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.models.generic.mappers.GenericContentDtoMapper
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.factory.ComponentProvider
import app.destination2.AlraNiaBinder
import databinding.DestinationDetailsFragmentBinding
import app.destinations.query.DestinationsQueryBundle
import app.destination.welcome.DestinationDetailsInteractor
import destination.mapping.DestinationDetailsMapper
import destination.mapping.GenericContentMapperHolder
import destination.mapping.InterestMapper
import destination.mapping.LocationMapper
import destination.mapping.RecommendationMapper
import destinations.DestinationExcursionCarouselMapper
import app.analytics.explore.ExploreAnalytics
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.destination.content.DestinationSectionsMapper
import app.destination.content.GeneralInfoSectionsMapper
import app.destination.content.PoiInfoSectionsMapper
import app.alrania.AlraNiaViewModelFactory

/**
 * Fragment showing the details of a destination.
 */
class DestinationDetailsFragment : BaseFragment(
    R.layout.destination_details_fragment
) {

    /**
     * The second lambda passed to viewBinding clears the recycler's adapter through the binding,
     * so the adapter is detached from that recycler view.
     */
    private val binding by viewBinding(
        DestinationDetailsFragmentBinding::bind,
        { getRecycler().adapter = null }
    )

    /**
     * Read once, on first access, from the arguments bundle under a fixed key; yields null when
     * there are no arguments or nothing is stored under that key.
     */
    internal val extrasLazy = lazy {
        arguments?.getParcelable<DestinationDetailsFragmentExtras>("destination_details_fragment_extras")
    }

    /**
     * Created on first use, which is the permission request in onCreate.
     */
    private val permissionsLazy = lazy {
        PermissionHelperFactory.instance.createPermissionHelper()
    }

    /**
     * ViewModelProvider hands back the instance already held for this fragment if there is one, in
     * which case this factory and its whole dependency graph go unused. Missing extras become
     * empty code and name strings, while the country name stays nullable.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            AlraNiaViewModelFactory(
                queryBundle = DestinationsQueryBundle(
                    getExtras()?.destinationCode.orEmpty(),
                    getExtras()?.destinationName.orEmpty(),
                    getExtras()?.countryName
                ),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                interactor = DestinationDetailsInteractor(
                    api = ApiProvider.instance.api,
                    dao = TdaApplication.roomDatabase.destinationDetailsDao(),
                    detailsMapper = DestinationDetailsMapper(
                        utils = DestinationDetailsModelUtils(),
                        basicInfoMapper = GenericContentMapperHolder(GenericContentDtoMapper),
                        recommendationMapper = RecommendationMapper(),
                        interestMapper = InterestMapper(),
                        locationMapper = LocationMapper(),
                        carouselMapper = DestinationExcursionCarouselMapper()
                    ),
                    bookingIdentifierRepository = BookingProviderFactory.createBookingProvider()
                ),
                sectionsMapper = run {
                    // The kind of details is resolved from the same name and country that feed the
                    // query, so the mapper and the loaded data describe the same destination.
                    val stringProvider = ResourceHolder.getStringProvider()
                    val genericContentMapper = ComponentProvider.create()
                    val modelUtils = DestinationDetailsModelUtils()
                    val locationHelper = DistanceProviderImpl(
                        market = ServiceLocator.instance.getMarket(),
                        stringProvider = ResourceHolder.getStringProvider()
                    )
                    // Picks the sections mapper matching the kind of details shown.
                    when (
                        modelUtils.resolveDetailsType(
                            getExtras()?.destinationName.orEmpty(),
                            getExtras()?.countryName
                        )
                    ) {
                        // Only the category mapper is built without the distance provider; the
                        // interests and recommendation mappers both get it.
                        DetailsTypes.CATEGORY -> DestinationSectionsMapper(
                            stringProvider,
                            genericContentMapper
                        )
                        DetailsTypes.INTERESTS -> GeneralInfoSectionsMapper(
                            stringProvider,
                            genericContentMapper,
                            locationHelper
                        )
                        DetailsTypes.RECOMMENDATION -> PoiInfoSectionsMapper(
                            stringProvider,
                            genericContentMapper,
                            locationHelper
                        )
                    }
                },
                externalIntents = ExternalIntents(
                    contextProvider = ContextHolder.getContextProvider(),
                    stringProvider = ResourceHolder.getStringProvider()
                ),
                schedulerProvider = DefaultSchedulerProvider(),
                reservationCode = getReservationCode(),
                title = getExtras()?.title,
                iabRouteBuilder = IabRoutingModule.instance.provideIabRoute(),
                analytics = ExploreAnalytics(),
                iabUrlFormatter = IabRoutingModule.instance.provideIabNavigator()
            )
        ).get(AlraNiaViewModel::class.java)
    }

    /**
     * Lazy so one adapter lives as long as the fragment, and the same instance is reattached when
     * the view is recreated.
     */
    internal val adapterLazy = lazy {
        AlraNiaAdapter(listener)
    }

    /**
     * Receives the list's item callbacks; each one sends analytics through the view model and most
     * then navigate.
     */
    private val listener: AlraNiaBinder = object : AlraNiaBinder() {
        override fun onModelAction(
            model: BaseViewModel
        ) {
            // Any other model type reaching this callback is ignored.
            if (model is ImageTitleSubtitleUiModel) {
                with(viewModel) {
                    val cta = model.cta
                    val type = cta.type
                    val target = cta.target
                    val title =  getExtras()?.destinationName.orEmpty()
                    val secondKey = model.title
                    val exploreTitle = getExtras()?.title
                    // The context data is set before the screen view is tracked so that event
                    // carries the guide name and the item title; the CTA type then becomes the
                    // toolbar id of the opened page.
                    analytics.contextData = mapOf(
                        "tdxExploreGuide" to title,
                        "tdxInfoGuide" to secondKey
                    )
                    analytics.trackScreenView(
                        AnalyticsEvents.MoreAnalyticsEvents.tdxExploreInfo.first
                    )
                    openUri(
                        url = resolveUri(target),
                        title = exploreTitle,
                        toolbarId = type
                    )
                }
            }
        }

        override fun bindCarousel(
            model: DestinationCarouselItemUiModel
        ) {
            // 1: excursions carousel, 2: sites of interest recommendations carousel
            when (model.carouselType) {
                // Excursions: the click is tracked with the item title, then its target is opened
                // with no title or toolbar id. Carousel types other than 1 and 2 do nothing.
                1 -> {
                    viewModel.run {
                        val target = model.target
                        val title = model.title
                        analytics
                            .trackCarousel(
                                carouselClickedText = title
                            )
                        openUri(
                            url = resolveUri(target)
                        )
                    }
                }
                // Recommendations: tracked under a fixed explore label with the item title, then
                // opened the same way as type 1.
                2 -> {
                    viewModel.run {
                        val target = model.target
                        val title = model.title
                        analytics
                            .trackExplore(
                                "sites_of_interest_recommendations",
                                title
                            )
                        openUri(
                            url = resolveUri(target)
                        )
                    }
                }
            }
        }

        override fun onPrimaryButtonClick(
            model: PrimaryButtonUiModel
        ) {
            // The button's target type is passed on as the toolbar id of the opened page.
            viewModel.run {
                val target = model.target
                val targetType = model.targetType
                analytics.trackViewAll()
                openUri(
                    url = resolveUri(target),
                    toolbarId = targetType
                )
            }
        }

        override fun onContactAction(
            contactActionType: Int,
            target: String
        ) {
            viewModel.run {
                // 0: website contact, 11: address contact
                when (contactActionType) {
                    // The same target string serves as the analytics label and as the URL handed
                    // to the IAB route builder; the resulting id opens the in-app browser with no
                    // target id.
                    0 -> {
                        analytics.trackExploreDetailsGuide(
                            tdxExploreDetailsGuide = target,
                            tdxDetailsCTA = "website"
                        )
                        routeFactory.openInAppBrowserWithId(
                            id = iabRouteBuilder.buildIab(url = target),
                            targetId = null
                        )
                    }
                    // Here the target is treated as a postal address and passed to the map opener.
                    // Action types other than 0 and 11 are ignored.
                    11 -> {
                        analytics.trackExploreDetailsGuide(
                            tdxExploreDetailsGuide = target,
                            tdxDetailsCTA = "address"
                        )
                        sharingUtils.openMapAddress(
                            address = target
                        )
                    }
                }
            }
        }

        // Only records analytics, setting the advice section as context data before the screen
        // view.
        override fun onLinkClick(
            target: String
        ) {
            with(viewModel) {
                analytics.apply {
                    contextData = mapOf(
                        "tdxAdviceSection" to target
                    )
                    trackScreenView(
                        AnalyticsEvents.MoreAnalyticsEvents.tdxTravelAdvice.first
                    )
                }
            }
        }

        override fun bindMap(
            model: DestinationMapUiModel
        ) {
            // A null snippet is tracked as an empty string; the map callback records analytics
            // only.
            val target = model.snippet.orEmpty()
            viewModel.run {
                analytics.trackExploreDetailsGuide(
                    tdxExploreDetailsGuide = target,
                    tdxDetailsCTA = "map"
                )
            }
        }
    }

    /**
     * The toolbar behavior added here is the one setToolbarTitle later searches for; without it
     * that method does nothing.
     */
    override fun onInitialize() {
        with(behaviors) {
            addToolbarBehavior()
            addSnackbarBehavior()
            addNavigationBehavior()
        }
    }

    override fun onFragmentVisible() {
        with(viewModel) {
            analytics.run {
                // The page name is used both as the current screen and as the tracked action name.
                setCurrentScreen(ANALYTIC_PAGE_NAME)
                trackAction(
                    ANALYTIC_PAGE_NAME,
                    getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.getProperties()?.apply {
                        put("screenCategory", "Destination")
                        put("siteSection", "Manage My Booking")
                        put("screenSubCategory", ANALYTIC_PAGE_NAME)
                    }
                )
            }
        }
    }

    /**
     * Delegates to viewModelLazy, so the first read anywhere builds the view model.
     */
    private val viewModel: AlraNiaViewModel by viewModelLazy
    @get:JvmName("extrasLazy")
    private val extras: DestinationDetailsFragmentExtras? by extrasLazy

    /**
     * Returns current recycler.
     */
    fun getRecycler(): RecyclerView = binding.destinationDetailsRecycler

    /**
     * The list is hidden while loading and after an error, and shown again once loading ends or
     * the content arrives.
     */
    private fun RecyclerView.updateState(state: UiState) {
        state.whenState(
            onError = { isVisible = false },
            onLoading = { isLoading -> isVisible = !isLoading },
            onDisplayData = { isVisible = true }
        )
    }

    /**
     * Sets the toolbar title and its back navigation.
     */
    fun setToolbarTitle(title: String) {
        // The match is on the exact class, so a subclass of ToolbarBehavior is not found; with no
        // match the title and icon are left unchanged.
        val toolbarBehavior = behaviors.items.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        toolbarBehavior?.run {
            setTitleWithStyle(
                title = title,
                contentDescriptionRes = R.string.destination_details_toolbar_title_description
            )

            setNavigationIcon(
                listener = View.OnClickListener {
                    // Does nothing when the fragment is no longer attached to an activity.
                    this@DestinationDetailsFragment.activity?.onBackPressed()
                }
            )
        }
    }

    private fun getExtras(): DestinationDetailsFragmentExtras? {
        return extras
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading starts from either branch, so the screen loads whether or not location is
        // granted; useLocation is set first so the load can see the answer. This runs on every
        // onCreate, including after recreation.
        permissionsLazy.value.requestPermission(
            fragment = this,
            permission = Manifest.permission.ACCESS_COARSE_LOCATION,
            onGranted = {
                with(viewModel) {
                    useLocation = true
                    loadAlraNia()
                }
            },
            onDenied = {
                with(viewModel) {
                    useLocation = false
                    loadAlraNia()
                }
            }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager goes first so the list can lay out once the adapter arrives.
        with(getRecycler()) {
            // An existing layout manager or adapter is kept.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(this@DestinationDetailsFragment.context)
            }
            if (adapter == null) {
                adapter = adapterLazy.value
            }
        }

        with(viewModel) {
            // Both observers are bound to the view lifecycle, so updates stop when the view is
            // destroyed; LiveData gives the latest value to a newly added observer, so a load
            // started in onCreate is still shown.
            stateLiveData.observe(
                viewLifecycleOwner,
                Observer { detailsState ->
                    getRecycler().updateState(detailsState)
                    // The toolbar title is set again on every state change, always from the extras
                    // rather than from loaded data; with no destination name it is never set.
                    val details = getExtras()?.destinationName
                    if (details != null) {
                        setToolbarTitle(details)
                    }
                }
            )

            // Each emission replaces the list with the new content through submitList.
            contentLiveData.observe(
                viewLifecycleOwner,
                Observer { data ->
                    adapterLazy.value.submitList(data.content)
                }
            )
        }
    }

    companion object {
        /**
         * Serves as screen name, action name and sub-category in the visibility analytics.
         */
        private const val ANALYTIC_PAGE_NAME: String = "tdx_latest_travel_advice"
    }
}

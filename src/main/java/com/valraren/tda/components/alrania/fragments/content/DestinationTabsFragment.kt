/*
 * Shows a destination guide: a collapsing header with tabs above one list, whose items change with
 * the selected tab. The view model is built lazily from the destination id in the fragment
 * arguments, with its interactor, mappers, routers and analytics wired by hand. Its state and tab
 * LiveData are observed from onViewCreated through StateObserver and AlraNiaObserver. Card clicks
 * from the adapter go to cardClickListener, which records analytics and asks the view model to
 * open the resolved target. Tab callbacks and applyHeaderState work through the TabsBehavior and
 * ToolbarBehavior2 that onInitialize adds, each found by exact class.
 */
package com.valraren.tda.components.alrania.fragments.content

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.client2.ApiProvider
import app.ui.binding.viewBinding
import destinations.DestinationExcursionCarouselMapper
import app.destination2.AlraNiaBinder
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.TabsBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.alrania.adapters.AlraNiaAdapter
import com.valraren.tda.components.alrania.mappers.content.ui.DestinationTabsUiMapper
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.alrania.uimodels.DestinationWhatToDoItemUiModel
import com.valraren.tda.components.alrania.viewmodels.DestinationTabsViewModel
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.TuiWelcomeUiMapper
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.WelcomeScheduleMapper
import com.valraren.tda.components.tuiwelcome.uimodel.TuiWelcomeUiModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.GenericContentDtoMapper
import com.valraren.tda.data.models.generic.mappers.GenericContentWithTextArrayDBMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper
import com.valraren.tda.databinding.HeaderTabsFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.utils.date.DateServiceLocator
import app.factory.ComponentProvider
import app.destinations.mapper.ContentDtoMapperHolder
import app.destinations.mapper.DestinationBannerMapper
import app.destinations.mapper.DestinationTabContentMapper
import app.destinations.mapper.EmptyMapper
import app.destinations.mapper.GenericContentWithTextArrayMapperHolder
import app.destinations.mapper.MapperContainer
import app.destinations.mapper.MapperFactory
import app.destinations.mapper.MapperHolder
import app.destination.welcome.AlraNiaInteractor
import app.destinations.query.DestinationsQueryBundle
import app.analytics.explore.ExploreAnalytics
import routing.IabRoutingModule
import routing.RouteFactoryModule
import schedule.display.ScheduleFormatter
import app.scheduler.DefaultSchedulerProvider
import app.ixvetec.ContentProviderImpl
import app.ixvetec.AlraNiaProvider
import app.ixvetec.DestinationTabContentMapper as TabContentMapper
import app.alrania.DestinationTabsViewModelFactory

/**
 * Acts as the TabLayout listener; its callbacks only take effect once the behaviors from
 * onInitialize are present, and otherwise do nothing.
 */
class DestinationTabsFragment : BaseFragment(R.layout.header_tabs_fragment),
    TabLayout.OnTabSelectedListener {

    /**
     * Returns a color resource id, not a resolved color, as the annotation marks.
     */
    @ColorRes
    override fun getThemeColor(): Int = R.color.status_bar_scrim_translucent_light

    companion object

    /**
     * The block empties the RecyclerView's adapter, so the list stops referencing it when the
     * binding helper runs this cleanup.
     */
    internal val binding by viewBinding(HeaderTabsFragmentBinding::bind) {
        getRecyclerView().adapter = null
    }

    /**
     * Lazy so that cardClickListener, declared further down, is already initialised when the
     * adapter is first created in onViewCreated; an eager initializer here would run before it and
     * pass null.
     */
    private val adapter by lazy {
        AlraNiaAdapter(cardClickListener)
    }

    /**
     * Null when the fragment has no arguments or nothing is stored under the key
     * destination_fragment_extras; the view model then gets an empty destination id.
     */
    private val extras: DestinationFragmentExtras? by lazy {
        arguments?.getParcelable("destination_fragment_extras")
    }

    private val viewModel: DestinationTabsViewModel by lazy {
        // A missing extras object or a null id both fall back to an empty string.
        val queryBundle = DestinationsQueryBundle(extras?.destinationId ?: "")
        // Every collaborator is constructed inline: the tabs repository combines the network API,
        // the Room DAO and a mapper chain, and the UI mapper gets its own string providers and
        // formatters.
        val factory = DestinationTabsViewModelFactory(
            contentRepository = queryBundle,
            tabsRepository = AlraNiaInteractor(
                ApiProvider.api,
                TdaApplication.roomDatabase.alraNiaDao(),
                MapperFactory(
                    MapperContainer(
                        DestinationTabContentMapper(
                            GenericContentDtoMapper,
                            DestinationBannerMapper(),
                            ContentDtoMapperHolder(GenericContentDtoMapper),
                            GenericContentWithTextArrayMapperHolder(GenericContentWithTextArrayDBMapper),
                            DestinationExcursionCarouselMapper(),
                            MapperHolder(EmptyMapper()),
                        )
                    )
                ),
                BookingProviderFactory.createBookingProvider(),
            ),
            tabsUiMapper = DestinationTabsUiMapper(
                contentMapper = ContentProviderImpl(
                    stringProvider = ResourceHolder.getStringProvider(),
                    dataSource = ComponentProvider.create()
                ),
                tabMapper = AlraNiaProvider(
                    stringProvider = ResourceHolder.getStringProvider(),
                    dataSource = ComponentProvider.create()
                ),
                detailsMapper = TabContentMapper(
                    stringProvider = ResourceHolder.getStringProvider(),
                    collapsibleDtoMapper = CollapsibleDtoMapper,
                    textFormatter = HtmlTextFormatterFactory.create(),
                    textItemsDtoMapper = TextItemsDtoMapper,
                    imageDtoMapper = ImageDtoMapper,
                    serviceLevelMapper = TuiWelcomeUiMapper(
                        ResourceHolder.getStringProvider(),
                        ScheduleFormatter(
                            DateServiceLocator.getDateService(),
                            ResourceHolder.getStringProvider()
                        )
                    ),
                    WelcomeScheduleMapper(
                        DateServiceLocator.getDateService()
                    )
                )
            ),
            resourceProvider = DefaultSchedulerProvider(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            destinationCode = getReservationCode(),
            analyticsTracker = ExploreAnalytics(),
            iabLauncher = IabRoutingModule.provideIabNavigator(),
            iabNavigator = IabRoutingModule.provideIabRoute()
        )
        // ViewModelProvider returns the model already stored for this fragment if there is one,
        // and only uses the factory to create a new one.
        ViewModelProvider(this, factory).get(DestinationTabsViewModel::class.java)
    }

    /**
     * Receives card interactions from the adapter; apart from onModelAction, a handler that acts
     * resolves the card's target through the view model and opens it, and some first record an
     * analytics event.
     */
    private val cardClickListener = object : AlraNiaBinder() {

        override fun bindCarousel(model: DestinationCarouselItemUiModel) {
            with(model) {
                viewModel.analytics.trackCarousel(title)
                viewModel.openUri(viewModel.resolveUri(target))
            }
        }

        override fun bindWhatToDo(model: DestinationWhatToDoItemUiModel) {
            with(model) {
                val uri = viewModel.resolveUri(target)
                // Category comes from the resolved URI's category query parameter, e.g. a target
                // resolving to a URI ending in ?category=beaches yields beaches; a null URI or an
                // absent parameter gives an empty string.
                val category = uri?.getQueryParameter("category") ?: ""
                viewModel.analytics.trackExplore("what_to_do", category)
                // Unlike the other handlers, this passes the card name along with the URI, and the
                // URI may be null here.
                viewModel.openUri(uri, name)
            }
        }

        override fun onModelAction(model: BaseViewModel) {
            // Only TuiWelcomeUiModel reacts; any other model type is ignored.
            when (model) {
                is TuiWelcomeUiModel -> {
                    // The CTA only gates navigation and its contents are unused: when a CTA is
                    // present, the welcome schedule opens for the id from the view model's bundle,
                    // not from extras.
                    model.ctaUiModel?.let {
                        viewModel.routeFactory.openDestinationWelcomeSchedule(viewModel.bundle.destinationId)
                    }
                }
            }
        }

        override fun onBannerClick(model: InfoBannerUiModel) {
            with(model) {
                // A null actionTarget is resolved as an empty string, and actionType is passed as
                // the toolbar id.
                viewModel.openUri(
                    viewModel.resolveUri(actionTarget ?: ""),
                    toolbarId = actionType
                )
            }
        }

        override fun onModelTertiary(model: BaseViewModel) {
            // Only ImageTitleSubtitleUiModel is handled; other models do nothing.
            when (model) {
                is ImageTitleSubtitleUiModel -> {
                    with(model.cta) {
                        // Tracks the model's title, not the CTA's, then opens the CTA target with
                        // the CTA type as the toolbar id.
                        viewModel.analytics.trackExplore("sites_of_interest_recommendations", model.title)
                        viewModel.openUri(viewModel.resolveUri(target), toolbarId = type)
                    }
                }
            }
        }

        override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
            with(model) {
                // Records the view-all event, then opens the button target with its targetType as
                // the toolbar id.
                viewModel.analytics.trackViewAll()
                viewModel.openUri(viewModel.resolveUri(target), toolbarId = targetType)
            }
        }

        // The model may be null; then an empty target is resolved, the toolbar id is null, and no
        // analytics event is sent.
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            with(model) {
                viewModel.openUri(viewModel.resolveUri(this?.target ?: ""), toolbarId = this?.targetType)
            }
        }
    }

    /**
     * Adds the behaviors this screen relies on; the tab and header methods below find TabsBehavior
     * and ToolbarBehavior2 in this list by exact class.
     */
    override fun onInitialize() {
        behaviors.run {
            addErrorBehavior()
            addSnackbarBehavior()
            addLoadingBehavior()
            addTabsBehavior()
            addToolbarBehavior()
        }
    }

    override fun onFragmentVisible() {
        viewModel.analytics.run {
            setCurrentScreen("tdx_destination_guide")
            // If no tracked properties exist for this type, the puts are skipped and trackScreen
            // receives null.
            val properties = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.getProperties()
            properties?.put("screenCategory", "Destination")
            properties?.put("siteSection", "Manage My Booking")
            properties?.put("screenSubCategory", "tdx_destination_guide")
            trackScreen("tdx_destination_guide", properties)
        }
    }

    /**
     * The single list that all tabs share; changing tabs only swaps its adapter contents.
     */
    fun getRecyclerView(): TuiRecyclerView = binding.content.baseRecyclerList

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The adapter is handed over as a producer lambda; the first access creates the lazy
        // adapter with cardClickListener.
        getRecyclerView().attachAdapter(
            adapterProducer = { adapter },
            newLayoutManager = LinearLayoutManager(context),
            onPostBind = null
        )

        with(viewModel) {
            // Both observers are bound to viewLifecycleOwner, so they stop with the view and are
            // registered again each time a new view is created.
            stateLiveData.observe(viewLifecycleOwner, StateObserver(this@DestinationTabsFragment))
            tabsLiveData.observe(
                viewLifecycleOwner,
                AlraNiaObserver(this@DestinationTabsFragment)
            )
        }
    }

    /**
     * Configures the header through ToolbarBehavior2 and does nothing when that behavior is
     * absent.
     */
    fun applyHeaderState(title: String?, isTitleWhite: Boolean) {
        // Behaviors are matched by their exact class, subclasses do not count
        val toolbarBehavior = behaviors.behaviorList
            .firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2
        toolbarBehavior?.run {
            // White title: the toolbar is made transparent and its alpha is bound to scrolling.
            // Otherwise the header is collapsed, cannot be dragged open and takes the brand theme.
            if (isTitleWhite) {
                hideToolbarTransparent(requireContext())
                bindAlphaOnScroll()
                setCollapsingTitle(title.orEmpty())
            } else {
                setCollapsingTitle(title.orEmpty())
                setDragEnabled(enabled = false)
                setExpanded(false)
                applyBrandTheme(requireContext())
            }
            // In both modes the navigation icon gets a click listener bound to this fragment, and
            // an offset listener is added.
            setNavigationIcon(
                listener = app.dispatch6.FragmentClickListener(this@DestinationTabsFragment, 28)
            )
            addOffsetListener()
        }
    }

    /**
     * Shows the selected tab's items in the shared list and logs the tab type; nothing happens
     * without a TabsBehavior or a tab.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabsBehavior = behaviors.behaviorList
            .firstOrNull { it::class == TabsBehavior::class } as? TabsBehavior
        if (tabsBehavior != null && tab != null) {
            // Tabs must carry an Int tag, which is matched against the tag of each key in
            // tabModels; a missing or non-Int tag makes this cast throw.
            val tag = tab.tag as Int
            // An unknown tag ends the callback early, so neither the list nor analytics change.
            val tabModel = tabsBehavior.tabModels.keys.firstOrNull { it.tag == tag } ?: return
            val currentTabsBehavior = behaviors.behaviorList
                .firstOrNull { it::class == TabsBehavior::class } as? TabsBehavior
            if (currentTabsBehavior != null) {
                // The same exact-class lookup is repeated; it yields the behavior whose keys
                // supplied tabModel, so getValue finds an entry.
                adapter.submitList(currentTabsBehavior.tabModels.getValue(tabModel))
            }

            val label = tabModel.tabType
            viewModel.analytics.run {
                // contextData is set before trackEvent so the event carries the tab type under
                // tdxExploreTabs.
                contextData = mapOf("tdxExploreTabs" to label)
                trackEvent(AnalyticsEvents.MoreAnalyticsEvents.tdxExploreTabs)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabsBehavior = behaviors.behaviorList
            .firstOrNull { it::class == TabsBehavior::class } as? TabsBehavior
        // Leaving a tab scrolls the content back to the top. Nothing happens when no TabsBehavior
        // is present.
        tabsBehavior?.resetScroll()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // no-op
    }
}

/*
 * Shows a destination guide as tabs, where each tab fills one shared list adapter with info cards
 * and can also set a header image carousel with a share action. A view model, built here by hand
 * from its dependencies, feeds two LiveData streams, uiState and tabContentSource, which are
 * observed against the view lifecycle. Loading, errors, tabs, the carousel header and the
 * collapsing toolbar are handled by behavior objects from getBehaviors, looked up by exact class;
 * if a behavior is not present, the matching call does nothing. Selecting a tab sends analytics,
 * updates the carousel from tabContents, swaps the list contents and retitles the toolbar. The
 * helper classes in this package keep a reference to the fragment and call its public members.
 */
package com.valraren.tda.components.guides.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.TabsBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.CollapsingToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.guides.uimodels.destination.DestinationGuideViewModel
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.booking.destination.mappers.BrochureDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.utils.BookingInfoHelperFactory
import com.valraren.tda.databinding.HeaderTabsFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.utils.date.DateServiceLocator
import app.guides.adapters.InfoCardListAdapter
import app.guides.GuideAnalytics
import guidesfactory.BaseViewModelFactory
import app.booking.destination.DestinationMapper
import app.destination.viewmodel.DestinationAuthInteractor
import app.di2.RepositoryModule
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding

/**
 * Acts as the TabLayout listener, so tab changes arrive through the three callbacks below.
 */
class DestinationGuidesFragment :
    BaseFragment(R.layout.header_tabs_fragment),
    TabLayout.OnTabSelectedListener {

    /**
     * The block given to the delegate sets the list's adapter to null, so the lazily created
     * tabsAdapter, which outlives any one view, is detached from that list.
     */
    val binding by viewBinding(HeaderTabsFragmentBinding::bind) {
        recyclerView.adapter = null
    }

    /**
     * ownerProducer returns the fragment, so the view model is scoped to this fragment and not
     * shared with the activity. The fragment's arguments go to the factory along with every
     * dependency, each built or fetched from a static module at creation time.
     */
    private val viewModel: DestinationGuideViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            BaseViewModelFactory(
                this,
                arguments,
                DestinationAuthInteractor(
                    RepositoryModule.provideAccountService(),
                    DestinationMapper(
                        DateServiceLocator.getDateService(),
                        ResourceHolder.provideStringProvider(),
                        HtmlTextFormatterFactory.create(),
                        BookingInfoHelperFactory.createHelper(),
                        ImageDtoMapper,
                        BrochureDtoMapper(DeepLinkHelper)
                    ),
                    BookingProviderFactory.createBookingProvider()
                ),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                GuideAnalytics(ContextHolder.getContextProvider()),
                CrashReporterProvider.getCrashReporter()
            )
        }
    )

    /**
     * Created on first use; ShareCarouselAction uses it both to resolve a resource URI and to
     * start the share.
     */
    val resourceManager by lazy { IntentsFactory.createExternalIntents() }

    /**
     * With a null model, openLink still runs, with a null target type and empty strings for target
     * and title.
     */
    private val tertiaryButtonListener = object : BaseViewHolder.Listener() {
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            viewModel.openLink(
                model?.targetType,
                model?.target.orEmpty(),
                model?.title.orEmpty()
            )
        }
    }

    /**
     * The single adapter for every tab: onTabSelected replaces its list instead of creating a new
     * adapter for each tab.
     */
    val tabsAdapter by lazy {
        InfoCardListAdapter(tertiaryButtonListener)
    }

    /**
     * Looked up with the same TabUiModel keys that TabsBehavior holds; while it is null, tab
     * selection skips the carousel and share setup.
     */
    var tabContents: Map<TabUiModel, TabContentMappedData>? = null

    /**
     * Reads through binding on each access, so it is only usable while the view exists.
     */
    val recyclerView: TuiRecyclerView
        get() = binding.content.baseRecyclerList

    @ColorRes
    override fun getThemeColor() = R.color.status_bar_scrim_translucent_light

    /**
     * Behaviors are later found by exact class match, so a subclass of one of these would not be
     * found by those lookups.
     */
    override fun onInitialize() {
        getBehaviors().apply {
            addErrorBehavior()
            addSnackbarBehavior()
            addLoadingBehavior()
            addTabsBehavior()
            addCarouselHeaderBehavior()
        }
    }

    /**
     * Sends the screen view each time the fragment becomes visible, with an empty parameter map.
     */
    override fun onFragmentVisible() {
        with(viewModel.analytics) {
            trackScreenView(
                "destination_details",
                EventParams.Builder(contextProvider.getContext(), emptyMap()).build(),
                "destination_details"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is passed through TabsAdapterProvider rather than directly, and it resolves
        // to the same tabsAdapter instance.
        recyclerView.attachAdapter(
            TabsAdapterProvider(this@DestinationGuidesFragment),
            LinearLayoutManager(requireContext()),
            null
        )
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // The number passed to each observer selects how that observer handles its values.
        with(viewModel) {
            uiState.observe(viewLifecycleOwner, GuidesObserver(this@DestinationGuidesFragment, 1))
            tabContentSource.observe(viewLifecycleOwner, GuidesObserver(this@DestinationGuidesFragment, 0))
        }
    }

    /**
     * Clears the scroll state in TabsBehavior when the user leaves a tab.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (getBehaviors().behaviors.firstOrNull { it::class == TabsBehavior::class } as? TabsBehavior)?.resetScroll()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabsBehavior = getBehaviors().behaviors
            .firstOrNull { it::class == TabsBehavior::class } as? TabsBehavior ?: return
        // The tag must hold the Int titleId of a tab model; the cast throws if the tag is null or
        // of another type.
        tab ?: return
        val tabId = tab.tag as Int
        // If no tab model has this titleId, selection does nothing: no analytics, no carousel and
        // no list change.
        tabsBehavior.tabModels.keys
            .firstOrNull { it.titleId == tabId }
            ?.let { tabUiModel ->
                with(viewModel.analytics) {
                    // The same tabType and tabName pair is stored as contextData and also sent
                    // with the action.
                    contextData = mapOf("tabType" to tabUiModel.tabType, "tabName" to tabUiModel.title)
                    trackAction("destination_overview", mapOf("tabType" to tabUiModel.tabType, "tabName" to tabUiModel.title))
                    trackEvent(AnalyticsEvents.destination)
                }
                // The carousel and share listener change only when tabContents has data for this
                // tab. A tab without share data leaves any earlier share listener in place.
                tabContents?.get(tabUiModel)?.let { tabData ->
                    ((getBehaviors().behaviors
                        .firstOrNull { it::class == CarouselHeaderBehavior::class } as? CarouselHeaderBehavior)
                        ?.apply {
                            tabData.carouselImages?.let { showCarousel(it, this@DestinationGuidesFragment) }
                            tabData.share?.let {
                                setShareClickListener(
                                    ShareCarouselAction(
                                        this@DestinationGuidesFragment,
                                        it
                                    )
                                )
                            }
                        })
                }
                (getBehaviors().behaviors.firstOrNull { it::class == TabsBehavior::class } as? TabsBehavior)?.let {
                    // getValue cannot miss here, because tabUiModel was taken from this same map's
                    // keys.
                    tabsAdapter.submitList(it.tabModels.getValue(tabUiModel))
                    // Calling with isLoading true takes the brand-theme path in updateTitleBar and
                    // keeps the header draggable.
                    updateTitleBar(tabUiModel.title, isLoading = true)
                    Sydalio.setText2(binding.content.tvTitle, tabUiModel.title)
                }
            }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * A null retryAction still shows the retry button, but pressing it does nothing.
     */
    fun showError(retryAction: (() -> Unit)?) {
        recyclerView.hide()
        (getBehaviors().behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.apply {
            showEmptyState(
                R.drawable.ic_something_went_wrong,
                R.string.core_error_unknown_title,
                R.string.core_error_unknown_body,
                R.string.core_error_retry,
                { retryAction?.invoke() }
            )
        }
        // Calling with isLoading false collapses the header and locks it, then titles it with the
        // generic guides label.
        updateTitleBar(stringProvider.getString(R.string.menu_label_destination_guides_title), isLoading = false)
    }

    /**
     * With isLoading true, applies the brand theme, adds an offset listener and sets the title.
     * Otherwise, it sets the title, disables dragging, collapses the header and applies the light
     * theme. Both paths then set back navigation and redraw the toolbar.
     */
    fun updateTitleBar(
        pageTitle: String,
        isLoading: Boolean
    ) {
        val headerBehavior = getBehaviors().behaviors
            .firstOrNull { it::class == CollapsingToolbarBehavior::class } as? CollapsingToolbarBehavior
        if (isLoading) {
            headerBehavior?.apply {
                applyBrandTheme(requireContext())
                addOffsetListener()
                setCollapsingTitle(pageTitle)
            }
        } else {
            headerBehavior?.apply {
                setCollapsingTitle(pageTitle)
                setDragEnabled(false)
                setExpanded(false)
                applyLightTheme(requireContext())
            }
        }
        headerBehavior?.apply {
            // The back arrow forwards to the activity's back handling instead of popping this
            // fragment directly.
            setNavigationIcon(listener = { requireActivity().onBackPressed() })
            getToolbar()?.invalidate()
        }
    }

    companion object
}

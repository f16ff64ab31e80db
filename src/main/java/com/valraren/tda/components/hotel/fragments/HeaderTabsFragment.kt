/*
 * Shows hotel details as a tabbed screen: a collapsing header (toolbar, image carousel, trailing
 * icon, brand logo, title) above one list whose rows change with the selected tab. The view model
 * is built lazily from the fragment arguments and scoped to this fragment. Its observers feed
 * `tabContents` and the tab models. `onTabSelected` looks up the tab's header data in
 * `tabContents` and its rows in `TabsBehavior`, then redraws the header and submits the rows to
 * the shared `HotelAdapter`. Taps inside rows reach `tabListener`, which sets
 * `hotelAnalytics.contextData` before each `trackEvent` and then opens the matching route or link.
 */
package com.valraren.tda.components.hotel.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import draroza.DraroZa
import hotel.adapters.HotelAdapter
import appcontext.ActivityContextTracker
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.TabsBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.components.hotel.uimodels.HotelServiceLevelUiModel
import com.valraren.tda.components.hotel.viewmodel.HotelViewModel
import com.valraren.tda.components.hotel.viewmodel.HotelViewModelFactory
import com.valraren.tda.components.tuiwelcome.uimodel.TuiWelcomeUiModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.factories.AccommodationSectionFactory
import app.guides.GuideAnalytics
import sybeno.SybeNoViewHolder
import app.image.loader.ImageRequestBuilder
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.databinding.HeaderTabsFragmentBinding

/**
 * Fragment for representing tabbed content with a header.
 * This fragment handles setup and interaction with both the tab layout and
 * the recycler view, allowing for dynamic content updates and user interaction.
 */
class HeaderTabsFragment: BaseFragment(R.layout.header_tabs_fragment),
    TabLayout.OnTabSelectedListener {

    /**
     * The trailing block sets the list's adapter to null on the bound views.
     */
    val binding: HeaderTabsFragmentBinding by viewBinding({ HeaderTabsFragmentBinding.bind(it) }) {
        recyclerView.adapter = null
    }

    /**
     * Keyed by the same `TabUiModel` objects that `TabsBehavior.tabModels` uses. A missing key or
     * a null value both leave the header untouched when that tab is selected.
     */
    internal var tabContents: Map<TabUiModel, TabContentMappedData?>? = null

    internal val utils by lazy {
        IntentsFactory.createExternalIntents()
    }

    /**
     * The factory lambda runs only on the first `viewModel` read. The fragment is the owner, so
     * the same instance is returned for as long as this fragment's view-model store lives.
     */
    private val viewModelLazy: Lazy<HotelViewModel> = viewModels(
        ownerProducer = { this },
        factoryProducer = {
            HotelViewModelFactory(
                this,
                arguments,
                AccommodationSectionFactory.create(),
                DefaultSchedulerProvider(),
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                GuideAnalytics(ContextHolder.getContextProvider()),
                DraroZa((ContextHolder.getContextProvider() as ActivityContextTracker).getContext()),
                IntentsFactory.createExternalIntents(),
                HotelServiceLevelAnalytics()
            )
        }
    )

    /**
     * Given to `HotelAdapter`, so every row callback below runs with the fragment's current
     * `viewModel` and `recyclerView`.
     */
    private val tabListener = object : SybeNoViewHolder.SybeNoListener() {

        override fun onModelAction(model: BaseViewModel) {
            // Only the two model types below are handled; any other action model is ignored.
            with(viewModel) {
                when (model) {
                    is HotelServiceLevelUiModel -> {
                        hotelServiceLevelAnalytics.trackMeetTheTeamView()
                        model.ctaUiModel?.target?.let {
                            // A blank target becomes null and nothing is opened; e.g. a target of
                            // "  " tracks the view but does not call `openUrl`.
                            it.ifBlank { null }?.let(routeFactory::openUrl)
                        }
                    }

                    is TuiWelcomeUiModel -> {
                        hotelAnalytics.contextData = mapOf("ctaTap" to "selected",
                            "screen_name" to "hotel_details")
                        hotelAnalytics.trackEvent(AnalyticsEvents.alternativeTimesCta)
                        // `run` only acts as a null check here: the schedule opens only when the
                        // welcome model has a CTA, and nothing from the CTA is passed on.
                        model.ctaUiModel?.run {
                            viewModel.routeFactory.openWelcomeSchedule()
                        }
                    }
                }
            }
        }

        override fun onUrlClicked(url: String) {
            with(viewModel) {
                hotelAnalytics.contextData = mapOf("selectYourRoom" to "select_your_room")
                hotelAnalytics.trackEvent(AnalyticsEvents.selectYourRoomCta)
                // The URL is passed unchanged, with no target type and an empty title.
                openLink(null, url, "")
            }
        }

        override fun onDismiss() {
            // Returns the list to its first row when a row is dismissed.
            recyclerView.smoothScrollToPosition(0)
        }

        override fun onPrimaryButtonClick(model: PrimaryButtonUiModel) {
            with(viewModel) {
                // The header text is the last title that `onTabSelected` wrote, so the hotel name
                // sent depends on which tab was last set up.
                val hotelName = binding.content.header.text.toString()
                // Two body values are mapped case-insensitively to fixed names and any other body
                // passes through unchanged; e.g. "NATIVE" gives "hotel_checkin", "WebFlow" gives
                // "web_hotel_checkin", "call" stays "call".
                val ctaText = if (model.body.equals("native", ignoreCase = true)){
                    "hotel_checkin"
                } else if (model.body.equals("webFlow", ignoreCase = true)) {
                    "web_hotel_checkin"
                } else {
                    model.body
                }
                hotelAnalytics.contextData = mapOf("hotelName" to hotelName,
                    "accommodationCta" to ctaText
                )
                hotelAnalytics.trackEvent(AnalyticsEvents.accommodationDetails)
                openLink(model.targetType, model.target, model.title)
            }
        }

        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            with(viewModel) {
                // With a null model nothing is tracked or opened.
                model?.let {
                    // Inside `apply`, `targetType`, `target` and `title` resolve to the button
                    // model's own properties.
                    it.apply {
                        hotelAnalytics.contextData = mapOf("accommodationCta" to "Hotel contact details")
                        hotelAnalytics.setEventData("accommodation_cta", "Hotel contact details", null)
                        hotelAnalytics.trackEvent(AnalyticsEvents.accommodationDetailsCard)
                        openLink(targetType, target, title)
                    }
                }
            }
        }
        override fun onModelTertiary(model: BaseViewModel) {
            // Only image-title-subtitle rows count as a selection; other models are dropped.
            if (model is ImageTitleSubtitleUiModel) {
                viewModel.onItemSelected(model)
            }
        }
    }

    /**
     * Lazy, so every tab switch submits its list to this one adapter instance.
     */
    internal val adapterLazy = lazy {
        HotelAdapter(tabListener)
    }

    val viewModel: HotelViewModel
        get() = viewModelLazy.value

    /**
     * Read through the binding on each call, so it is only valid while the view exists.
     */
    val recyclerView: TuiRecyclerView
        get() = binding.content.baseRecyclerList

    /**
     * Adds the behaviors that the handlers below look up by exact class. A lookup that finds no
     * behavior quietly skips its work.
     */
    override fun onInitialize() {
        with(behaviors) {
            addErrorBehavior()
            addSnackbarBehavior()
            addLoadingBehavior()
            addTabsBehavior()
            addHeaderBehavior()
        }
    }

    override fun onFragmentVisible() {
        viewModel.apply {
            with(hotelAnalytics) {
                trackScreenView(
                    "hotel_details",
                    EventParams.Builder(requireContext(), emptyMap()).build(),
                    "hotel_details"
                )
                // The tracked-property map may be null; the three puts are then skipped and
                // `trackState` receives null.
                val trackedProperties =
                    getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties
                trackedProperties?.put("screenCategory", "Hotel checkin")
                trackedProperties?.put("siteSection", "Manage My Booking")
                trackedProperties?.put("screenSubCategory", "hotel_details")
                trackState("hotel_details", trackedProperties)
            }
        }
    }

    @ColorRes override fun getThemeColor() = R.color.status_bar_scrim_translucent_light

    /**
     * Matches `ToolbarBehavior2` by exact class, so a subclass instance is not found and the call
     * does nothing. It runs on every tab switch with content, so the toolbar is set up again for
     * each tab.
     */
    fun configureHeaderBehavior(title: String, hasCarousel: Boolean) {
        behaviors.behaviors
            .firstOrNull { it::class == ToolbarBehavior2::class }
            ?.let { it as ToolbarBehavior2 }
            ?.apply {
                // With a carousel, the toolbar starts transparent and its alpha follows the
                // scroll. Without one, the header is collapsed, locked against dragging and given
                // the brand theme.
                if (hasCarousel) {
                    hideToolbarTransparent(requireContext())
                    bindAlphaOnScroll()
                    setTitle(title)
                } else {
                    setTitle(title)
                    setDragEnabled(false)
                    setExpanded(false)
                    applyBrandTheme(requireContext())
                }
                setNavigationIcon(listener = ClickDispatcher(this@HeaderTabsFragment, 6))
                addOffsetListener()
            }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabBehavior =  behaviors.behaviors
            .firstOrNull { it::class == TabsBehavior::class }
            ?.let { it as TabsBehavior }

        tabBehavior?.let { tabs ->
            tab?.let {
                // Each tab's tag must be an `Int` matching a `TabUiModel.tag`. Any other tag makes
                // the cast throw.
                val index = it.tag as Int
                // `return` leaves the whole method, so a tab with no matching model tracks no
                // analytics either.
                val tile = tabs.tabModels.keys.firstOrNull { m -> m.tag == index }
                    ?: return

                val eventName = AnalyticsEvents.accommodationFacilities
                // Maps a tab position to an analytics name; e.g. tag 2 gives "facilities", and tag
                // 5 gives an empty name that is still tracked.
                val title = when (index) {
                    0 -> "overview"
                    1 -> "rooms"
                    2 -> "facilities"
                    3 -> "location"
                    else -> ""
                }

                with(viewModel.hotelAnalytics) {
                    contextData = mapOf("tabName" to title)
                    setEventData("accomodation", title, null)
                    trackEvent(eventName)
                }

                // tabContents stays null until the first tab map arrives. Until then a tab switch
                // only tracks analytics.
                tabContents?.get(tile)?.let { tabContent ->
                    behaviors.behaviors
                        .firstOrNull { it::class == CarouselHeaderBehavior::class }
                        ?.let { it as CarouselHeaderBehavior }
                        ?.apply {

                            // A null image list leaves the carousel as it was; `showCarousel` is
                            // not called.
                            tabContent.carouselImages?.let {
                                showCarousel(it, this@HeaderTabsFragment)
                            }

                            tabContent.share?.let {
                                setShareClickListener(
                                    ShareCarouselAction(
                                        this@HeaderTabsFragment,
                                        it
                                    )
                                )
                            }

                            // `index` is used as a drawable resource id. A value above zero shows
                            // that drawable, while zero or less hides the trailing icon.
                            val icon = tabContent.conceptViewModel.index
                            // The caption holds the brand-logo URL that is loaded below.
                            val logo = tabContent.caption

                            if (icon > 0) {
                                binding?.trailingIcon?.apply {
                                    setImageResource(icon)
                                    setContentDescriptionRes(R.string.header_icon)
                                    show()
                                }
                            } else {
                                binding?.trailingIcon?.hide()
                            }

                            // Without a context or a logo the brand image stays hidden
                            val context = binding?.root?.context
                            // The logo starts loading before the brand image is shown, and both
                            // use the same `getHotelBrandImage()` view.
                            if (context != null && !logo.isNullOrBlank()) {
                                ImageRequestBuilder(context).apply {
                                    setUrl(logo)
                                    imageView = getHotelBrandImage()
                                    load()
                                }
                                getHotelBrandImage()?.apply {
                                    setContentDescriptionRes(R.string.header_brand)
                                    show()
                                }
                            } else {
                                getHotelBrandImage()?.hide()
                            }
                        }

                    // `tile` was found among this map's keys above, so `getValue` finds its row
                    // list and does not throw when the lookup returns the same behavior.
                    behaviors.behaviors
                        .firstOrNull { it::class == TabsBehavior::class }
                        ?.let { it as TabsBehavior }
                        ?.let { tab ->
                            adapterLazy.value.submitList(tab.tabModels.getValue(tile))
                            // The carousel flag comes only from whether the tab has an image list,
                            // e.g. a tab with no images gets the collapsed, branded toolbar.
                            configureHeaderBehavior(tabContent.title, tabContent.carouselImages != null)
                            // Sets the visible header title; `onPrimaryButtonClick` later reads it
                            // back as the hotel name.
                            Sydalio.setText2(binding.content.header, tabContent.title)
                        }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Resets the scroll position when the user leaves a tab, before the next tab's rows are
        // submitted.
        behaviors.behaviors.firstOrNull { it::class == TabsBehavior::class }
            ?.let { it as TabsBehavior }
            ?.resetScroll()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is attached before the observers below are registered, so rows submitted from
        // the first tab map have a list to go into.
        recyclerView.attachAdapter(LazyViewModelGetter(this), LinearLayoutManager(requireContext()), null)

        // Loading and error states drive the loading and empty-state behaviors (kind 0). Every
        // tab map stores the tab contents before the tabs are bound, so a tab selected during
        // binding can find its content (kind 1).
        viewModel.uiState.observe(viewLifecycleOwner, StateObserver2(this, 0))
        viewModel.hotelGuideData.value.observe(viewLifecycleOwner, StateObserver2(this, 1))
    }

    override fun onPreStart() {
        // Sets only the accessibility label; the visible header text is written in
        // `onTabSelected`.
        binding.content.header
            .contentDescription = Sydalio.getStringFrom(this, R.string.hotel_header_title)
    }

    companion object

}

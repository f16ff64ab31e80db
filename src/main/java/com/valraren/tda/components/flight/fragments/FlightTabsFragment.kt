/*
 * Hosts the flight details screen, which is a ViewPager2 of tabs under a toolbar TabLayout and is
 * driven by a FlightDeeplinkViewModel built from the fragment arguments. onInitialize adds the
 * behaviors, and onViewCreated then configures the toolbar and observes the menu items and the UI
 * state through FlightFragmentObserver. TabMediatorSetup links the tabs to the pager and stores
 * the mediator here. The view binding cleanup detaches that mediator and clears both adapters when
 * the view is destroyed. Analytics are sent each time the fragment becomes visible, and on every
 * tab selection by FlightTabSelectedListener.
 */
package com.valraren.tda.components.flight.fragments

import analytics.tracking.TrackingEvent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.network.client2.ApiProvider
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import app.viewpager.PageChangeListener
import checkin.FlightCheckInUseCase
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.containers.CustomTabLayout
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.flight.adapter.FlightTabsPagerAdapter
import com.valraren.tda.components.flight.repository.CheckInRepositoryImpl
import com.valraren.tda.components.flight.repository.FlightRepositoryImpl
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.FlightDetailsTabsFragmentBinding
import com.valraren.tda.databinding.ToolbarWithTabLayoutBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import flight.mapping.LocalizedMapper

class FlightTabsFragment : BaseFragment(R.layout.flight_details_tabs_fragment) {

    /**
     * This is public so that TabMediatorSetup can pass it on when it builds the tab mediator.
     */
    val adapter by lazy { FlightTabsPagerAdapter(this) }
    /**
     * These lazies read the arguments on first access, and requireArguments throws if there are
     * none. A missing key gives null for the strings and false for showTabs.
     */
    private val productId by lazy {
        requireArguments().getString("id")
    }
    private val showTabs by lazy {
        requireArguments().getBoolean("showTabs")
    }
    private val bookingRef by lazy {
        requireArguments().getString("bookingRef")
    }

    /**
     * Built on first access and then cached. ViewModelProvider returns the existing
     * FlightDeeplinkViewModel for this fragment if there is one, so the factory and its
     * repositories are used only when no instance exists yet.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            FlightDeeplinkViewModelFactory(
                productId,
                bookingRef,
                showTabs,
                FlightCheckInUseCase(
                    FlightRepositoryImpl(
                        ApiProvider.api,
                        TdaApplication.roomDatabase.flightDao(),
                        CountryModule.getCountryProvider()
                    ),
                    CheckInRepositoryImpl(
                        ApiProvider.api,
                        TdaApplication.roomDatabase.flightDao(),
                        CountryModule.getCountryProvider()
                    )
                ),
                DefaultSchedulerProvider(),
                LocalizedMapper(ResourceHolder.stringProvider()),
                TrackingEvent(),
                CrashReporterProvider.getCrashReporter(),
                this
            )
        )[FlightDeeplinkViewModel::class.java]
    }

    /**
     * Removes the tab layout's pager adapter when the view is destroyed, so the layout keeps no
     * reference to the old pager.
     */
    private val toolbarBinding by viewBinding(ToolbarWithTabLayoutBinding::bind, onViewDestroyed = {
        it.tabLayout.pagerAdapter = null
    })
    /**
     * The mediator is detached before the pager's adapter is removed, and the PageChangeListener
     * callback is unregistered. A later TabMediatorSetup run sets a new mediator.
     */
    private val binding by viewBinding(FlightDetailsTabsFragmentBinding::bind, onViewDestroyed = {
        tabMediator?.detach()
        tabMediator = null
        it.flightViewPager.adapter = null
        it.flightViewPager.unregisterOnPageChangeCallback(PageChangeListener)
    })
    /**
     * These getters go through the view bindings, so they are valid only while the view exists.
     */
    val tabLayout: CustomTabLayout get() = toolbarBinding.tabLayout
    val viewPager: ViewPager2 get() = binding.flightViewPager
    var tabMediator: TabLayoutMediator? = null

    override fun onPreStart() {
        tabLayout.setContentDescriptionRes(R.string.flight_tabs_tabs_layout)
        viewPager.setContentDescriptionRes(R.string.flight_tabs_view_pager)
        binding.baseProgress.setContentDescriptionRes(
            R.string.flight_tabs_progress_bar
        )
    }

    override fun onInitialize() {
        behaviors.apply {
            addToolbarBehavior()
            addHeaderBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * Runs on each visibility change and tags the load event with "yes" or "no" depending on the
     * view model's direct mode.
     */
    override fun onFragmentVisible() {
        viewModel.analytics.apply {
            contextData = mapOf(
                "flightDetailsLoad" to (if (viewModel.isDirect) "yes" else "no")
            )
            trackEvent(AnalyticsEvents.flightDetails)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a behavior of exactly this class matches, subclasses do not
        val toolbarBehavior = behaviors.items.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        toolbarBehavior?.setTitleWithStyle(
            stringProvider.getString(R.string.flight_screen_title),
            R.string.flight_tabs_screen_title
        )
        toolbarBehavior?.setNavigationAction(
            onClickListener = DrataZaClickListener(this, 10),
            contentDescription =
            stringProvider.getString(R.string.flight_tabs_screen_back)
        )
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // The same observer class handles both streams and is told apart by its second argument.
        viewModel.lazyMenuItems.value.observe(viewLifecycleOwner, FlightFragmentObserver(this, 0))
        viewModel.uiState.observe(viewLifecycleOwner, FlightFragmentObserver(this, 1))
    }

    companion object
}

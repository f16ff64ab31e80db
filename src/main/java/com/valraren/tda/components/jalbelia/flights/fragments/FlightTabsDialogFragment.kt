/*
 * Shows a full-screen dialog where a user picks a flight per tab, backed by a view model scoped to
 * the fragment. In onViewCreated the fragment wires the toolbar, the view model's state and price
 * text LiveData, and an Rx stream of item updates. It then asks the view model to load flights.
 * The flights LiveData builds or resizes the date tabs and sets up a pager whose adapter is
 * created lazily from view-model data. State saved in onSaveInstanceState is read back only inside
 * the loadFlights callback, after flights have loaded.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.landetec.extensions.setupNonSwipeablePager
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.jalbelia.flights.viewmodels.FlightViewModelConsumer
import com.valraren.tda.components.jalbelia.flights.viewmodels.BraneRixStopoverViewModel
import com.valraren.tda.components.jalbelia.flights.viewmodels.SingleTabFlightsViewModelFactory
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.databinding.BraneRixFlightTabsDialogFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import galnevia.FlightTabsPagerAdapter
import analytics3.AnalyticsEventTracker
import cydelor.DateSelectorTabInflater
import app.branerix.factory.JalbeLiaProvider
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import app.ui.binding3.TabsLayoutBinding
import app.elsaza.BraneRixFlightTabUiModel

class FlightTabsDialogFragment : BaseDialogFragment() {

    /**
     * EXTRAS is the key of the argument bundle; the other keys belong to the saved-instance-state
     * bundle.
     */
    companion object {
        private const val EXTRAS = "holiday_configuration_extras"
        private const val SELECTED_ITEM = "SELECTED_ITEM"
        private const val VISIBLE_TAB_ID = "VISIBLE_TAB_ID"
        private const val INITIAL_TOTAL_PRICE = "INITIAL_TOTAL_PRICE"
        private const val POST_ERROR_STATE = "POST_ERROR_STATE"
        private const val LOADING_STATE = "LOADING_STATE"

        /**
         * Shows one tab per flight in the binding's tab layout: tabs are added or removed to match
         * the flights, each tab gets its date view, and the flight flagged selected is selected.
         */
        fun updateTabs(
            binding: TabsLayoutBinding,
            fragment: FlightTabsDialogFragment,
            flightTabs: List<BraneRixFlightTabUiModel>
        ) {
            val tabLayout = binding.tabs
            while (tabLayout.tabCount < flightTabs.size) {
                tabLayout.addTab(tabLayout.newTab())
            }
            // Removing from the end keeps the indices of the remaining tabs aligned with the
            // flight list.
            while (tabLayout.tabCount > flightTabs.size) {
                tabLayout.removeTabAt(tabLayout.tabCount - 1)
            }
            flightTabs.forEachIndexed { index, tab ->
                val tabView = tabLayout.getTabAt(index) ?: return@forEachIndexed
                // Unlike the flights observer in onViewCreated, this replaces every tab's custom
                // view on each call rather than reusing existing ones.
                tabView.customView = DateSelectorTabInflater.createTabView(fragment.requireContext(), tabLayout, tab)
                if (tab.selected) tabView.select()
            }
        }
    }

    val binding: BraneRixFlightTabsDialogFragmentBinding by viewBinding(
        BraneRixFlightTabsDialogFragmentBinding::bind
    )

    /**
     * Built on first access, which comes from the flights observer or a card update, so it
     * captures the stopovers, card and currency the view model holds at that moment.
     */
    val pagerAdapter by lazy {
        FlightTabsPagerAdapter(
            this@FlightTabsDialogFragment,
            viewModel.stopovers,
            viewModel.cardModel.value,
            viewModel.currency.symbol,
            viewModel.currency.position.name
        )
    }

    /**
     * Throws IllegalArgumentException when the arguments, the extras or either field is missing.
     * The provider is scoped to this fragment, so the factory's values only matter when the view
     * model is first created and not when an existing one is reused.
     */
    val viewModel: BraneRixStopoverViewModel by lazy {
        val initialTotalPrice =
            arguments?.getParcelable<JalbeLiaExtras>(EXTRAS)?.initialTotalPrice
                ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE")
        val currentPriceType =
            arguments?.getParcelable<JalbeLiaExtras>(EXTRAS)?.currentPriceType
                ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE")
        ViewModelProvider(
            this@FlightTabsDialogFragment,
            SingleTabFlightsViewModelFactory(
                initialTotalPrice,
                PriceType.fromString(currentPriceType),
                DefaultSchedulerProvider(),
                JalbeLiaProvider.create(),
                AnalyticsEventTracker()
            )
        ).get(BraneRixStopoverViewModel::class.java)
    }

    /**
     * Behaviors registered here are later found by exact class in onViewCreated, onLoading and
     * FlightTabsObserver.
     */
    override fun setupDialog() {
        with(behaviors) {
            addEmptyStateBehavior()
            addFooterBehavior()
            addToolbarBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * If no tracked properties exist, properties stays null and the screen view is tracked without
     * them.
     */
    override fun onBecameVisible() {
        with(viewModel.analytics) {
            setCurrentScreen("configurate_flight")
            val properties = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()
            properties?.put("screenCategory", "Bookflow")
            properties?.put("siteSection", "Beach")
            properties?.put("screenSubCategory", "configurate_flight")
            trackScreenView("configurate_flight", properties)
        }
    }

    /**
     * Stretches the dialog window to fill the screen in both directions.
     */
    override fun adjustDialogHeight() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.holiday_config_flight_tabs_dialog_fragment, container, false)
    }

    fun onLoading(isLoading: Boolean) {
        // The exact class comparison skips subclasses of LoadingBehavior, and nothing happens when
        // no such behavior is registered.
        behaviors.items.firstOrNull { it::class.java == LoadingBehavior::class.java }?.apply {
            (this as LoadingBehavior).setLoading(isLoading, false)
        }
    }

    /**
     * The five values written here are read back in the loadFlights callback at the end of
     * onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(viewModel) {
            // The card may be null here, and Bundle.putParcelable stores a null value as is.
            outState.putParcelable(SELECTED_ITEM, cardModel.value)
            outState.putInt(VISIBLE_TAB_ID, selectedIndex)
            // The current total is saved under the initial-price key and restored as currentTotalPrice
            // after flights load.
            outState.putFloat(INITIAL_TOTAL_PRICE, currentTotalPrice)
            outState.putBoolean(POST_ERROR_STATE, pending)
            outState.putBoolean(LOADING_STATE, loading)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        behaviors.items.firstOrNull { it::class.java == ToolbarBehavior::class.java }?.let {
            with(it as ToolbarBehavior) {
                setTitle(stringProvider.getString(R.string.holidays_flights_screen_title))
                setNavigationIcon(
                    icon = R.drawable.ic_cross_white,
                    listener = DismissClickListener(fragment = this@FlightTabsDialogFragment),
                    contentDescription = stringProvider.getString(R.string.holidays_flights_screen_title)
                )
            }
        }
        // Code 1 makes the observer hand each UiState to the error, loading, data and dismiss
        // references.
        viewModel.state.observe(
            viewLifecycleOwner,
            FlightTabsObserver(
                this@FlightTabsDialogFragment,
                1
            )
        )
        with(viewModel) {
            // Codes 4 and 5 handle updates and errors, and completion is ignored. The disposable
            // is held by the view model and removed, and so disposed, when the view is destroyed.
            val disposable: Disposable = braneRixFlightSelectedItemSubscriber.observe()
                .logObservableErrors(session)
                .applyObservableSchedulers(schedulerProvider)
                .subscribe(
                    FlightViewModelConsumer(this, 4),
                    FlightViewModelConsumer(this, 5),
                    Functions.EMPTY_ACTION
                )
            disposables.add(disposable)
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) disposables.remove(disposable)
            })
        }
        // Code 0 makes the observer rebuild the footer with the new price text.
        viewModel.currentPriceText.observe(
            viewLifecycleOwner,
            FlightTabsObserver(
                this@FlightTabsDialogFragment,
                0
            )
        )
        with(binding.dateSelector) {
            // Runs only once the view lifecycle is started, which is after the listener added
            // below is already attached. On the first fill that listener is cleared and a new one
            // is added.
            viewModel.flights.observe(viewLifecycleOwner) { flightTabs ->
                // Listeners are (re)attached once the tab count matches the flights or on the first fill
                val newSessionCreated = flightTabs.size == tabLayout.tabCount || tabLayout.tabCount == 0
                if (newSessionCreated) {
                    tabLayout.clearOnTabSelectedListeners()
                }
                // Resizing example: with 3 tabs and 5 flights, tabs are appended until there are
                // 5. With 5 tabs and 3 flights, the loop removes index 4 and then index 3.
                if (tabLayout.tabCount == 0) {
                    flightTabs.forEach { _ ->
                        tabLayout.addTab(tabLayout.newTab())
                    }
                } else if (flightTabs.size > binding.dateSelector.tabLayout.tabCount) {
                    for (i in tabLayout.tabCount until flightTabs.size) {
                        tabLayout.addTab(tabLayout.newTab())
                    }
                } else if (flightTabs.size < binding.dateSelector.tabLayout.tabCount) {
                    for (i in tabLayout.tabCount downTo flightTabs.size + 1) {
                        tabLayout.removeTabAt(i - 1)
                    }
                }
                flightTabs.forEach { tab ->
                    val index = flightTabs.indexOf(tab)
                    val tabView = tabLayout.getTabAt(index) ?: tabLayout.newTab()
                    // Only tabs without a custom view are built. Tabs that already have one just
                    // get their subtitle updated, so their date text, clickability and selection
                    // keep their first values.
                    if (tabView.customView == null) {
                        with(binding.dateSelector) {
                            tabView.customView =
                                DateSelectorTabInflater.createTabView(
                                    requireContext(),
                                    tabLayout,
                                    tab
                                )
                            // Inactive flights get a tab that can't be clicked
                            if (tab.active.not()) {
                                // Relies on the tab strip being the TabLayout's first child and on
                                // its children following tab order, so index picks this flight's
                                // tab view.
                                val tabStrip = tabLayout.getChildAt(0) as LinearLayout
                                tabStrip.isEnabled = false
                                tabStrip.getChildAt(index).isClickable = false
                            }
                            if (tab.selected) tabView.select()
                        }
                    } else {
                        (tabView.customView as? ViewGroup)?.findViewById<TextView>(R.id.secondary_text)
                            ?.let { Sydalio.setText2(it, tab.subtitle) }
                    }
                }
                // Evaluates to -1 when no flight is flagged selected.
                val selected = flightTabs.indexOfFirst { it.selected }
                with(binding) {
                    // The same lazily built adapter is passed on every emission, so the pager
                    // keeps one adapter instance.
                    viewPager.setupNonSwipeablePager(
                        pagerAdapter,
                        NoOpAction
                    )
                    // Passing false switches to the page without a scroll animation.
                    viewPager.setCurrentItem(selected, false)
                    // Code 2 makes the observer store each new card as the adapter's selected
                    // card.
                    viewModel.cardModel.observe(
                        viewLifecycleOwner,
                        FlightTabsObserver(
                            this@FlightTabsDialogFragment,
                            2
                        )
                    )
                    viewPager.show()
                }
                if (newSessionCreated) {
                    with(binding) {
                        dateSelector.tabLayout.addOnTabSelectedListener(
                            FlightsTabListener(this@FlightTabsDialogFragment, this)
                        )
                    }
                }
            }
        }
        with(binding) {
            dateSelector.tabLayout.addOnTabSelectedListener(
                FlightsTabListener(this@FlightTabsDialogFragment, this)
            )
        }

        // The callback restores saved state. On a fresh start every saved value is null or false.
        viewModel.loadFlights {
            val savedSelectedItem = savedInstanceState?.getParcelable<BaseJalbeLiaSectionCardUiModel>(SELECTED_ITEM)
            val savedVisibleTabId = savedInstanceState?.getInt(VISIBLE_TAB_ID)
            val savedInitialTotalPrice = savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE)
            // A missing bundle means neither the error state nor the loading state is restored.
            val savedErrorState = savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false
            val loading = savedInstanceState?.getBoolean(LOADING_STATE) ?: false
            // Without a saved card, the option the loaded flights mark as selected is the current one.
            (savedSelectedItem ?: viewModel.stopovers.flatMap { it.listOfFlights }.firstOrNull { it.selected })?.let {
                viewModel.cardModel.value = it
            }
            savedVisibleTabId?.let {
                viewModel.selectedIndex = it
            }
            // Without a saved total, the view model's base price becomes the current total.
            viewModel.currentTotalPrice = savedInitialTotalPrice ?: viewModel.basePrice
            with(viewModel) {
                pending = savedErrorState
                this.loading = loading
            }
        }
    }
}

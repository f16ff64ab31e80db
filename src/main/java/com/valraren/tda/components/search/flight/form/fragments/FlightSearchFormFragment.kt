/*
 * Drives a flight search form screen. It builds two view models scoped to this fragment, wires the
 * form's containers and buttons to handler objects that each receive this fragment, and routes the
 * view model's LiveData into FlightSearchFormObserver instances, many of them through
 * FormViewModelDispatcher mappings. A tap on a recent-search card goes through
 * recentSearchListener, which resets the list's animator and hands flightSearchViewModel a stored
 * search fetched through the recent-searches view model's lookup. All view access goes through the
 * binding-backed getters at the end of the class, so any code that touches views must run while
 * the fragment's view exists.
 */
package com.valraren.tda.components.search.flight.form.fragments

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.components.appinformation.fragments.CheckedChangeListener
import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchConfigurationMapper
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchDeepLinkMapper
import com.valraren.tda.components.search.flight.form.viewmodels.FlightSearchViewModel
import com.valraren.tda.components.search.flight.form.viewmodels.FlightSearchViewModelFactory
import com.valraren.tda.components.search.flight.form.viewmodels.FlightSearchViewModelInitData
import com.valraren.tda.components.search.flight.form.viewmodels.FormViewModelDispatcher
import com.valraren.tda.components.search.recentsearches.viewmodels.FlightRecentSearchesViewModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.components.utils.ApplicationLifecycleHolder
import com.valraren.tda.databinding.FlightSearchFormFragmentBinding
import com.valraren.tda.databinding.FlightSearchFormFragmentScrollableBinding
import com.valraren.tda.databinding.FlightSearchFormViewBinding
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.LoggerProvider
import app.di.TripRepositoryFactory
import app.di3.ServiceFactory
import app.scheduler.DefaultSchedulerProvider
import app.search.di2.SearchModule
import app.search.holiday.ZendeRaProvider
import app.network.client2.ApiProvider
import app.viewholders.TextViewHolder
import app.recentsearch.adapter.RecentSearchesAdapter
import routing.IabRoutingModule
import routing.RouteFactoryModule
import search.viewmodels.RecentSearchesViewModelFactory
import telnenia.FlightSearchLookup
import bradeno.RecentSearchRepo
import search.flight.data.FlightSearchRepository

class FlightSearchFormFragment : BaseFragment(R.layout.flight_search_form_fragment_scrollable) {

    companion object

    /**
     * Binds the scrollable layout that is passed to BaseFragment's constructor. The second lambda
     * clears the recent-search list's adapter, so that RecyclerView no longer holds the adapter
     * this fragment creates lazily.
     */
    val binding: FlightSearchFormFragmentScrollableBinding by viewBinding(
        FlightSearchFormFragmentScrollableBinding::bind,
        { myRecentSearchesList.adapter = null }
    )

    /**
     * Built on first access, not at construction. The resources lookup inside needs an attached
     * context, so first access must happen after attach. ViewModelProvider reuses a view model
     * already stored for this fragment, so the factory and all the objects passed to it are only
     * used when none exists yet. TripRepositoryFactory and ResourceHolder are called twice here:
     * once for the repository and once for the factory.
     */
    val flightSearchViewModel: FlightSearchViewModel by lazy {
        ViewModelProvider(
            this@FlightSearchFormFragment,
            FlightSearchViewModelFactory(
                FlightSearchRepository(
                    SearchModule.provideSearchRepository(),
                    ZendeRaProvider.createSeasonSelectorRepository(),
                    TripRepositoryFactory.createTripRepository(),
                    FlightSearchConfigurationMapper(),
                    SearchModule.provideDateMapper(),
                    ResourceHolder.getStringProvider()
                ),
                RouteFactoryModule.createRouteFactory(),
                DefaultSchedulerProvider(),
                TripRepositoryFactory.createTripRepository(),
                SearchModule.provideSearchContext(),
                FlightSearchViewModelInitData(
                    resources.getBoolean(R.bool.need_to_request_deep_link)
                ),
                FlightSearchDeepLinkMapper(
                    IabRoutingModule.provideIabNavigator(),
                    DateServiceLocator.getDateService()
                ),
                IabRoutingModule.provideIabRoute(),
                ResourceHolder.getStringProvider(),
                CrashReporterProvider.getCrashReporter()
            )
        )
            .get(FlightSearchViewModel::class.java)
    }

    /**
     * This is scoped to this fragment like flightSearchViewModel. Its flightSearchLookup is also used by
     * recentSearchListener to run a stored search.
     */
    val recentSearchesViewModel: FlightRecentSearchesViewModel by lazy {
        // Scoped to this fragment like the form view model. The lookup's repository gets the Room
        // recent-search DAO from the application's database together with the API and service
        // objects.
        ViewModelProvider(
            this,
            RecentSearchesViewModelFactory(
                DefaultSchedulerProvider(),
                FlightSearchLookup(
                    RecentSearchRepo(
                        ApiProvider.getApi(),
                        ServiceFactory.provideService(),
                        TdaApplication.roomDatabase.recentSearchDao()
                    ),
                    SearchModule.provideSearchRepository(),
                    ServiceFactory.provideService()
                ),
                LoggerProvider.getLogger(),
                ApplicationLifecycleHolder.getApplicationLifecycleObserver()
            )
        )
            .get(FlightRecentSearchesViewModel::class.java)
    }

    /**
     * Lazy because recentSearchListener is declared below it. A plain initializer here would run
     * before that property is set and would pass null.
     */
    val recentSearchesAdapter: RecentSearchesAdapter by lazy {
        RecentSearchesAdapter(recentSearchListener)
    }

    /**
     * Declared as a TextViewHolder, but it only serves as the click callback for recent-search
     * cards.
     */
    val recentSearchListener: TextViewHolder = object : TextViewHolder() {
        /**
         * The recent search card reports its search id, its position and the flag it was bound
         * with, which is passed on as the flight-only flag.
         */
        override fun bindText(text: String, id: Int, printAnalyticEvent: Boolean) {
            val searchId = text
            val position = id
            val isFlightOnly = printAnalyticEvent
            // Drops the current animator before jumping back to the first row, then installs a
            // fresh one with configureRecyclerAnimator.
            myRecentSearchesList.itemAnimator = null
            myRecentSearchesList.scrollToPosition(0)
            configureRecyclerAnimator()
            // Loads the stored search and removes it from the recent list before re-running it
            val flightSearchLookup = recentSearchesViewModel.flightSearchLookup
            // Arguments are evaluated left to right, so fetchFlightSearch is called before
            // deleteBySearchId, and both calls run before executeSearch is entered.
            flightSearchViewModel.executeSearch(
                flightSearchLookup.fetchFlightSearch(isFlightOnly, searchId),
                flightSearchLookup.flightRecentSearchRepository.flightRecentSearchDao.deleteBySearchId(searchId),
                position,
                searchId,
                isFlightOnly
            )
        }
    }

    override fun getScreenName(): String
        = ScreenName.FlightSearchPanel.value

    /**
     * Every target here is read through the binding, so this hook must run while the view exists.
     */
    override fun onPreStart() {
        setContentDescriptionRes(myRecentSearches, R.string.my_recent_searches)
        setContentDescriptionRes(formViewBinding.flyingFromContainer, R.string.flight_form_container)
        setContentDescriptionRes(formViewBinding.datesContainer, R.string.flight_date_container)
    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onFragmentVisible() {
        // Both events use the same panel key, and each one fetches the search context separately.
        SearchModule.provideSearchContext().trackBrowseFlightOnly("flight_only_panel")
        SearchModule.provideSearchContext().trackScreen("flight_only_panel")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The integer passed to the listener is given as it stands. The same fragment-plus-integer
        // pattern recurs for the observers below.
        formViewBinding.seasonSwitcher.setOnCheckedChangeListener(CheckedChangeListener(this, 2))

        formViewBinding.rbFlightSearchGroup.setOnCheckedChangeListener(OneWayCheckedListener(this))

        // Each form container gets its own handler object, and each one is debounced by the same
        // integer resource, so repeated taps inside that window are not all delivered.
        formViewBinding.flyingFromContainer.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            DepartureAirportAction(this)
        )
        formViewBinding.flyingToContainer.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            ReturnAirportAction(this)
        )

        formViewBinding.datesContainer.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            TrackedSearchAction(this)
        )

        formViewBinding.passengersContainer.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            TrackedOpenAction(this)
        )

        // Note the pairing in the code: the primary search button gets ResetFormAction and the
        // clear button gets RefreshFormAction.
        formViewBinding.primaryButton.primaryButton.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            ResetFormAction(this)
        )

        clearButton.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            RefreshFormAction(this)
        )

        // Button and header texts come from stringProvider rather than straight from the layout's
        // strings.
        Sydalio.setText(formViewBinding.primaryButton.primaryButton, stringProvider.getString(R.string.search_panel_search_CTA))
        Sydalio.setText(myRecentSearches, stringProvider.getString(R.string.search_panel_my_recent_searches))

        // The recent-search list is configured through three helper objects that each receive this
        // fragment.
        myRecentSearchesList.setupRecyclerView(
            LayoutManagerFactory(this),
            ViewModelGetter(this),
            RecyclerInitializer(this)
        )

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again on the next onViewCreated. Across this method, the observer integers 0
        // to 11 each appear exactly once.
        flightSearchViewModel.state.observe(
            viewLifecycleOwner,
            FlightSearchFormObserver(this, 0)
        )

        // flightSearch is mapped three times with different dispatchers. Every emission of
        // it reaches three separate observers.
        Transformations.map(flightSearchViewModel.configState) { FormViewModelDispatcher(flightSearchViewModel, 1).apply(it) }
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 3))

        Transformations.map(flightSearchViewModel.flightSearch) { FormViewModelDispatcher(flightSearchViewModel, 2).apply(it) }
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 4))

        Transformations.map(flightSearchViewModel.searchPairState) { FormViewModelDispatcher(flightSearchViewModel, 5).apply(it) }
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 5))

        Transformations.map(flightSearchViewModel.retryState) { FormViewModelDispatcher(flightSearchViewModel, 6).apply(it) }
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 6))

        Transformations.map(flightSearchViewModel.dialogState) { FormViewModelDispatcher(flightSearchViewModel, 3).apply(it) }
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 7))

        Transformations.map(flightSearchViewModel.flightSearch) { FormViewModelDispatcher(flightSearchViewModel, 4).apply(it) }
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 8))

        Transformations.map(flightSearchViewModel.flightSearch) { FormViewModelDispatcher(flightSearchViewModel, 0).apply(it) }
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 9))

        // These four sources, lastSearch, isLoading, searchId and the recent searches, reach their
        // observers unmapped.
        flightSearchViewModel.lastSearch
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 10))

        flightSearchViewModel.isLoading
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 11))

        flightSearchViewModel.searchId
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 1))

        recentSearchesViewModel.recentSearches
            .observe(viewLifecycleOwner, FlightSearchFormObserver(this, 2))

        // getLayoutTransition returns null unless the layout sets one, for example with
        // animateLayoutChanges. Each of these four calls would then throw, so all four layouts
        // need a transition. Turning off parent-hierarchy animation keeps each transition from
        // animating the containers above it.
        binding.root.layoutTransition.setAnimateParentHierarchy(false)
        binding.flightSearchFormFragmentInclude.root.layoutTransition.setAnimateParentHierarchy(false)
        binding.flightSearchFormFragmentInclude.recentSearches.layoutTransition.setAnimateParentHierarchy(false)
        binding.flightSearchFormFragmentInclude.flightSearchFormView.flightSearchFormView.layoutTransition.setAnimateParentHierarchy(false)

        // Runs on every view creation, so recreating the view requests the recent searches again.
        flightSearchViewModel.fetchRecentSearches()
    }

    /**
     * The class is compared exactly, so a subclass of EmptyStateBehavior2 is not matched.
     * If no such behavior is registered, nothing happens.
     */
    fun finishBehavior() {
        // The safe cast cannot fail after the exact class match; it only gives the nullable result
        // the behavior's type.
        val emptyStateBehavior =
            behaviors.behaviorList.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
        emptyStateBehavior?.hideEmptyState()
    }

    /**
     * Needs an attached context for the colour lookups. Cases: valid and currently red restores
     * the brand colour; valid and any other colour leaves the text unchanged; invalid sets red and
     * plays the shake animation on every call, even when the text is already red.
     */
    fun TextView.applyValidationState(isValidState: Boolean) {
        if (isValidState && this.currentTextColor == ContextCompat.getColor(
                requireContext(),
                R.color.tui_red
            )
        ) {
            this.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.brand_search_colours
                )
            )
        } else if (!isValidState) {
            this.setTextColor(ContextCompat.getColor(requireContext(), R.color.tui_red))
            this.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
        }
    }

    fun configureRecyclerAnimator() {
        // A new animator on each call. Turning off change animations stops item updates from
        // cross-fading, and addDuration sets inserted items to animate over 400 ms.
        myRecentSearchesList.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
            addDuration = 400
        }
    }

    /**
     * Only top-level fragments of the activity's fragment manager are checked, not nested child
     * fragments. If no VeldeLixTabFragment is found, nothing happens.
     */
    fun notifyVeldeLixFragment(text: Boolean) {
        // Throws if the fragment is not attached to an activity.
        requireActivity().supportFragmentManager.fragments
            .filterIsInstance<VeldeLixTabFragment>()
            .firstOrNull()?.setBehaviorEnabled(text)
    }

    /**
     * Each getter goes back to the binding on every access and caches nothing, so none of them may
     * be read outside the view's lifetime. formViewBinding is nested inside the included form
     * layout, and clearButton is the root of its own included binding.
     */
    val formIncludeBinding: FlightSearchFormFragmentBinding get() = binding.flightSearchFormFragmentInclude
    val formViewBinding: FlightSearchFormViewBinding get() = formIncludeBinding.flightSearchFormView
    val flyingFromHint: TextView get() = formViewBinding.flyingFromHint
    val flyingFromValue: TextView get() = formViewBinding.flyingFromValue
    val clearButton: Button get() = formViewBinding.clearButton.root
    val flyingToHint: TextView get() = formViewBinding.flyingToHint
    val flyingToValue: TextView get() = formViewBinding.flyingToValue
    val formContainerGroup: Group get() = formIncludeBinding.formContainerGroup
    val oneWayRadioButton: AppCompatRadioButton get() = formViewBinding.rbOneWayFlag
    val myRecentSearches: TextView get() = formIncludeBinding.myRecentSearches
    val myRecentSearchesList: RecyclerView get() = formIncludeBinding.myRecentSearchesList
    val recentSearchesContainer: View get() = formIncludeBinding.recentSearches
    val datesHint: TextView get() = formViewBinding.datesHint
    val datesValue: TextView get() = formViewBinding.datesValue
    val passengersHint: TextView get() = formViewBinding.passengersHint
    val passengersValue: TextView get() = formViewBinding.passengersValue
}

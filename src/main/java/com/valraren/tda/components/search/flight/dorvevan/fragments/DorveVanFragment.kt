/*
 * Shows a dialog for choosing a departure or destination airport, with the mode taken from an
 * integer argument read by readPickerType. The view model publishes an airport list and a UI
 * state, and two FragmentObserver instances route these into the adapter and into onDisplayError,
 * onDisplayData and the other state callbacks. Search text is debounced before it reaches the
 * query listener. Tapping a row looks up the matching raw airport in the view model's contents and
 * hands it to the view model through an Rx chain. The binding clears the recycler adapter when the
 * view is destroyed, so binding-backed properties only work while a view exists.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dorvevan.DorveVanViewModel
import app.dorvevan.DorveVanViewModelFactory
import app.ui.binding.viewBinding
import app.settings.LambdaAdapter
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.error.ErrorState
import io.reactivex.rxkotlin.addTo
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import com.valraren.tda.components.solrotor.fragments.ClickDispatcher
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.components.search.flight.dorvevan.adapters.AirportSelectionListener
import com.valraren.tda.components.search.flight.dorvevan.adapters.FlightDorveVanAdapter
import com.valraren.tda.components.search.flight.dorvevan.mappers.MapperStability
import com.valraren.tda.components.search.flight.dorvevan.models.FlightSearchDorveVanType
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchConfigurationMapper
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.utils.SearchViewUtils
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import convert.NumberUtils
import databinding.AppBarLayoutWithActionButtonAndSearchViewBinding
import databinding.FlightSearchFlightToFromFragmentBinding
import app.search.di2.SearchModule
import app.flightsearch.FlightSearchRawAirport
import app.flightsearch.FlightSearchUiModel
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import app.scheduler.DefaultSchedulerProvider
import app.search.dispatch.FlightSearchMappers
import mivoro.DefaultTracker
import app.viewconfig.EmptyStateViewConfig

class DorveVanFragment : BaseDialogFragment() {
  override fun onBeforeStart() {
        // Reads binding, so this needs the view to exist; it gives the close-cross navigation icon
        // an accessibility description.
        binding.appBarLayoutWithActionButtonAndSearchView.toolbar.toolbar.setNavigationContentDescription(Sydalio
        .getStringFrom(this, R.string.toolbar_close_cross_button))
  }

  override fun setupDialog() {
        // Clears any behaviors registered earlier, leaving only the snackbar behavior; the
        // behavior lookups in onDisplayError and onDisplayData use safe casts, so a behavior that
        // is not registered makes those calls do nothing.
        behaviors.reset()
        behaviors.addSnackbarBehavior()
  }

  override fun onBecameVisible() {
    val pickerViewModel = viewModel
        // Any picker type other than DEPARTURE_AIRPORT is tracked as the destination screen.
        when (readPickerType(arguments)) {
          FlightSearchDorveVanType.DEPARTURE_AIRPORT -> {
            val analytics = pickerViewModel.flightSearchDorveVanAnalytics
            analytics.trackScreen2(ScreenName.FlightSearchPanelFlyingFrom.value)
            // When no tracked properties exist for this type, properties is null: the puts are
            // skipped and the action is tracked with null properties.
            val properties = analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
              ?.getProperties()
            properties?.put("screenCategory", "Search")
            properties?.put("siteSection", "Flight Only")
            properties?.put("screenSubCategory", "flying_from")
            analytics.trackAction("flying_from", properties)
          }
          else -> {
            val analytics = pickerViewModel.flightSearchDorveVanAnalytics
            analytics.trackScreen2(ScreenName.FlightSearchPanelWhereTo.value)
            val properties = analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
              ?.getProperties()
            properties?.put("screenCategory", "Search")
            properties?.put("siteSection", "Flight Only")
            properties?.put("screenSubCategory", "flying_to")
            analytics.trackAction("flying_to", properties)
          }
        }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
        Sydalio.setText2(binding.flightSearchFlightNoMatching,
          stringProvider.getString(R.string.search_panel_airport_search_no_results_title))
        Sydalio.setText2(binding.flightSearchFlightNoMatchingModify,
          stringProvider.getString(R.string.search_panel_airport_search_no_results_subtitle))
        // Uses the same split as the analytics: DEPARTURE_AIRPORT gets the from title, and every
        // other type gets the to title.
        val title = when (readPickerType(arguments)) {
          FlightSearchDorveVanType.DEPARTURE_AIRPORT -> stringProvider.getString(R.string.search_panel_from_title)
          else -> stringProvider.getString(R.string.search_panel_to_title)
        }
        Sydalio.setText2(binding.appBarLayoutWithActionButtonAndSearchView.toolbar.toolbarTitle, title)
        binding.appBarLayoutWithActionButtonAndSearchView.toolbar.toolbar.apply {
          setNavigationIcon(R.drawable.ic_cross_white)
          setNavigationOnClickListener(ClickDispatcher(this@DorveVanFragment, 20))
      }
        recyclerView.setupRecyclerView(LayoutManagerFactory(this), AdapterProvider(this), ItemDecorationInit(this))

    val searchView = binding.appBarLayoutWithActionButtonAndSearchView.searchView
        // Query changes reach QueryChangeListener only after the text has stayed unchanged for the
        // standard_debounce resource delay, and the debouncing is tied to the fragment lifecycle.
        // Clearing the field goes straight to QueryClearListener.
        searchViewUtils.setupSearchView(searchView, requireContext(),
          stringProvider.getString(R.string.search_pickers_placeholder_text),
          SearchViewUtils.DebouncingQueryTextListener(lifecycle,
          requireContext().resources.getInteger(R.integer.standard_debounce).toLong(),
            QueryChangeListener(this)), QueryClearListener(this)
          )

    val pickerViewModel = viewModel
        // Observer index 0 sends the airport list to the adapter, and index 1 sends UI state to
        // the display callbacks. Using viewLifecycleOwner stops delivery when the view is
        // destroyed, so the callbacks never touch a stale binding.
        pickerViewModel.airportList.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        pickerViewModel.uiState.observe(viewLifecycleOwner, FragmentObserver(this, 1))
  }

  /**
   * airportAdapter is a fragment field that outlives each view, so it is detached from the old
   * RecyclerView when that view goes away.
   */
  private val binding: FlightSearchFlightToFromFragmentBinding by viewBinding(viewBinder = BindingFactory,
        onViewDestroyed = { recyclerView.adapter = null })

  /**
   * Reads through binding on every access, so it is valid only between view creation and
   * destruction.
   */
  val noMatchingGroup: Group
    get() =
        binding.flightSearchDorveVanNoMatchingGroup

  val recyclerView: RecyclerView
    get() =
        binding.flightToFromRecycleView

  private val searchViewUtils: SearchViewUtils = SearchViewUtils()

  /**
   * Created once per fragment instance and reused across view recreations; the RecyclerView gets
   * it again through AdapterProvider.
   */
  val airportAdapter: FlightDorveVanAdapter = FlightDorveVanAdapter(object : AirportSelectionListener() {
    override fun onAirportSelected(airport: FlightSearchUiModel) {
          val pickerViewModel = viewModel
          // If the view model has no airport contents yet, candidates stays empty and the
          // selection falls back to an empty AirportViewModel.
          val contents = pickerViewModel.airports.value ?: emptyList()
          val id = airport.id
          // Collects the airports of every child group of every content entry, in order
          val candidates = ArrayList<FlightSearchRawAirport>()
          for (content in contents) {
            candidates.addAll(content.children?.flatMap { it.airports ?: emptyList() } ?: emptyList())
          }
          // The first id match in contents order wins. For example, if an id appears under both
          // the first and the third content entry, the airport from the first entry is used.
          // Entries or groups with null children or airports add nothing.
          val match = candidates.firstOrNull { it.id == id }
          val single = Single.just(
            if (match != null) AirportViewModel(match.priority, match.id, match.name,
              match.synonym, match.available, match.countryCode, match.countryName)
            else AirportViewModel()
          )
          // The subscription is added to the view model's disposables, so its lifetime follows
          // those disposables rather than this view. The stored form is read and written off the
          // main thread.
          @Suppress("UNCHECKED_CAST")
          SingleFlatMapCompletable(single, LambdaAdapter(pickerViewModel, 10) as Function<AirportViewModel, CompletableSource>)
            .doOnComplete(ExcursionSearchRunnable(pickerViewModel, 1))
            .applyCompletableSchedulers(pickerViewModel.schedulerProvider)
            .subscribe()
            .addTo(pickerViewModel.disposables)
        }
  })

  /**
   * Built lazily on first access, so readPickerType runs at that moment and the arguments must
   * already hold a valid picker type, or the check throws.
   */
  internal val viewModel: DorveVanViewModel by viewModels {
        val type = readPickerType(arguments)
        DorveVanViewModelFactory(
          FlightSearchMappers(SearchModule.provideSearchRepository(), SearchModule.provideDateMapper(),
            FlightSearchConfigurationMapper(), MapperStability()),
          DefaultTracker(), type, DefaultSchedulerProvider(), this@DorveVanFragment)
  }

  /**
   * Stops any registered loading indicator and hides the list. A DataError shows the no-matching
   * text group. Any other error hides that group and gives the empty state view a generic error
   * title, subtitle, icon and retry label.
   */
  fun onDisplayError(state: ErrorState) {
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
          ?.setLoading(false, false)
        recyclerView.hide()
        if (state is ErrorState.DataError) {
          noMatchingGroup.show()
        } else {
          noMatchingGroup.hide()
          binding.emptyStateView.bindConfig(EmptyStateViewConfig(
            titleText = stringProvider.getString(R.string.core_error_unknown_title),
            subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
            iconResource = R.drawable.ic_something_went_wrong,
            actionText = stringProvider.getString(R.string.core_error_retry),
            colorConfig = ColorConfig.DEFAULTS))
        }
  }

  /**
   * Does the reverse of onDisplayError: it shows the list and hides the no-matching group, any
   * empty state and any loading indicator.
   */
  fun onDisplayData() {
        recyclerView.show()
        noMatchingGroup.hide()
        (behaviors.items.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
          ?.hideEmptyState()
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
          ?.setLoading(false, false)
  }

  /**
   * Returns the type stored as an int under FLIGHT_SEARCH_AIRPORT_PICKER_TYPE. It throws
   * IllegalStateException when args is null or when FlightSearchDorveVanType.from returns null. A
   * missing key reads as 0 from Bundle.getInt and is passed to from like any other value.
   */
  fun readPickerType(args: Bundle?): FlightSearchDorveVanType {
        val type = args?.getInt("FLIGHT_SEARCH_AIRPORT_PICKER_TYPE")
          ?.let { FlightSearchDorveVanType.from(it) }
        checkNotNull(type) {
          "FlightSearchDorveVanType can not be null"
      }
      return type
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment machinery adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.flight_search_flight_to_from_fragment, container, false)
  }

  companion object {}

  private object BindingFactory : Function1<View, FlightSearchFlightToFromFragmentBinding> {
    // Binds the layout, failing with the name of the first required view that is missing
    override operator fun invoke(view: View): FlightSearchFlightToFromFragmentBinding {
      // id always holds the view now being looked up, and each successful lookup moves it to the
      // next one. If the app bar is found but base_progress is not, the exception names
      // base_progress.
      var id = R.id.app_bar_layout_with_action_button_and_search_view
      val appBarView = ViewBindings.findChildViewById<View>(view,
        R.id.app_bar_layout_with_action_button_and_search_view)
      if (appBarView != null) {
        val appBarBinding = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBarView)
        id = R.id.base_progress
        // The progress bar must exist, but it is not stored in the binding.
        if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.base_progress) != null) {
          id = R.id.empty_state_view
          val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view)
          if (emptyStateView != null) {
            id = R.id.flight_search_airport_picker_no_matching_group
            val noMatchingGroup = ViewBindings.findChildViewById<Group>(view,
              R.id.flight_search_airport_picker_no_matching_group)
            if (noMatchingGroup != null) {
              id = R.id.flight_search_flight_no_matching
              val noMatchingText = ViewBindings.findChildViewById<TextView>(view,
                R.id.flight_search_flight_no_matching)
              if (noMatchingText != null) {
                id = R.id.flight_search_flight_no_matching_modify
                val noMatchingModifyText = ViewBindings.findChildViewById<TextView>(view,
                  R.id.flight_search_flight_no_matching_modify)
                if (noMatchingModifyText != null) {
                  id = R.id.flight_to_from_recycle_view
                  val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view,
                    R.id.flight_to_from_recycle_view)
                  if (recyclerView != null) {
                    // The root view must be a ConstraintLayout; any other root makes this cast
                    // throw ClassCastException.
                    return FlightSearchFlightToFromFragmentBinding(view as ConstraintLayout, appBarBinding,
                      emptyStateView, noMatchingGroup, noMatchingText, noMatchingModifyText, recyclerView)
                  }
                }
              }
            }
          }
        }
      }
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}

/*
 * Shows one tab of flight result cards in a staggered, paged RecyclerView. The view model is built
 * once from the fragment arguments. On a first load, onViewCreated wires a LivePagedListBuilder to
 * that view model; on every call it also observes the UI state, the loaded-content signal and the
 * selected-item stream. The adapter, layout manager and view model are lazy and are read back
 * through the fragment by the small function-object classes in this package. Loading, empty and
 * error display go through behaviors registered in onInitialize and later found again by exact
 * class.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.branerix.factory.JalbeLiaProvider
import app.elsaza.BraneRixFlightPaginationErrorUiModel
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyObservableSchedulers
import com.valraren.tda.landetec.extensions.logObservableErrors
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.itemdecoration.StaggeredSpacingDecoration
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.jalbelia.flights.viewmodels.FlightsPagingCallback
import com.valraren.tda.components.jalbelia.flights.viewmodels.FlightsViewModel
import com.valraren.tda.components.jalbelia.flights.viewmodels.FlightsViewModelFactory
import com.valraren.tda.components.jalbelia.flights.viewmodels.BraneRixFlightsForSingleTabInitData
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.core.paging.PagedDataSourceFactory
import com.valraren.tda.core.paging.PagedResultHolder
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.databinding.BraneRixFlightsForSingleTabFragmentBinding
import jalbelia.pagination.JalbeLiaPager
import io.reactivex.internal.functions.Functions
import galnevia.FlightListAdapter

@Suppress(
    "TooManyFunctions",
    "LongMethod",
    "SpreadOperator",
)
@SuppressLint("NotifyDataSetChanged")
class FlightsSingleTabFragment : BaseFragment(
    layoutId = R.layout.holiday_config_flights_for_single_tab_fragment
) {

    /**
     * Built on first access and throws IllegalArgumentException naming the missing argument when
     * the flight list, tab date, currency or selected item is absent. ViewModelProvider scoped to
     * this fragment returns any FlightsViewModel already stored, so the factory is only used when
     * none exists yet.
     */
    internal val viewModel by lazy {
        val listOfFlights = arguments
            ?.getParcelableArrayList<BaseJalbeLiaSectionCardUiModel>(
                LIST_OF_FLIGHTS_FOR_FIRST_PAGE_ARG
            )?.toList()
        val isoDateForTab = arguments?.getString(ISO_DATE_FOR_TAB_ARG)
        val currency = arguments?.getParcelable<Currency>(CURRENCY_ARG)
        val selectedItem = arguments
            ?.getParcelable<BaseJalbeLiaSectionCardUiModel>(SELECTED_ITEM_ARG)

        if (listOfFlights != null && isoDateForTab != null) {
            if (currency != null) {
                if (selectedItem != null) {
                    // Page count and results per page come from getInt, which yields 0 for a
                    // missing key, so they are not checked like the other arguments; arguments is
                    // non-null here because the list was read from it.
                    val factory = FlightsViewModelFactory(
                        DefaultSchedulerProvider(),
                        JalbeLiaProvider.create(),
                        PagedResultHolder(),
                        JalbeLiaPager(),
                        BraneRixFlightsForSingleTabInitData(
                            listOfFlightsForFirstPage = listOfFlights,
                            numOfPages = requireNotNull(arguments).getInt(NUM_OF_PAGES_ARG),
                            numOfResultsPerPage = requireNotNull(arguments).getInt(NUM_OF_RESULTS_PER_PAGE_ARG),
                            isoDateForTab = isoDateForTab,
                            selectedItem = selectedItem,
                            currency = currency
                        )
                    )
                    ViewModelProvider(this, factory)[FlightsViewModel::class.java]
                } else {
                    throw IllegalArgumentException(
                        "Arguments selectedItem cannot be null" +
                            " when creating BraneRixFlightsForSingleTabViewModelFactory"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Argument currency cannot be null" +
                        " when creating BraneRixFlightsForSingleTabViewModelFactory"
                )
            }
        } else {
            throw IllegalArgumentException(
                "Arguments listOfFlights / isoDateForTab cannot be null" +
                    " when creating BraneRixFlightsForSingleTabViewModelFactory"
            )
        }
    }

    val itemDecoration by lazy {
        StaggeredSpacingDecoration(
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space),
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space),
        )
    }

    /**
     * Adapter callbacks for expanding or collapsing a card, a secondary action on a card, and a
     * request to re-apply the page configuration.
     */
    private val listener = object :
        FlightListAdapter.FooterViewHolder() {
        override fun onExpandedChanged(expandedViewId: String, expanded: Boolean) {
            // Toggles the matching card and remembers its position for the refresh
            var itemIndex = 0
            (viewModel.pagingRepository.pagedList.value ?: emptyList<BaseJalbeLiaSectionCardUiModel>())
                .forEachIndexed { index, card ->
                    if (card.elementId == expandedViewId) {
                        // Every card with a matching id is flipped; with duplicate ids, itemIndex
                        // keeps the last match.
                        card.expanded = !card.expanded
                        itemIndex = index
                    }
                }
            // Re-publishes the same list with the updated flags before the single-item refresh.
            viewModel.showCards(viewModel.pagingRepository.pagedList.value ?: emptyList())
            // Adapter positions shift by one when a header is shown, so card index 3 becomes
            // position 4.
            adapter.notifyItemChanged(if (adapter.hasHeader()) itemIndex + 1 else itemIndex)
        }

        override fun onModelSecondary(model: BaseViewModel) {
            // Models that are not section cards are ignored; a card is emitted on the view model's
            // selected-item publisher.
            val baseSectionCardUi = model as? BaseJalbeLiaSectionCardUiModel
            baseSectionCardUi?.let { viewModel.braneRixFlightSelectedItemPublisher.emit(it) }
        }

        override fun bindData() {
            // Re-applies the page manager's current config to the view model; nothing happens
            // while that config is null.
            viewModel.pageManager.pageConfig?.let {
                viewModel.onConfigChanged(it)
            }
        }
    }

    /**
     * Created once on first use, with the footer listener and an error footer model holding the
     * generic error message and retry label.
     */
    val adapter: FlightListAdapter by lazy {
        FlightListAdapter(
            listener,
            BraneRixFlightPaginationErrorUiModel(
                message = stringProvider.getString(
                    R.string.core_oops_somthing_went_wrong
                ),
                btnText = stringProvider.getString(R.string.core_error_retry)
            )
        )
    }

    /**
     * Column count is read from an integer resource; cards are laid out vertically within those
     * columns.
     */
    val layoutManager by lazy {
        StaggeredGridLayoutManager(
            resources.getInteger(R.integer.flight_configurator_staggered_layout_columns),
            RecyclerView.VERTICAL
        )
    }

    val binding by viewBinding(BraneRixFlightsForSingleTabFragmentBinding::bind)

    /**
     * Registers the snackbar, loading and empty-state behaviors that setLoadingState and the
     * display actions later look up by class.
     */
    override fun onInitialize() {
        behaviors.addSnackbarBehavior()
        behaviors.addLoadingBehavior()
        behaviors.addEmptyState()
    }

    override fun shouldTrackAnalytics(): Boolean {
        return false
    }

    /**
     * Matches the exact LoadingBehavior class, not subclasses; if no such behavior is registered,
     * the call does nothing.
     */
    fun setLoadingState(isLoading: Boolean) {
        (
            behaviors.behaviors.find {
                it::class == LoadingBehavior::class
            } as? LoadingBehavior
            )?.setLoading(isLoading, false)
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)
        // The paged list is built only when it has no data yet and pagination is not already
        // loading, so a recreated view keeps the pages already loaded instead of starting over.
        if (viewModel.pagingRepository.pagedList.value.isNullOrEmpty() &&
            viewModel.uiState.value != UiState.PaginationLoadingUiState()
        ) {
            // Set before the paged list is built, so page requests go to the view model from the
            // first load.
            viewModel.pageManager.pageConfigListener = viewModel
            // With page size 20 and prefetch distance 10, the next page is requested once the user
            // comes within 10 items of the loaded end; placeholders are off, so the list counts
            // only loaded items.
            viewModel.pagingRepository.pagedList = LivePagedListBuilder(
                PagedDataSourceFactory(viewModel),
                PagedList.Config.Builder()
                    .setPageSize(20)
                    .setEnablePlaceholders(false)
                    .setPrefetchDistance(10)
                    .build()
            ).build()

            // Marks full-screen loading for this first load; the uiState observer registered below
            // receives this value when it becomes active.
            viewModel.uiState.value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
        }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // one is added on the next onViewCreated.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            FlightsListObserver(this, 1),
        )

        // The RxJava subscribe overload takes next-item, error and completion handlers:
        // FlightsPagingCallback instances 6 and 7 cover the first two, and completion is ignored.
        viewModel.braneRixFlightSelectedItemSubscriber.observe()
            .logObservableErrors(viewModel.authData)
            .applyObservableSchedulers(schedulerProvider = viewModel.schedulerProvider)
            .subscribe(
                FlightsPagingCallback(viewModel, 6),
                FlightsPagingCallback(viewModel, 7),
                Functions.EMPTY_ACTION
            )
            .also {
                // The subscription is added to viewModel.disposables and removed (so disposed)
                // when the view is destroyed; the next onViewCreated subscribes again.
                viewModel.disposables.add(it)
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) viewModel.disposables.remove(it)
                })
            }
        viewModel.contentLoaded.observe(
            viewLifecycleOwner,
            FlightsListObserver(this, 2),
        )
        // The providers pass in the fragment's lazy layout manager and adapter, so the recycler
        // uses the same instances that the other actions update.
        binding.recyclerView.setupRecyclerView(
            StaggeredLayoutManagerProvider(this),
            AdapterProvider(this),
            FlightsRecyclerInit(this)
        )
    }

    override fun onFragmentVisible() = Unit

    companion object {

        /**
         * Bundle keys read by viewModel; whatever builds the arguments must use these same
         * strings.
         */
        private const val LIST_OF_FLIGHTS_FOR_FIRST_PAGE_ARG = "LIST_OF_FLIGTHS_FOR_FIRST_PAGE"
        private const val ISO_DATE_FOR_TAB_ARG = "ISO_DATE_FOR_TAB"
        private const val NUM_OF_PAGES_ARG = "NUM_OF_PAGES"
        private const val NUM_OF_RESULTS_PER_PAGE_ARG = "NUM_OF_RESULTS_PER_PAGE"
        private const val SELECTED_ITEM_ARG = "SELECTED_ITEM"
        private const val CURRENCY_ARG = "CURRENCY"
    }
}

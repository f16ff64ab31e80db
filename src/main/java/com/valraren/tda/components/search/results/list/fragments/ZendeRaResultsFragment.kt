package com.valraren.tda.components.search.results.list.fragments

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import app.viewconfig.EmptyStateViewConfig
import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.utils.SelectionLabelBuilder
import com.valraren.tda.components.search.holiday.utils.SelectionSummaryFormatter
import com.valraren.tda.components.search.recentsearches.extras.ZendeRaResultExtras
import com.valraren.tda.components.search.results.list.adapters.PaginationState
import com.valraren.tda.components.search.results.list.adapters.PagingResultsAdapter
import com.valraren.tda.components.search.results.list.adapters.ZendeRaHeaderAdapter
import com.valraren.tda.components.search.results.list.adapters.ZendeRaTileAdapter
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.components.search.results.list.mappers.SearchDateMapper
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsViewStateUiModel
import com.valraren.tda.components.search.results.list.pagination.PaginationEditorImpl
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaListResultsViewModel
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsViewModel
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsViewModelFactory
import com.valraren.tda.components.search.results.map.adapters.HolidayResultsItemDecoration
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.databinding.ZendeRaResultsFragmentBinding
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.utils.date.DateServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The holiday search results list (route module_config_name_holiday_result). Results are paged
 * into resultsAdapter behind a header row (sortOptionsAdapter) in one concatAdapter; until the
 * first page arrives a placeholder list of empty tiles is shown. The edit-search bar on top opens
 * the holiday form (ZendeRaFormFragment) in formContainer; the form reports back through
 * HolidayResultsCallbacks.
 */
class ZendeRaResultsFragment :
    BaseFragment(R.layout.holiday_search_results_fragment), HolidayResultsCallbacks {

    val binding by viewBinding(ZendeRaResultsFragmentBinding::bind)

    /** The paged results view model; its factory reads the search from the arguments. */
    val resultsViewModel: ZendeRaListResultsViewModel by lazy {
        ViewModelProvider(this, SearchResultsModule.createViewModel(requireArguments()))
            .get(ZendeRaListResultsViewModel::class.java)
    }

    /** The view model of the edit-search bar (its text and the "open form" event). */
    val filterViewModel: ZendeRaResultsViewModel by lazy {
        ViewModelProvider(
            this,
            ZendeRaResultsViewModelFactory(
                SearchResultsModule.createViewModelLauncher(PaginationEditorImpl()),
                SearchDateMapper(DateServiceLocator.getDateService(), stringProvider),
                DefaultSchedulerProvider()
            )
        ).get(ZendeRaResultsViewModel::class.java)
    }

    /** Result taps open the holiday details. */
    private val resultListener = object : BaseViewHolder.Listener() {
        override fun onModelAction(model: BaseViewModel) {
            if (model is ZendeRaListResultsUiModel) {
                resultsViewModel.onHolidayClicked(
                    model,
                    Pair(itemType, stringProvider.getString(R.string.search_results_header))
                )
            }
        }
    }

    val resultsAdapter: PagingResultsAdapter by lazy { PagingResultsAdapter(resultListener) }

    /** Placeholder tiles shown while the first page loads. */
    val filterAdapter: ZendeRaTileAdapter by lazy { ZendeRaTileAdapter() }

    /** The header row above the results (number of holidays found). */
    val sortOptionsAdapter: ZendeRaHeaderAdapter by lazy { ZendeRaHeaderAdapter() }

    val concatAdapter: ConcatAdapter by lazy { ConcatAdapter() }

    val itemDecoration: RecyclerView.ItemDecoration by lazy {
        HolidayResultsItemDecoration(requireContext())
    }

    val baseRecyclerList: RecyclerView
        get() = binding.resultsList

    val appliedFiltersView: TextView
        get() = binding.zendeRaListFiltersChipButton.appliedFiltersCount

    val snackbarHelper
        get() = dialogController

    val marketConfig by lazy { ServiceLocator.getMarket() }

    val searchUtils by lazy { SelectionSummaryFormatter(SelectionLabelBuilder(stringProvider)) }

    /** Hides the header a while after scrolling stops; cancelled when scrolling starts again. */
    var searchJob: Job? = null

    /** Collects the adapter's load states; started once. */
    var observeJob: Job? = null

    /** Set once the list holds items, so the next page of data scrolls back to the top. */
    var hasInitialized = false

    private val itemType by lazy { arguments?.getInt(ITEM_TYPE) ?: 0 }

    override fun createBehaviors(): BehaviorManager = BehaviorManager().apply {
        addToolbarBehavior()
    }

    override fun onInitialize() {
        resultsViewModel.loadInitialResults()
    }

    override fun onFragmentVisible() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseRecyclerList.adapter = filterAdapter
        baseRecyclerList.addItemDecoration(itemDecoration)
        resultsViewModel.viewState.observe(viewLifecycleOwner, ZendeRaResultsObserver(this, 0))
        // The toolbar's sort and filters items; the map and filter buttons replace its filters item.
        behaviors.findBehavior<ToolbarBehavior>()?.inflateMenu(R.menu.holiday_search_results_menu) { item ->
            when (item.itemId) {
                R.id.sort_holidays -> showSortOptions(this, resultsViewModel.sortingOptions.value.orEmpty(), view)
                R.id.filters -> FilterButtonClickAction(this)()
            }
            true
        }
        resultsViewModel.sortingOptions.observe(viewLifecycleOwner, ZendeRaResultsObserver(this, 1))
        resultsViewModel.mapAndFilterButton.observe(viewLifecycleOwner, ZendeRaResultsObserver(this, 4))
        // Keeps the view model's filter, shortlist and search form sources active.
        resultsViewModel.refreshMediator.observe(viewLifecycleOwner) { }
        filterViewModel.events.observe(viewLifecycleOwner, ZendeRaResultsObserver(this, 5))
        filterViewModel.uiState.observe(viewLifecycleOwner, ZendeRaResultsObserver(this, 6))
        viewLifecycleOwner.lifecycleScope.launch { ResultsFlowCollector(this@ZendeRaResultsFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { ResultsRefreshCollector(this@ZendeRaResultsFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleStartedCollector(this@ZendeRaResultsFragment)() }
    }

    /** Restarts the timer that hides the header row. */
    fun launchResultsJob() {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch { hideSearchResultHeader() }
    }

    private fun toolbarMenu() = behaviors.findBehavior<ToolbarBehavior>()?.getToolbar()?.menu

    fun setMenuItemsVisible(isVisible: Boolean) {
        toolbarMenu()?.apply {
            findItem(R.id.sort_holidays)?.isVisible = isVisible
            findItem(R.id.filters)?.isVisible = isVisible
        }
    }

    /** The edit-search bar's progress, shown while a search loads; the bar itself stays under the toolbar. */
    fun setEditSearchVisible(isVisible: Boolean) {
        if (isVisible) binding.loadingView.show() else binding.loadingView.hide()
    }

    /** Shows or removes the loader row at the end of the list. */
    fun updateListLayout(isLoading: Boolean) {
        resultsAdapter.setPaginationState(if (isLoading) PaginationState.Loading else PaginationState.Idle)
    }

    fun hideLoadingState() {
        binding.loadingView.hide()
    }

    fun showEmptyState(config: EmptyStateViewConfig) {
        hideLoadingState()
        baseRecyclerList.hide()
        binding.emptyStateView.bindConfig(config)
        binding.emptyStateView.show()
    }

    /** A generic error with one action whose label is messageId. */
    fun showErrorState(messageId: Int, action: () -> Unit) {
        showEmptyState(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.search_results_no_results_error_title),
                subTitleText = stringProvider.getString(R.string.search_results_no_results_error_subtitle),
                actionText = stringProvider.getString(messageId),
                actionTextClickAction = action
            )
        )
    }

    fun showMessage(message: String, actionText: String, onAction: View.OnClickListener) {
        showMessage(messageText = message, actionText = actionText, listener = onAction)
    }

    /** Opens the holiday form of the given type over the results. */
    fun showForm(type: HolidayFormType) {
        val form = ZendeRaFormFragment().apply {
            arguments = Bundle().apply {
                putSerializable("holiday_form_type", type)
                this@ZendeRaResultsFragment.arguments?.getString("departureDate")?.let {
                    putString("departureDate", it)
                }
            }
            listener = this@ZendeRaResultsFragment
        }
        binding.formContainer.show()
        childFragmentManager.beginTransaction()
            .replace(R.id.form_container, form, FORM_TAG)
            .commit()
    }

    /** Closes the form, going back to the results with the edit-search bar. */
    fun resetFormState(type: HolidayFormType) {
        childFragmentManager.findFragmentByTag(FORM_TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        binding.formContainer.hide()
        resultsViewModel.viewState.value = ZendeRaListResultsViewStateUiModel.DisplayDataUiState
        if (type == HolidayFormType.EDIT_SEARCH) {
            setEditSearchVisible(true)
        }
    }

    fun createArguments(
        itemType: Int,
        searchResultExtras: ZendeRaResultExtras,
        isDeepLink: Boolean,
        hasTrips: Boolean,
        requiredFields: ArrayList<String>,
    ) = Bundle().apply {
        putInt(ITEM_TYPE, itemType)
        putBoolean("deepLink", isDeepLink)
        putBoolean("trips", hasTrips)
        putStringArrayList("required", requiredFields)
        with(searchResultExtras) {
            putString("search", search)
            from?.let { putStringArrayList("from[]", ArrayList(it)) }
            to?.let { putStringArrayList("to[]", ArrayList(it)) }
            putString("departureDate", departureDate)
            putString("flexible", flexible)
            putString("duration", duration)
            putInt("numberOfAdults", numberOfAdults)
            putInt("numberOfChildren", numberOfChildren)
            childrenAges?.let { putIntegerArrayList("childrenAges[]", ArrayList(it)) }
            putString("sortId", sortId)
            filters?.let { putStringArrayList("filters[]", ArrayList(it)) }
        }
    }

    override fun onFormOpened(formType: HolidayFormType) {
        setMenuItemsVisible(isVisible = false)
        setEditSearchVisible(isVisible = false)
    }

    override fun onFormShown() = Unit

    /** A new search was submitted from the form: close it and reload the results. */
    override fun onFormEdited(formType: HolidayFormType) {
        resetFormState(formType)
        hasInitialized = true
        resultsAdapter.refresh()
    }

    override fun onErrorShown() {
        setMenuItemsVisible(isVisible = false)
    }

    override fun onNetworkError() {
        resetFormState(HolidayFormType.EDIT_SEARCH)
    }

    override fun onRetry() {
        setMenuItemsVisible(isVisible = true)
    }

    companion object {
        const val ITEM_TYPE = "ITEM_TYPE"
        private const val FORM_TAG = "holiday_results_form"

        /** Lists the sorting options in a dialog; picking one re-sorts the results. */
        fun showSortOptions(fragment: ZendeRaResultsFragment, items: List<*>, anchor: View?) {
            val options = items.filterIsInstance<SortingOptionUiModel>()
            val context = fragment.requireContext()
            val group = RadioGroup(context)
            val dialog = AlertDialog.Builder(context)
                .setTitle(fragment.stringProvider.getString(R.string.sorting_option_icon))
                .setView(group)
                .create()
            options.forEach { option ->
                group.addView(RadioButton(context).apply {
                    text = option.name
                    isChecked = option.isSelected
                    setOnClickListener {
                        SortingOptionSelectedHandler(fragment)(option.id)
                        dialog.dismiss()
                    }
                })
            }
            dialog.show()
        }
    }
}

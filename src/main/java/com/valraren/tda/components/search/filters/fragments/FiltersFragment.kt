/*
 * Shows one type of search filter in a dialog and lets the user change the selection, reset it or
 * save it. onViewCreated attaches the adapter and layout manager, wires the toolbar and buttons,
 * then asks FiltersViewModel to load items for the FILTER_TYPE argument, passing any selection
 * saved in instance state. The view model's LiveData observers push items into the adapter and
 * decide whether reset is enabled. The row listener forwards check box and title taps to the view
 * model. onSaveInstanceState stores the adapter's selection strings so the same selection is
 * reloaded after recreation.
 */
package com.valraren.tda.components.search.filters.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.filters.FilterStateHelper
import com.valraren.tda.components.filters.FiltersFactory
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import databinding.FiltersFragmentBinding
import app.search.filters.FilterListAdapter
import io.reactivex.Single
import searchfilters.SearchFilterViewHolder

class FiltersFragment : BaseDialogFragment() {

    private val binding by viewBinding(FiltersFragmentBinding::bind)

    /**
     * The ViewModel is scoped to this fragment, so it survives configuration changes but not the
     * dialog itself.
     */
    private val viewModel: FiltersViewModel by lazy {
        ViewModelProvider(this,
            FiltersFactory.createFiltersViewModel()
        ).get(FiltersViewModel::class.java)
    }

    /**
     * This getter and the two below read the binding on each access, so they are valid only while
     * the view exists.
     */
    private val recyclerView: RecyclerView
        get() = binding.filterRv

    private val resetButton: Button
        get() = binding.appBarLayout.toolbar.toolbarActionButton

    private val footerButton: Button
        get() = binding.primaryButton.primaryButton

    /**
     * Kept across view recreation: onViewCreated reuses an existing adapter. It stays null until
     * the first view is created, and onSaveInstanceState then saves nothing.
     */
    private var filterListAdapter: FilterListAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Check box and title taps update the view model. Every callback except the toggle switch
     * enables the reset button.
     */
    private val listener = object : SearchFilterViewHolder() {

        override fun bindCheckBox(model: CheckBoxItemModel) {
            viewModel.onCheckBoxClicked(model)
            refreshResetButton()
        }

        override fun bindTitle(id: String) {
            viewModel.onItemSelected(id)
            refreshResetButton()
        }

        override fun bindToggleSwitch(switchModel: ToggleSwitchButtonModel) {}

        private fun refreshResetButton() {
            setResetButtonEnabled(true)
        }

        override fun bindRating(model: RatingModel) {
            refreshResetButton()
        }

        override fun bindSlider(sliderModel: SliderModel) {
            refreshResetButton()
        }
    }

    override fun setupDialog() {
        getBehaviors().addToolbarBehavior()
        getBehaviors().addSnackbarBehavior()
    }

    override fun onBecameVisible() {
        // Runs on each visibility change, so the screen view is tracked every time. Types other
        // than 0 are tracked with an empty screen name.
        val filterType = filterType()
        val analytics = viewModel.analytics
        // Only the holiday filters (type 0) have a screen name
        val screenName = if (filterType == 0) "holiday_filters" else ""
        analytics.trackScreenView(
            screenName,
            EventParams.Builder(analytics.contextProvider.getContext(), HashMap()).build(),
            "browse:holiday:"
        )
        if (filterType == 0) {
            // When the tracked properties map is null, the puts are skipped and trackState
            // receives null.
            val trackedProperties = analytics
                .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.getProperties()
            trackedProperties?.put("screenCategory", "Bookflow")
            trackedProperties?.put("siteSection", "Beach")
            trackedProperties?.put("screenSubCategory", "holiday_filters")
            analytics.trackState("holiday_filters", trackedProperties)
        }
    }

    /**
     * Throws only when there are no arguments. Bundle.getInt returns 0 for a missing key, so
     * arguments without FILTER_TYPE give type 0.
     */
    private fun filterType() = arguments?.getInt(FILTER_TYPE) ?: throw IllegalStateException(
        "A screen type is needed for FilterFragment")

    /**
     * The colour and the enabled and clickable flags change together, so a disabled button also
     * looks disabled.
     */
    private fun setResetButtonEnabled(enabled: Boolean) {
        resetButton.apply {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (enabled) R.color.white
                    else R.color.toolbar_button_disabled
                )
            )
            isEnabled = enabled
            isClickable = enabled
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        filterListAdapter?.apply {
            // The selection strings written here are read back in onViewCreated and passed to
            // loadFilterItems.
            outState.putStringArray(
                FILTERS_LIST,
                FilterStateHelper.buildSelectionStrings(currentList).toTypedArray()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset starts disabled. The items observer may enable it once loaded items contain a user
        // selection.
        setResetButtonEnabled(false)
        context?.let { context ->
            if (recyclerView.adapter == null) {
                filterListAdapter = filterListAdapter ?: FilterListAdapter(listener)
                recyclerView.adapter = filterListAdapter
            }
            if (recyclerView.layoutManager == null) {
                linearLayoutManager = linearLayoutManager ?: LinearLayoutManager(context)
                recyclerView.layoutManager = linearLayoutManager
            }
        }

        binding.appBarLayout.toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_cross_white)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        binding.appBarLayout.toolbar.toolbarTitle.text =
            stringProvider.getString(R.string.search_results_filters_title)
        resetButton.show()
        resetButton.text = stringProvider.getString(R.string.search_results_filters_reset_all)
        // Resetting reloads the filters with an empty selection; the reset button stays disabled
        // until something is selected again.
        resetButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
            viewModel.loadFilterItems(filterType(), emptyList())
            setResetButtonEnabled(false)
        }
        // Saves the whole list plus the selected-only strings, then closes the dialog once the
        // save completes. On error, the dialog stays open. The disposable is held by the view
        // model.
        footerButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
            val filterType = filterType()
            // An adapter that is not yet created gives an empty list, so an empty selection is
            // saved.
            val adapterList = filterListAdapter?.currentList ?: emptyList()
            val selectedOnly = viewModel.uiFilterModelMapper.buildSelectionStrings(adapterList)
            viewModel.addDisposable(
                viewModel.interactor.saveFilters(filterType, adapterList, selectedOnly)
                    .applyCompletableSchedulers(viewModel.schedulerProvider)
                    .logCompletableErrors(viewModel.crashlyticsHandler)
                    .subscribe({ dismiss() }, TdaConsumers.consumeOnError)
            )
        }

        // This is null on first creation, when no state has been saved yet.
        val filters = savedInstanceState?.getStringArray(FILTERS_LIST)?.toList()
        viewModel.loadFilterItems(filterType(), filters)

        // These observers use the view lifecycle, so they are removed when the view is destroyed.
        // Reset is possible only on loaded filters that hold a user selection.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state != FiltersViewModel.ViewState.Loaded) {
                setResetButtonEnabled(false)
            }
        }

        viewModel.items.observe(viewLifecycleOwner) {
            // LiveData may deliver null. The adapter receives it as is, and the reset check treats
            // it as an empty list.
            filterListAdapter?.submitList(it)
            setResetButtonEnabled(viewModel.uiFilterModelMapper.hasUserSelection(it.orEmpty()))
        }

        viewModel.hasMore.observe(viewLifecycleOwner) {
            // The footer button is enabled only while hasMore is true.
            footerButton.isEnabled = it
        }

        footerButton.text = stringProvider.getString(R.string.search_results_filters_see_results)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.filters_fragment, container, false)

    companion object {

        // Callers put the filter type in the arguments under this key before showing the dialog.
        const val FILTER_TYPE = "FILTER_TYPE"

        // This is the instance state key for the saved selection strings.
        private const val FILTERS_LIST = "FILTERS_LIST"
    }
}

/*
 * Drives one part of the results screen from an observed value, with caseIndex choosing the part:
 * view state dispatch, sorting menu item, shortlist snackbar, initialization flag, map and filter
 * buttons, edit search form, or edit container. Branches that read data cast it to the type they
 * expect, so an index paired with data of another type throws, while cases 3 and 5 ignore data.
 * All work goes through the fragment's members and binding, so its view must exist when onChanged
 * runs. Clicks are routed to small action objects that each hold the fragment.
 */
package com.valraren.tda.components.search.results.list.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.components.search.filters.holders.ClickDispatcher
import com.valraren.tda.components.search.holiday.utils.SelectionSummaryFormatter
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsEditContainerUiModel
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsViewStateUiModel
import com.valraren.tda.components.search.results.list.models.ui.MapAndFilterButtonUiModel
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import convert.orZero
import app.dialogs.config.SnackBarConfig

/**
 * caseIndex is fixed at construction and picks the single branch this observer runs on every
 * change.
 */
class ZendeRaResultsObserver(
    private val fragment: ZendeRaResultsFragment,
    private val caseIndex: Int,
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        with(fragment) {
            // Cases 0 to 5 are matched exactly. Any other index falls to the edit container
            // branch, so its data must be a ZendeRaListResultsEditContainerUiModel.
            when (caseIndex) {
                // view state
                0 -> ZendeRaListResultsViewStateUiModel.onZendeRaListResultsViewStateUiModel(
                    state = data as ZendeRaListResultsViewStateUiModel,
                    onDisplayData = OnDisplayDataRef(this),
                    onShowInterstitialFormBackground = ShowPlaceholderListRef(this),
                    onShowForm = OnShowFormRef(this),
                    onLoading = OnLoadingRef(this),
                    onPaginationLoading = OnPaginationLoadingRef(this),
                    onError = OnErrorRef(this),
                )

                // sorting options
                1 -> {
                    // The elements stay untyped and are handed on unchanged to ClickDispatcher
                    // with case 5.
                    val sortingOptions = data as List<*>
                    // With no toolbar behaviour, this case does nothing.
                    val toolbar = behaviors.findBehavior<ToolbarBehavior>()
                        ?.getToolbar()
                    if (toolbar != null) {
                        val sortingOptionMenuItem = toolbar.menu.findItem(
                            R.id.sort_holidays
                        )

                        // Visibility and enabled state both follow whether any options exist, so
                        // an empty list hides and disables the item.
                        val withSortOptions = sortingOptions.isNotEmpty()
                        sortingOptionMenuItem.isVisible = withSortOptions
                        sortingOptionMenuItem.isEnabled = withSortOptions
                        // The listener goes on the item's action view, not the item itself, so
                        // with no action view no listener is set.
                        sortingOptionMenuItem.actionView
                            ?.setOnClickListener(ClickDispatcher(this, sortingOptions, 5))
                    }
                }

                // shortlist snackbar
                2 -> {
                    val snackbar = snackbarHelper
                    // requireActivity throws if the fragment is not attached to an activity, so
                    // this case needs an attached fragment.
                    val activity = requireActivity()
                    val description = stringProvider.getString(R.string.shortlist_snackbar_description)
                    val actionText = stringProvider.getString(R.string.shortlist_snackbar_action_text)
                    // The snackbar action click goes to a ToolbarClickListener with case 2, and
                    // the config carries marketConfig as its market resolver.
                    snackbar.showSnackbar(
                        SnackBarConfig.create(
                            activity = activity,
                            messageText = description,
                            actionClickListener = ToolbarClickListener(this, 2),
                            actionText = actionText,
                            marketResolver = marketConfig,
                        )
                    )
                    snackbar.show()
                }

                // marks the list as initialized once the adapter has items
                3 -> {
                    // A missing adapter counts as zero items through orZero, so hasInitialized is
                    // left unchanged; this branch only sets it to true, never back to false.
                    val adapterSize = baseRecyclerList.adapter?.itemCount
                    if (adapterSize.orZero() > 0) {
                        hasInitialized = true
                    }
                }

                // map and filter buttons
                4 -> {
                    val mapAndFilterButtonUiModel = data as MapAndFilterButtonUiModel

                    // While the buttons are shown, the filters menu item is hidden in the
                    // toolbar. The filters are then reached only through the chip button group.
                    if (mapAndFilterButtonUiModel.isVisible) {
                        behaviors.findBehavior<ToolbarBehavior>()
                            ?.getToolbar()
                            ?.menu
                            ?.findItem(R.id.filters)
                            ?.isVisible = false
                        binding.zendeRaListFiltersChipButton.mapAndFiltersButtonGroup.show()
                        binding.zendeRaListFiltersChipButton.mapTitle.text = mapAndFilterButtonUiModel.mapButtonText
                        // The delay argument is a resource id, not a millisecond count.
                        binding.zendeRaListFiltersChipButton.mapButtonClickableGroup.setDebouncedClickListener(
                            delay = R.integer.delay_1000_millis,
                            action = OpenSearchResultsAction(this)
                        )
                        binding.zendeRaListFiltersChipButton.filterTitle.text = mapAndFilterButtonUiModel.filterButtonText
                        // The badge shows the count as text, so 3 applied filters shows "3"; a
                        // count of zero or less hides it.
                        if (mapAndFilterButtonUiModel.appliedFiltersSize > 0) {
                            appliedFiltersView.show()
                            appliedFiltersView.text = "${mapAndFilterButtonUiModel.appliedFiltersSize}"
                        } else {
                            appliedFiltersView.hide()
                        }
                        binding.zendeRaListFiltersChipButton.filterButtonClickableGroup.setDebouncedClickListener(
                            delay = R.integer.delay_1000_millis,
                            action = FilterButtonClickAction(this)
                        )
                    } else {
                        // The hidden state restores the filters menu item and hides both the
                        // button group and the badge, so filters are reached from the toolbar
                        // again.
                        behaviors.findBehavior<ToolbarBehavior>()
                            ?.getToolbar()
                            ?.menu
                            ?.findItem(R.id.filters)
                            ?.isVisible = true
                        binding.zendeRaListFiltersChipButton.mapAndFiltersButtonGroup.hide()
                        appliedFiltersView.hide()
                    }
                }

                // edit search
                5 -> {
                    // Any change opens the form as EDIT_SEARCH, whatever data holds.
                    showForm(HolidayFormType.EDIT_SEARCH)
                }

                // edit container
                else -> {
                    val editContainerUiModel =
                        data as ZendeRaListResultsEditContainerUiModel

                    // A non-empty destination is written into editDestination through the
                    // selection function from searchUtils, called with null as its first argument;
                    // an empty one shows the placeholder text instead.
                    if (editContainerUiModel.destination.isNotEmpty()) {
                        searchUtils
                            .createSelectionFunction(editContainerUiModel.destination)
                            .invoke(null, binding.editSearch.editDestination)
                    } else {
                        binding.editSearch.editDestination.text = editContainerUiModel.destinationPlaceHolderText
                    }

                    // Description and button text are set on every change, and the button's click
                    // listener is set again each time with a fresh ShowEditSearchAction.
                    binding.editSearch.editDescription.text = editContainerUiModel.description
                    binding.editSearch.editButton.text = editContainerUiModel.textButton
                    binding.editSearch.editButton.setDebouncedClickListener(
                        delay = R.integer.delay_1000_millis,
                        action = ShowEditSearchAction(this)
                    )
                }
            }
        }
    }
}

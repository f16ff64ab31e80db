/*
 * Shows a dialog listing filter options, keeps the user's choices in the view model's
 * `selectedOptions` map (filter id to chosen option ids) and, on apply, hands that map to the
 * parent fragment before closing. The view model is built from the `HotelListFiltersData` stored
 * under `hotelFilters` in the arguments bundle, so the arguments must be set before the view is
 * created. Each option tap or toolbar reset changes the map and calls `applyFilterSelections`.
 * Items observed from `filterItemsLazy` are then submitted to the list adapter.
 */
package com.valraren.tda.components.hotel.activities.fragment

import lanbero.LanbeRoAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.hotel.activities.adapter.list.decoration.PaddingItemDecoration
import com.valraren.tda.components.hotel.activities.models.LanbeRoFilterOptionUiModel
import com.valraren.tda.components.hotel.activities.models.HotelListFiltersData
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoFilterViewModel
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoViewModelFactory
import com.valraren.tda.components.utils.BundleProperty
import com.valraren.tda.databinding.LanbeRoListFiltersFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.belberel.analytics.HolidayAnalyticsTracker
import app.ui.binding.viewBinding
import functions.ActionConsumer

class LanbeRoListFiltersFragment : BaseDialogFragment() {

    /**
     * The second lambda clears the list's adapter, while the first binds the inflated root view.
     */
    internal val binding: LanbeRoListFiltersFragmentBinding by viewBinding(
        { LanbeRoListFiltersFragmentBinding.bind(it) },
        { binding.filtersRv.adapter = null },
    )

    /**
     * The parent fragment implements this to receive the final selection, keyed by filter id with
     * the chosen option ids as values.
     */
    interface FilterSelectionListener {
        fun onFiltersSelected(selectedOptions: Map<Int, List<Int>>)
    }

    /**
     * This is lazy, so the factory runs on first access; `requireArguments` throws without a
     * bundle, and `requireNotNull` throws if the bundle holds no `hotelFilters`.
     */
    internal val viewModel: LanbeRoFilterViewModel by viewModels {
        LanbeRoViewModelFactory(requireNotNull(requireArguments().hotelFilters))
    }

    override fun setupDialog() {
        behaviors.setup()
    }

    /**
     * If no tracked properties or property map is found, the `?.apply` chain yields null, and
     * `trackAction` is called with null.
     */
    override fun onBecameVisible() {
        with(viewModel.analytics) {
            trackScreen("hotel_activities_filters")
            getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()?.apply {
                put("screenCategory", "Hotel Activities")
                put("siteSection", "Manage My Booking")
                put("screenSubCategory", "hotel_activities_filters")
            }.let {
                trackAction("hotel_activities_filters", it)
            }
        }
    }

    /**
     * Toggles one option: `model.selected` is the state when the item was built, so a selected
     * option is removed and an unselected one added. For example, filter 3 with [5] becomes []
     * after tapping option 5. The emptied list stays in the map rather than the key being removed.
     */
    private val optionClickListener = object : BaseViewHolder.Listener() {
        override fun onModelAction(model: BaseViewModel) {
            if (model !is LanbeRoFilterOptionUiModel) return

            // A copy is edited and then put back, so the stored list is replaced rather than
            // changed in place.
            val selectedOptions =
                viewModel.selectedOptions[model.filterId]?.toMutableList()
                    ?: mutableListOf()

            if (model.selected) {
                selectedOptions.remove(model.filterOptionId)
            } else {
                selectedOptions.add(model.filterOptionId)
            }

            viewModel.selectedOptions[model.filterId] = selectedOptions
            viewModel.applyFilterSelections()
        }
    }

    /**
     * The inflated layout is the one the `binding` delegate binds to.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.hotel_activities_list_filters_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a behaviour of exactly this class counts, not a subclass of it
        val toolbarBehavior =
            behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // If no such behaviour exists, the title, close icon and reset menu are not set up.
        toolbarBehavior?.run {
            setTitle(stringProvider.getString(R.string.hotel_activities_filters_pagename))
            setNavigationIcon(R.drawable.ic_cross_white, { dismiss() })
            inflateMenu(R.menu.hotel_activities_list_filters_menu, null)
            setMenuItemTitle(
                id = R.id.reset_filters,
                title = stringProvider.getString(R.string.hotel_activities_reset_filters),
                // Reset drops every selected option and rebuilds the items, so none shows as
                // selected.
                consumer = ActionConsumer<Unit> {
                    viewModel.selectedOptions.clear()
                    viewModel.applyFilterSelections()
                },
            )
        }

        // The adapter gets `optionClickListener`, so every option tap goes through the toggle
        // logic above.
        with(binding.filtersRv) {
            init(
                { LinearLayoutManager(requireContext()) },
                { LanbeRoAdapter(optionClickListener) },
                { addItemDecoration(PaddingItemDecoration(requireContext())) },
            )
        }

        // If the adapter is not a LanbeRoAdapter, updates are dropped silently.
        viewModel.filterItemsLazy.value.observe(viewLifecycleOwner) { items ->
            (binding.filtersRv.adapter as? LanbeRoAdapter)?.submitList(items)
        }

        // Taps within the `delay_1000_millis` window are debounced. The map handed over is the
        // view model's own and can include filters with empty lists.
        with(binding.applyFiltersCta.secondButton) {
            text = stringProvider.getString(R.string.hotel_activities_filter_cta)
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                viewModel.analytics.trackFilters(
                    HolidayAnalyticsTracker.FilterAction.SeeResultsAction(
                        viewModel.getSelectedFilterNames()
                    )
                )
                (parentFragment as? FilterSelectionListener)?.onFiltersSelected(viewModel.selectedOptions)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Parcelable bundle entry under "hotel_filters_extras"; the extension below reads and
         * writes it.
         */
        private val filtersExtrasKey = BundleProperty.ParcelableBundleProperty<HotelListFiltersData>(
            key = "hotel_filters_extras"
        )

        /**
         * `LanbeRoListFragment` sets this before showing the dialog, and the view model factory
         * here reads it.
         */
        var Bundle.hotelFilters by filtersExtrasKey
    }
}

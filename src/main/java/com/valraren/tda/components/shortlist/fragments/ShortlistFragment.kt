/*
 * Shows a shortlist of holidays or excursions in a RecyclerView, driven by a ShortlistViewModel
 * built from the fragment arguments. The arguments carry the shortlist type, which picks the
 * repository, and the default toolbar title. Both are read lazily, so they must be set before the
 * view model is first used. LiveData from the view model feeds the adapter, the empty state, row
 * refreshes after deletes and closing the activity, and each list change rebinds the toolbar owned
 * by the parent fragment. Row taps open an options bottom sheet whose result returns through
 * onActivityResult, and on real devices swipe actions delete rows through SwipeCallback.
 */
package com.valraren.tda.components.shortlist.fragments

import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.views.config.ColorConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.fragments.bindview.BaseToolbarFragmentBinding
import app.ui.binding.viewBinding
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOptionsFragment
import com.valraren.tda.landetec.ui.bottomsheetoptions.getSelectedOption
import com.valraren.tda.landetec.ui.swipe.SwipeActionFactory
import com.valraren.tda.components.navigation.navigation.NavigationBackHandler
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.AbstractShortlistItemViewHolder
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistAdapter
import com.valraren.tda.components.shortlist.adapter.ShortlistItemDecoration
import com.valraren.tda.components.shortlist.models.ShortlistDeleteConfirmationModel
import com.valraren.tda.components.shortlist.models.ShortlistEmptyStateData
import com.valraren.tda.components.shortlist.models.ShortlistToolbarModel
import com.valraren.tda.components.shortlist.viewmodel.ShortlistViewModel
import com.valraren.tda.components.shortlist.viewmodel.ShortlistViewModelFactory
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import com.valraren.utils.DeviceInfoProvider
import factory2.InteractorFactory
import shortlist.ShortlistModule

class ShortlistFragment: BaseFragment(R.layout.base_toolbar_fragment), NavigationBackHandler {

    /**
     * recyclerView is nullable in this binding, hence the safe calls further down.
     */
    internal val binding by viewBinding({ BaseToolbarFragmentBinding.bind(it) })

    private val parentListener by lazy {
        // The parent fragment must implement ShortlistToolbarBinder, or this cast throws
        // the first time the toolbar is updated.
        parentFragment as ShortlistToolbarBinder
    }

    private val shortlistType by lazy {
        // Throws IllegalArgumentException with this message if the argument is missing, and
        // findByTypeName then maps the stored name to a ShortlistType.
        val typeName = requireNotNull(requireArguments().getString(SHORTLIST_TYPE_KEY)) {
            "Shortlist type must be provided"
        }
        ShortlistType.findByTypeName(typeName)
    }

    /**
     * Passed to the view model factory and shown in the toolbar whenever no rows are selected.
     */
    private val defaultToolbarTitle by lazy {
        requireNotNull(requireArguments().getString(SHORTLIST_TOOLBAR_TYPE_KEY)) {
            "Default toolbar title must be provided"
        }
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    val adapter by lazy {
        ShortlistAdapter(requireContext(), shortlistListener)
    }

    /**
     * Set in onViewCreated only when not running on an emulator, so it stays null there.
     */
    internal var swipeHelper: SwipeActionFactory.IconSwipeCallback?= null

    private val defaultProvider by lazy {
        ServiceLocator.instance.market
    }

    /**
     * Adapter callbacks: one opens the options sheet for a row, one forwards a tap to the view
     * model, and two drive selection mode.
     */
    private val shortlistListener = object : AbstractShortlistItemViewHolder() {
        override fun bindItem(item: BaseShortlistItemUiModel) {
            // The chosen option comes back in onActivityResult under BOTTOM_SHEET_REQUEST_CODE.
            BottomSheetOptionsFragment.newInstance(item, item.options, BOTTOM_SHEET_REQUEST_CODE)
                .show(childFragmentManager, "BottomSheetOpts")
        }

        override fun bindPrice(item: BaseShortlistItemUiModel) {
            viewModel.handleShortlistItemClick(item)
        }

        // Rows count as selectable only while at least one item is already selected.
        override fun isSelectable(): Boolean = viewModel.isAnySelected()

        override fun isValidItem(item: BaseShortlistItemUiModel): Boolean {
            // With nothing selected, this marks the item as selected by its addedTime and returns
            // true, which starts selection mode. Once anything is selected, it returns false and
            // changes nothing.
            return if (!viewModel.isAnySelected()) {
                viewModel.setSelected(longArrayOf(item.addedTime), true)
                true
            } else {
                false
            }
        }
    }

    /**
     * ViewModelProvider keeps the instance across configuration changes, so the factory below is
     * used only when no instance exists yet.
     */
    val viewModel by lazy {
        ViewModelProvider(this,
                    ShortlistViewModelFactory(
                        when (shortlistType) {
                            // Holidays and Excursions use different repositories. Because the when
                            // is used as an expression without else, a new ShortlistType will not
                            // compile until it gets a branch here.
                            ShortlistType.Holidays -> ShortlistModule.shortlistDataRepository()
                            ShortlistType.Excursions -> ShortlistModule.shortlistRepository()
                        },
                        defaultToolbarTitle,
                        shortlistType,
                        InteractorFactory.instance.provideAnalyticsInteractor()
                    )
                )[ShortlistViewModel::class.java]
    }

    companion object {
        private const val SHORTLIST_TYPE_KEY = "SHORTLIST_TYPE"
        private const val SHORTLIST_TOOLBAR_TYPE_KEY = "SHORTLIST_TOOLBAR_TYPE"
        /**
         * Key for the selected item ids written in onSaveInstanceState.
         */
        private const val SELECTED_SHORTLIST_ITEMS_IDS = "SELECTED_SHORTLIST_ITEMS_IDS"
        /**
         * Tags the bottom sheet result so onActivityResult can tell it apart.
         */
        private const val BOTTOM_SHEET_REQUEST_CODE = 1002
    }

    /**
     * The toolbar behavior's own toolbar is hidden later in onViewCreated, because the parent
     * fragment shows the title.
     */
    override fun onInitialize() {
        behaviors.apply {
            addToolbarBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * Base screen tracking is turned off, and onFragmentVisible sends its own events instead.
     */
    override fun shouldTrackAnalytics(): Boolean {
        return false
    }

    override fun onFragmentVisible() {
        // For example, Excursions gives my_saved_excursion, and Holidays or any other type gives
        // holiday_shortlist.
        val pageName = when (viewModel.shortlistType) {
            ShortlistType.Excursions -> "my_saved_excursion"
            else -> "holiday_shortlist"
        }
        viewModel.shortlistAnalytics.trackScreen(pageName)
        // legacy page view is only tracked for holidays
        if (viewModel.shortlistType != ShortlistType.Excursions) {
            val properties = viewModel.shortlistAnalytics
                .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()

            // properties is null when no properties of that type are tracked, and trackAction then
            // receives null.
            properties?.apply {
                put("screenCategory", "Bookflow")
                put("siteSection", "Beach")
                put("screenSubCategory", pageName)
            }

            viewModel.shortlistAnalytics.trackAction(pageName, properties)
        }
    }

    internal fun updateToolbar() {
        // Counts the selected rows, treating a missing list as 0. For example, three rows with two
        // selected give the formatted string with [x] replaced by 2.
        val count = viewModel.shortlistItems.value?.count { it.selected } ?: 0
        // Both checks are needed: selection mode with zero selected rows falls back to the default
        // title.
        val title = if (viewModel.isAnySelected() && count > 0) {
            viewModel.stringProvider.getFormattedString(
                R.string.shortlist_number_selected,
                listOf("\\[x\\]" to count.toString())
            )
        } else {
            viewModel.defaultToolbarTitle
        }
        // The whole toolbar model is rebuilt on every call. The icon and its text switch between
        // cross/delete in selection mode and arrow/back otherwise. The confirmation model's
        // callback passes the user's answer to dismissSelection.
        parentListener.bindToolbar(
            ShortlistToolbarModel(
                title,
                viewModel.stringProvider.getString(
                    if (viewModel.isAnySelected()) { // if toolbar is in multiselect mode
                        R.string.shortlist_toolbar_delete_icon
                    } else {
                        R.string.centralised_shortlist_back
                    }
                ),
                viewModel.isAnySelected(),
                if (viewModel.isAnySelected()) R.drawable.ic_cross_white else R.drawable.ic_arrow_back,
                viewModel.createBackHandler(),
            ),
            ShortlistDeleteConfirmationModel(
                if (viewModel.shortlistType == ShortlistType.Holidays) R.string.shortlist_delete_holidays
                else R.string.excursion_shortlist_popup,
                { isOk -> viewModel.dismissSelection(isOk) },
            )
    )
    }

    /**
     * Only DataError is handled. Its data is cast to ShortlistEmptyStateData, so any other payload
     * throws ClassCastException. Nothing is shown unless a behavior of exactly the
     * EmptyStateBehavior2 class is registered.
     */
    internal fun onError(state: ErrorState) {
        if (state is ErrorState.DataError) {
            val emptyData = state.data as ShortlistEmptyStateData
            (behaviors.behaviors.find { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)?.let {
                it.showEmptyState(
                    emptyData.iconResId,
                    emptyData.titleResId,
                    emptyData.subTitleResId,
                    optionalAction = emptyData.actionButtonResId,
                    optionalActionClickAction = emptyData.actionButtonClickAction,
                    colorConfig = emptyData.colorConfig ?: ColorConfig.DEFAULTS
                )
                // The empty state is configured first and only then made visible.
                it.showEmptyStateView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (behaviors.behaviors.find { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.let {
            // The visible toolbar belongs to the parent, which is bound through
            // ShortlistToolbarBinder.
            it.getToolbar()?.hide()
        }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and avoids
        // duplicate observers when it is recreated.
        viewModel.uiState.observe(viewLifecycleOwner) {
            it.whenState(onError = ::onError)
        }
        // Every new list also refreshes the toolbar, so the selected count stays current.
        viewModel.shortlistItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            updateToolbar()
        }
        // The event value is the addedTime of an item. Its row is redrawn, and then a copy of the
        // current list is submitted; a new list instance makes ListAdapter run its diff again.
        viewModel.deleteIdEvents.observe(viewLifecycleOwner) {
            adapter.notifyItemChanged(
                adapter.currentList.indexOfFirst { model -> model is BaseShortlistItemUiModel && model.addedTime == it }
            )
            adapter.submitList(
                adapter.currentList.toMutableList()
            )
        }
        // This finishes the whole host activity, not just this fragment.
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            activity?.finish()
        }

        val layoutManager = LinearLayoutManager(context)
        // The item decoration is added in the configuration step, after the layout manager and
        // adapter are set.
        binding.recyclerView?.setupRecyclerView(
            layoutManagerFactory = {
                layoutManager
            },
            adapterFactory = { adapter },
            configuration = { rv, _ ->
                rv.addItemDecoration(
                    ShortlistItemDecoration(rv.context)
                )
            },
        )

        if (!DeviceInfoProvider.getDeviceInfo().isEmulator(requireContext())) {
            binding.recyclerView?.apply {
                // The cast throws if the factory returns a callback of any other type.
                swipeHelper = SwipeActionFactory.instance.createSwipeCallback(
                    requireContext(),
                    this,
                    SwipeCallback(this@ShortlistFragment),
                    SwipeActionFactory.defaultSwipeListener
                ) as SwipeActionFactory.IconSwipeCallback
            }
        }
    }

    /**
     * Cancelled or failed results are dropped before the request code is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            BOTTOM_SHEET_REQUEST_CODE -> {
                // resp is null when data or the extra is missing. Both values go to the view model
                // without further checks.
                val resp = data?.getParcelableExtra<Parcelable>("resp_model") as BaseShortlistItemUiModel?
                val selectedOption = data.getSelectedOption()
                viewModel.onBottomSheetOptionSelected(resp, selectedOption)
            }
        }
    }

    /**
     * Returning true consumes the back press while in selection mode; false leaves it to
     * navigation.
     */
    override fun onBackPressed(): Boolean {
        return if (viewModel.isAnySelected()) { // if toolbar is in multiselect mode
            // then clear this mode
            viewModel.clearSelection()
            true
        } else false
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the parent toolbar on every resume, even when the item list has not changed.
        updateToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the ids of the selected items under SELECTED_SHORTLIST_ITEMS_IDS.
        viewModel.selectedIds().let {
            outState.putLongArray(SELECTED_SHORTLIST_ITEMS_IDS, it)
        }
    }
}

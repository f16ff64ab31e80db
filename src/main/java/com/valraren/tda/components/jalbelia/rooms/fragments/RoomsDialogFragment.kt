/*
 * Shows a full-screen dialog of room cards and lets the user pick one, keeping the selection and
 * running total in a view model built from the fragment's parcelable arguments. On view creation
 * it restores the selection, price and error flag, titles the toolbar and wires the grid. It then
 * subscribes FragmentObserver types 0, 1 and 2 to price, state and cards, and selects the restored
 * element. The selection and current total are written out on save.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.DialogToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.itemdecoration.StaggeredSpacingDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.rooms.uimodels.JalbeLiaRoomUiModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.databinding.BraneRixRoomsDialogFragmentBinding
import branerix.rooms.adapters.HolidaySectionAdapter
import app.iab.BraneRixViewModel
import roomdetail.CurrencyViewModelFactory

/**
 * Dialog Fragment to display the holiday room options and enable
 * holiday option selection.
 */
class RoomsDialogFragment : BaseDialogFragment() {

    /**
     * Restored in onViewCreated and passed to selectElement; without saved state they start as
     * empty, the package's total price and false.
     */
    internal var selectedElementId: String = ""
    internal var initialTotalPrice: Float = 0F
    internal var postErrorState: Boolean = false

    internal val binding by viewBinding(BraneRixRoomsDialogFragmentBinding::bind)
    /**
     * Lazy because requireContext needs the fragment attached; the first read comes from the
     * recycler setup in onViewCreated, when itemListener is already initialized.
     */
    internal val adapter by lazy { HolidaySectionAdapter(requireContext(), itemListener) }
    internal val layoutManager: StaggeredGridLayoutManager by lazy {
        // The column count comes from an integer resource, and the grid is laid out vertically.
        StaggeredGridLayoutManager(
            resources.getInteger(
                R.integer.holiday_configurator_staggered_layout_columns
            ), StaggeredGridLayoutManager.VERTICAL
        ).apply {
            // With no gap handling, the layout manager does not shift items to close gaps between
            // columns.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
    }
    /**
     * Built on first access. Throws IllegalArgumentException if the arguments lack the initial
     * total price, the price type or the room index, each read through a fresh getExtras call.
     */
    internal val viewModel: BraneRixViewModel by lazy {
        val extras = getExtras()
        val roomsDialogFragmentFactory = CurrencyViewModelFactory(
            extras?.initialTotalPrice
                ?: throw java.lang.IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE"),
            PriceType.Companion.fromString(
                getExtras()?.currentPriceType
                    ?: throw java.lang.IllegalArgumentException("Invalid extras when tying to retrieve: CURRENT_PRICE_TYPE")
            ),
            getExtras()?.roomIndex
                ?: throw java.lang.IllegalArgumentException("Invalid extras when tying to retrieve: ELEMENT_ID")
        )
        // Scoped to this fragment, so the factory only runs when no view model is stored for it
        // yet.
        ViewModelProvider(
            this,
            roomsDialogFragmentFactory
        )[BraneRixViewModel::class.java]
    }

    companion object {
        private const val SELECTED_ELEMENT_ID = "SELECTED_ELEMENT_ID"
        private const val INITIAL_TOTAL_PRICE = "INITIAL_TOTAL_PRICE"
        private const val POST_ERROR_STATE = "POST_ERROR_STATE"
        private const val HOLIDAY_CONFIGURATION_INTENT_EXTRAS = "holiday_configuration_extras"
    }

    private val itemListener =
        object : BaseViewHolder.Listener() {
            override fun onModelAction(model: BaseViewModel) {
                // The tapped model must be a JalbeLiaRoomUiModel or the cast throws; the room
                // index is read from the arguments again.
                viewModel.routeFactory.openJalbeLiaRoomDetail(
                    (model as JalbeLiaRoomUiModel).elementId,
                    getExtras()?.roomIndex ?: throw java.lang.IllegalArgumentException("Invalid extras when tying to retrieve: ELEMENT_ID")
                )
            }

            override fun onModelSecondary(model: BaseViewModel) {
                // Secondary actions on a card change the selection instead of opening the detail.
                viewModel.updateSelection(model)
            }
        }

    /**
     * Vertical and half-horizontal card spacing come from dimension resources; the decoration is
     * created on first read during recycler setup.
     */
    internal val itemDecoration by lazy {
        StaggeredSpacingDecoration(
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space),
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        )
    }

    override fun getScreenName(): String {
        return ScreenName.PrideVoRoomType.value
    }

    /**
     * Lookups elsewhere match by exact class, so a behavior is used only if one of exactly that
     * class is registered.
     */
    override fun setupDialog() {
        behaviors.addToolbarBehavior()
        behaviors.addFooterBehavior()
        behaviors.addEmptyState()
        behaviors.addSnackbarBehavior()
    }

    override fun adjustDialogHeight() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.holiday_config_rooms_dialog_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle, a missing key or a null saved id all give an empty id.
        selectedElementId = savedInstanceState?.getString(SELECTED_ELEMENT_ID) ?: ""

        // Bundle.getFloat returns 0 for a missing key, so the base price is used only when there
        // is no saved state at all; after rotation the saved current total is used.
        initialTotalPrice =
            savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE) ?: viewModel.basePrice

        postErrorState = savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false

        val icon = R.drawable.ic_cross_white
        val contentDescription = "Room Options"

        // Without a toolbar behavior of exactly this class, the title and close icon are skipped.
        val toolbarBehavior: ToolbarBehavior? =
            behaviors.behaviors.firstOrNull { it::class == DialogToolbarBehavior::class } as? DialogToolbarBehavior
        if (toolbarBehavior != null) {
            val title = stringProvider.getString(R.string.holidays_rooms_screen_title)
            toolbarBehavior.setTitle(title)
            toolbarBehavior.setNavigationIcon(icon, { dismiss() }, contentDescription)
        }

        viewModel.totalPriceLiveData.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 0)
        )
        // The factories return the lazy fields, so the layout manager, adapter and decoration are
        // created here.
        binding.recyclerView.setupRecyclerView(
            layoutManagerFactory = { this@RoomsDialogFragment.layoutManager },
            adapterFactory = { this@RoomsDialogFragment.adapter },
            configuration = { recyclerView, _ -> recyclerView.addItemDecoration(this@RoomsDialogFragment.itemDecoration) }
        )

        viewModel.stateLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        viewModel.cardsLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 2))

        // Passes the restored or default id, price and error flag; an empty id with no saved state
        // is the first-open case.
        viewModel.selectElement(selectedElementId, initialTotalPrice, postErrorState)
    }

    /**
     * Null when there are no arguments or the key is absent.
     */
    private fun getExtras(): JalbeLiaExtras? {
        return arguments?.getParcelable(HOLIDAY_CONFIGURATION_INTENT_EXTRAS)
    }

    /**
     * Footer containers are hidden whether loading starts or stops.
     */
    fun onLoading(isLoading: Boolean) {
        (behaviors.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(isLoading, false)

        (behaviors.behaviors.firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior)?.hideContainers()
    }

    /**
     * Becoming visible again drops any current selection in the view model.
     */
    override fun onBecameVisible() {
        viewModel.clearSelection()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null selected card stores null, which restores as an empty id.
        outState.putString(SELECTED_ELEMENT_ID, viewModel.selectedCard?.elementId)
        // The current total, not the base price, becomes the restored initial price.
        outState.putFloat(INITIAL_TOTAL_PRICE, viewModel.currentTotalPrice)
        outState.putBoolean(POST_ERROR_STATE, postErrorState)
    }
}

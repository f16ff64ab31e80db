/*
 * Shows a full-screen dialog where the user picks a transfer, backed by a view model built from
 * the price and price type in the fragment arguments. Three TransfersObserver instances send cards
 * to the adapter, dispatch UI state and feed price text to the footer. The selected element,
 * current total and error flag survive recreation and go back to the view model through
 * selectElement after the observers are attached.
 */
package com.valraren.tda.components.jalbelia.transfers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.itemdecoration.StaggeredSpacingDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.databinding.BraneRixTransfersFragmentBinding
import branerix.transfers.BraneRixAdapter
import branerix.viewmodels.JalbeLiaViewModelFactory
import app.iab.BraneRixViewModel

class HolidayTransfersFragment : BaseDialogFragment() {

    internal val binding by viewBinding(BraneRixTransfersFragmentBinding::bind)

    internal var selectedElementId = ""

    internal var initialTotalPrice = 0f

    /**
     * Restored from saved state in onViewCreated and passed to selectElement.
     */
    internal var postErrorState = false

    /**
     * Both arguments come from the same parcelable under "holiday_configuration_extras". If the
     * arguments, the extras or either field is missing, the first access throws
     * IllegalArgumentException. The factory is used only when the provider has no view model of
     * this class stored for the fragment yet.
     */
    val viewModel: BraneRixViewModel by lazy {
        ViewModelProvider(
            this,
            JalbeLiaViewModelFactory(
                this.arguments?.getParcelable<JalbeLiaExtras>(
                    "holiday_configuration_extras"
                )?.initialTotalPrice
                    ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE"),
                PriceType.Companion.fromString(
                    this.arguments?.getParcelable<JalbeLiaExtras>(
                        "holiday_configuration_extras"
                    )?.currentPriceType
                        ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: CURRENT_PRICE_TYPE")
                )
            )
        )[BraneRixViewModel::class.java]
    }
    /**
     * Lazy so that requireContext runs only on first use. Card actions reach the view model
     * through cardListener.
     */
    val adapter by lazy {
        BraneRixAdapter(
            requireContext(),
            cardListener
        )
    }

    /**
     * The column count comes from a resource integer, so it can differ per configuration.
     */
    private val layoutManager by lazy {
        StaggeredGridLayoutManager(
            resources.getInteger(R.integer.flight_configurator_staggered_layout_columns),
            StaggeredGridLayoutManager.VERTICAL
        )
    }

    /**
     * Turns a secondary action on a card into a selection update in the view model.
     */
    private val cardListener: BaseViewHolder.Listener = object : BaseViewHolder.Listener() {
        override fun onModelSecondary(model: BaseViewModel) {
            viewModel.updateSelection(model)
        }
    }

    internal val itemDecoration by lazy {
        StaggeredSpacingDecoration(
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space),
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        )
    }

    override fun setupDialog() {
        behaviors.apply {
            addToolbarBehavior()
            addFooterBehavior()
            addLoadingBehavior()
            addSnackbarBehavior()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's current total under the initial-price key, so after recreation
        // the price at save time becomes the starting price. When no card is selected, an empty id
        // is saved.
        outState.putString(SELECTED_ELEMENT_ID, viewModel.selectedCard?.elementId.orEmpty())
        outState.putFloat(INITIAL_TOTAL_PRICE, viewModel.currentTotalPrice)
        outState.putBoolean(POST_ERROR_STATE, postErrorState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no saved state the values are an empty id, 0f and false, the same as the field
        // initialisers.
        this.selectedElementId = savedInstanceState?.getString(SELECTED_ELEMENT_ID).orEmpty()
        this.initialTotalPrice = savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE) ?: 0f
        this.postErrorState = savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false

        // The exact class comparison skips subclasses of ToolbarBehavior3, and the toolbar is then
        // left unstyled.
        val toolbarBehavior = behaviors.behaviors
            .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3
        if (toolbarBehavior != null) {
            toolbarBehavior.setTitleWithStyle(
                getStringProvider().getString(R.string.holidays_transfer_screen_title),
                R.string.holiday_configuration_transfers_toolbar_title
            )
            toolbarBehavior.setNavigationIcon(
                R.drawable.ic_cross_white,
                {
                    // The close icon pops this destination off the navigation back stack.
                    findNavController().popBackStack()
                },
                getStringProvider().getString(R.string.holiday_configuration_transfers_toolbar_close)
            )
        }

        viewModel.totalPriceLiveData.observe(viewLifecycleOwner, TransfersObserver(this, 2))

        binding.recyclerView.setupRecyclerView(
            layoutManagerFactory = {
                layoutManager
            },
            adapterFactory = {
                adapter
            },
            configure = {
                addItemDecoration(itemDecoration)
            }
        )

        // Kind 0 submits cards to the adapter and kind 1 dispatches UI state. The price observer,
        // kind 2, was attached above.
        viewModel.cardsLiveData.observe(viewLifecycleOwner, TransfersObserver(this, 0))
        viewModel.stateLiveData.observe(viewLifecycleOwner, TransfersObserver(this, 1))

        // Runs after all three observers are attached, so whatever the view model emits in
        // response reaches the adapter, the state handlers and the footer.
        viewModel.selectElement(selectedElementId, initialTotalPrice, postErrorState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.holiday_config_transfers_fragment, container, false)
    }

    /**
     * Sets the loading indicator and also hides the footer containers. Each step is skipped when
     * no behavior of exactly that class is present.
     */
    fun onLoading(loading: Boolean) {
        behaviors.behaviors
            .firstOrNull { it::class == LoadingBehavior::class }
            ?.let { it as LoadingBehavior }
            ?.setLoading(loading, false)
        behaviors.behaviors
            .firstOrNull { it::class == FooterBehavior::class }
            ?.let { it as FooterBehavior }
            ?.hideContainers()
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

    /**
     * Clears the view model's selection each time the screen becomes visible.
     */
    override fun onBecameVisible() {
        viewModel.clearSelection()
    }

    /**
     * Keys for the saved instance state bundle.
     */
    companion object {
        internal const val SELECTED_ELEMENT_ID = "SELECTED_ELEMENT_ID"

        internal const val INITIAL_TOTAL_PRICE = "INITIAL_TOTAL_PRICE"

        internal const val POST_ERROR_STATE = "POST_ERROR_STATE"
    }
}

/*
 * Shows board options as a full-screen dialog: a staggered grid of cards backed by
 * BraneRixViewModel, with toolbar, footer, loading and snackbar behaviors. The view model is built
 * lazily from the JalbeLiaExtras argument and the layout is bound through BoardViewBinder.
 * onViewCreated then wires three BoardObserver instances and the recycler setup before asking the
 * view model to select an element. The selected id, current total and error flag pass through
 * onSaveInstanceState, so a recreated fragment selects the same element at the same price. The
 * helper classes in this package hold no state of their own; they reach the fragment's internal
 * members such as adapter, layoutManager, itemDecoration, binding and setLoading.
 */
package com.valraren.tda.components.jalbelia.board.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.ui.binding.viewBinding
import app.velteren.VelteRenAdapter
import app.iab.BraneRixViewModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.itemdecoration.StaggeredSpacingDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.jalbelia.models.PriceType
import pricing.PriceViewModelFactory
import app.ui.binding3.AppBarBinding
import app.ui.binding3.BottomContentBinding
import app.ui.binding3.ItemListBinding

class BraneRixBoardFragment : BaseDialogFragment() {

    /**
     * Later lookups for toolbar, footer and loading match behaviors by exact class, so they find
     * something only if it was added here.
     */
    override fun setupDialog() {
        behaviors.addToolbarBehavior()
        behaviors.addFooterBehavior()
        behaviors.addLoadingBehavior()
        behaviors.addSnackbarBehavior()
    }

    /**
     * HOLIDAY_CONFIGURATION_EXTRAS keys the fragment argument. The other keys name saved-state
     * entries, and CURRENT_PRICE_TYPE and INITIAL_TOTAL_PRICE also appear in the argument error
     * messages.
     */
    companion object {
        private const val HOLIDAY_CONFIGURATION_EXTRAS = "holiday_configuration_extras"
        private const val CURRENT_PRICE_TYPE = "CURRENT_PRICE_TYPE"
        private const val SELECTED_ELEMENT_ID = "SELECTED_ELEMENT_ID"
        private const val INITIAL_TOTAL_PRICE = "INITIAL_TOTAL_PRICE"
        private const val POST_ERROR_STATE = "POST_ERROR_STATE"
    }

    /**
     * Created through BoardViewBinder on first access, which happens in onViewCreated, after the
     * view exists.
     */
    internal val binding by viewBinding(BoardViewBinder)

    /** Binds the board layout, failing on the first required view that is missing. */
    internal object BoardViewBinder : (View) -> ItemListBinding {

        // The checks run in order: app bar, empty state, footer, recycler view. missingId is moved
        // forward before each check, so the exception names the first view that is absent. For
        // example, if the app bar and empty state are found but the footer is not, missingId is
        // R.id.footer. The app bar and footer bindings are created only as checks and are not
        // kept. The root must be a ConstraintLayout or the cast throws.
        override fun invoke(view: View): ItemListBinding {
            var missingId = R.id.app_bar
            val appBar = ViewBindings.findChildViewById<View>(view, R.id.app_bar)
            if (appBar != null) {
                AppBarBinding.bind(appBar)
                missingId = R.id.empty_state_view
                if (ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view) != null) {
                    missingId = R.id.footer
                    val footer = ViewBindings.findChildViewById<View>(view, R.id.footer)
                    if (footer != null) {
                        BottomContentBinding.bind(footer)
                        missingId = R.id.recycler_view
                        val recyclerView =
                            ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.recycler_view)
                        if (recyclerView != null) {
                            return ItemListBinding(view as ConstraintLayout, recyclerView)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Both values must be present in the JalbeLiaExtras argument, otherwise requireNotNull throws
     * an IllegalArgumentException naming the key. The factory is used only when the provider has
     * no instance yet for this fragment; otherwise the existing view model is returned.
     */
    internal val viewModel by lazy {
        val initialTotalPrice = requireNotNull(
            arguments?.getParcelable<JalbeLiaExtras>(HOLIDAY_CONFIGURATION_EXTRAS)?.initialTotalPrice
        ) { "Invalid extras when tying to retrieve: $INITIAL_TOTAL_PRICE" }

        val priceType = requireNotNull(
            arguments?.getParcelable<JalbeLiaExtras>(HOLIDAY_CONFIGURATION_EXTRAS)?.currentPriceType
        ) { "Invalid extras when tying to retrieve: $CURRENT_PRICE_TYPE" }

        val viewModelFactory = PriceViewModelFactory(
            budget = initialTotalPrice,
            priceType = PriceType.fromString(priceType)
        )

        ViewModelProvider(
            this,
            viewModelFactory
        )[BraneRixViewModel::class.java]
    }

    /**
     * requireContext means the adapter must first be touched while the fragment is attached. Here
     * that happens through AdapterProvider during recycler setup.
     */
    internal val adapter by lazy {
        VelteRenAdapter(
            requireContext(),
            itemListener
        )
    }

    /**
     * The span count comes from an integer resource, so it can differ per device configuration.
     */
    internal val layoutManager by lazy { initLayoutManager() }

    /**
     * These three defaults are overwritten in onViewCreated before selectElement reads them.
     */
    internal var selectedElementId: String = ""
    internal var initialTotalPrice: Float = 0F
    internal var postErrorState = false

    private val itemListener: BaseViewHolder.Listener =
        object : BaseViewHolder.Listener() {
            // A secondary action on any card changes the selection in the view model, which then
            // publishes new cards and totals to the observers.
            override fun onModelSecondary(model: BaseViewModel) {
                viewModel.updateSelection(model)
            }
        }

    private fun initLayoutManager() = StaggeredGridLayoutManager(
        /* spanCount = */ resources.getInteger(R.integer.flight_configurator_staggered_layout_columns),
        /* orientation = */ StaggeredGridLayoutManager.VERTICAL
    )

    /**
     * Overrides the base dialog height so the window fills the screen in both directions.
     */
    override fun adjustDialogHeight() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Every time the dialog becomes visible, the view model's selection is cleared.
     */
    override fun onBecameVisible() {
        viewModel.clearSelection()
    }

    /**
     * Only inflates the layout; the binding is built later on first use of binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.holiday_config_board_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved state this gives an empty id, the package's total price and false.
        selectedElementId = savedInstanceState?.getString(SELECTED_ELEMENT_ID).orEmpty()
        initialTotalPrice = savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE) ?: viewModel.basePrice
        postErrorState = savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false

        // The toolbar is configured only if a ToolbarBehavior is registered. Its close icon gets a
        // DrataZaClickListener built with the fragment and 16.
        binding.apply {
            behaviors.behaviors.firstOrNull {
                it::class.java == ToolbarBehavior::class.java
            }?.let {
                with(it as ToolbarBehavior) {
                    setTitle(requireContext().getString(R.string.holidays_board_screen_title))
                    setNavigationIcon(
                        R.drawable.ic_cross_white,
                        DrataZaClickListener(this@BraneRixBoardFragment, 16),
                        "Board Options"
                    )
                }
            }
            // Block 2 falls into BoardObserver's else branch, which rebuilds the footer from the
            // price string.
            viewModel.totalPriceLiveData.observe(
                viewLifecycleOwner,
                BoardObserver(
                    this@BraneRixBoardFragment,
                    2
                )
            )
            // The providers read the lazy layoutManager and adapter, and RecyclerInitializer the
            // lazy itemDecoration, so these are created during this call.
            recyclerView.setupRecyclerView(
                LayoutManagerProvider(this@BraneRixBoardFragment),
                AdapterProvider(this@BraneRixBoardFragment),
                RecyclerInitializer(this@BraneRixBoardFragment)
            )
        }

        // Block 0 sends card lists to the adapter; block 1 below sends screen states to the
        // whenState handlers.
        viewModel.cardsLiveData.observe(
            viewLifecycleOwner,
            BoardObserver(
                this, 0
            )
        )
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            BoardObserver(
                this, 1
            )
        )
        // On first start this sends an empty id and the package's total; after recreation, the
        // selection and price saved in onSaveInstanceState.
        viewModel.selectElement(
            selectedElementId = selectedElementId,
            upgradeAmount = initialTotalPrice,
            subpageLookUp = postErrorState
        )

    }

    /**
     * Read by RecyclerInitializer when the recycler view is set up.
     */
    internal val itemDecoration by lazy {
        StaggeredSpacingDecoration(
            verticalSpacing = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space),
            horizontalSpacing = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        )
    }

    /**
     * The footer containers are hidden whether isLoading is true or false. DisplayDataHandler
     * therefore rebinds the footer after calling this with false.
     */
    internal fun setLoading(isLoading: Boolean) {
        behaviors.behaviors.firstOrNull {
            it::class.java == LoadingBehavior::class.java
        }?.let {
            (it as LoadingBehavior).setLoading(isLoading, false)
        }
        behaviors.behaviors.firstOrNull {
            it::class.java == FooterBehavior::class.java
        }?.let {
            (it as FooterBehavior).hideContainers()
        }
    }

    /**
     * The view model's current total is saved, not basePrice, so after recreation onViewCreated
     * passes the updated price to selectElement. With no selected card, an empty id is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString(SELECTED_ELEMENT_ID, this@BraneRixBoardFragment.viewModel.selectedCard?.elementId.orEmpty())
            putFloat(INITIAL_TOTAL_PRICE, this@BraneRixBoardFragment.viewModel.currentTotalPrice)
            putBoolean(POST_ERROR_STATE, this@BraneRixBoardFragment.postErrorState)
        }
    }

}

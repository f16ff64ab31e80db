/*
 * Full-screen dialog where the user picks a seat option. It builds its view model from the price
 * and price type in its arguments, then shows the seat cards in a staggered grid. The view model's
 * state, card list and total price LiveData reach the loading behavior, the adapter and the footer
 * through HolidaySeatsObserver. Card taps return to the view model through the listener. The
 * selected element id, the current total and the error flag are saved across recreation and handed
 * back to selectElement.
 */
package com.valraren.tda.components.jalbelia.seats.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.beltetia.BraneRixViewModelFactory
import app.iab.BraneRixViewModel
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.itemdecoration.StaggeredSpacingDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.seats.adapters.HolidaySeatsAdapter
import app.ui.binding3.AppBarBinding
import app.ui.binding3.BottomContentBinding
import com.valraren.tda.databinding.BraneRixSeatsFragmentBinding
import com.valraren.utils.DeviceInfoProvider

class HolidaySeatsFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate maps this inflated view with SeatsBindingFactory, so this layout
        // must contain every view that factory looks up.
        return inflater.inflate(R.layout.holiday_config_seats_fragment, container, false)
    }

    /**
     * A current view binding.
     */
    internal val binding: BraneRixSeatsFragmentBinding by viewBinding(SeatsBindingFactory())

    /**
     * Adapter of the seat cards list.
     */
    val adapter: HolidaySeatsAdapter by lazy {
        // This must stay lazy. The listener is declared further down, and an eager initializer
        // here would read it before it is assigned.
        HolidaySeatsAdapter(requireContext(), listener)
    }

    private val layoutManager by lazy {
        // The column count comes from an integer resource, so it can differ between resource
        // configurations.
        val columns = resources.getInteger(R.integer.flight_configurator_staggered_layout_columns)
        StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
    }

    private val itemDecoration: StaggeredSpacingDecoration by lazy {
        val verticalSpacing = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space)
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        StaggeredSpacingDecoration(verticalSpacing, horizontalSpacing)
    }

    /**
     * A seats configuration view model.
     */
    internal val viewModel: BraneRixViewModel by lazy {
        // Both values are read from the same parcelable stored under
        // "holiday_configuration_extras". If the arguments, the extras or either field is null,
        // the first access to viewModel throws IllegalArgumentException.
        val factory = BraneRixViewModelFactory(
            arguments?.getParcelable<JalbeLiaExtras>("holiday_configuration_extras")?.initialTotalPrice
                ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: $INITIAL_TOTAL_PRICE"),
            PriceType.fromString(
                arguments?.getParcelable<JalbeLiaExtras>("holiday_configuration_extras")?.currentPriceType
                    ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: $INITIAL_TOTAL_PRICE")
            )
        )
        // ViewModelProvider scopes the view model to this fragment, so later calls and
        // configuration changes get the same instance.
        ViewModelProvider(this, factory).get(BraneRixViewModel::class.java)
    }

    override fun setupDialog() {
        // Later code finds these behaviors by exact class. A lookup with no match is skipped
        // without any error.
        behaviors.addToolbarBehavior()
        behaviors.addFooterBehavior()
        behaviors.addLoadingBehavior()
        behaviors.addSnackbarBehavior()
    }

    /**
     * A private listener which receives information when user selects a card to update
     * the [viewModel].
     */
    private val listener: BaseViewHolder.Listener = object : BaseViewHolder.Listener() {
        override fun onModelSecondary(model: BaseViewModel) {
            // Secondary actions on a card are the only selection input coming from the list.
            viewModel.updateSelection(model)
        }
    }

    /**
     * These fields are restored in onViewCreated and passed to selectElement. The defaults apply
     * when there is no saved state.
     */
    internal var selectedElementId: String = ""
    internal var initialTotalPrice: Float = 0.0F
    internal var postErrorState: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedElementId = savedInstanceState?.getString(SELECTED_ELEMENT_ID) ?: ""
        // On first creation there is no bundle, so the view model's basePrice seeds the price.
        // After recreation, the total saved in onSaveInstanceState is used instead.
        initialTotalPrice = savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE) ?: viewModel.basePrice
        postErrorState = savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false

        // The match uses javaClass exactly, so a subclass of ToolbarBehavior3 would not be found
        // and the toolbar would stay unconfigured.
        behaviors.behaviors
            .firstOrNull { it.javaClass == ToolbarBehavior3::class.java }
            ?.let {
                it as ToolbarBehavior3
                it.setTitleWithStyle(stringProvider.getString(R.string.holidays_seats_screen_title), R.string.holiday_configuration_seats_toolbar_title)
                it.setNavigationIcon(
                    R.drawable.ic_cross_white,
                    DrataZaClickListener(this, 22),
                    stringProvider.getString(R.string.holiday_configuration_seats_toolbar_close)
                )
            }

        // Kind 2 makes the observer treat each value as the price text for the footer.
        viewModel.totalPriceLiveData.observe(
            viewLifecycleOwner,
            HolidaySeatsObserver(this, 2)
        )

        binding.list.setupRecyclerView(
            { layoutManager },
            { adapter }
        ) {
            addItemDecoration(itemDecoration)
            // Item animations are turned off on emulators only.
            if (DeviceInfoProvider.getDeviceInfo().isEmulator(requireContext())) {
                itemAnimator = null
            }
        }

        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            HolidaySeatsObserver(this, 0)
        )

        viewModel.cardsLiveData.observe(
            viewLifecycleOwner,
            HolidaySeatsObserver(this, 1)
        )

        // This is called after all observers are attached, so the state, cards and price it
        // triggers reach this screen.
        viewModel.selectElement(selectedElementId, initialTotalPrice, postErrorState)
    }

    override fun adjustDialogHeight() {
        // The dialog window fills the screen in both directions.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The current total is stored under INITIAL_TOTAL_PRICE, so after recreation it becomes
        // the initialTotalPrice. If no card is selected, an empty id is saved.
        outState.putString(SELECTED_ELEMENT_ID, viewModel.selectedCard?.elementId ?: "")
        outState.putFloat(INITIAL_TOTAL_PRICE, viewModel.currentTotalPrice)
        outState.putBoolean(POST_ERROR_STATE, postErrorState)
    }

    override fun onBecameVisible() {
        // The selection is cleared each time the screen becomes visible again.
        viewModel.clearSelection()
    }

    fun onLoading(isLoading: Boolean) {
        // The loading flag follows isLoading, but the footer containers are hidden whether
        // isLoading is true or false.
        behaviors.behaviors.firstOrNull { it.javaClass == LoadingBehavior::class.java }?.let {
            val behavior: LoadingBehavior = (it as LoadingBehavior)
            behavior.setLoading(isLoading, false)
        }
        behaviors.behaviors.firstOrNull { it.javaClass == FooterBehavior::class.java }?.let {
            val behavior: FooterBehavior = (it as FooterBehavior)
            behavior.hideContainers()
        }
    }

    companion object {
        private const val SELECTED_ELEMENT_ID = "SELECTED_ELEMENT_ID"
        private const val INITIAL_TOTAL_PRICE= "INITIAL_TOTAL_PRICE"
        private const val POST_ERROR_STATE= "POST_ERROR_STATE"

        class SeatsBindingFactory : Function1<View, BraneRixSeatsFragmentBinding> {
            override fun invoke(view: View): BraneRixSeatsFragmentBinding {
                // viewId always names the view currently being searched for, so a failure reports
                // the first missing one. For example, a layout that has app_bar and
                // empty_state_view but no footer fails with the footer's resource name.
                var viewId = R.id.app_bar
                val app_bar = ViewBindings.findChildViewById<View>(view, R.id.app_bar)
                if (app_bar != null) {
                    AppBarBinding.bind(app_bar)
                    viewId = R.id.empty_state_view
                    val empty_state_view = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view)
                    if (empty_state_view != null) {
                        viewId = R.id.footer
                        val footer = ViewBindings.findChildViewById<View>(view, R.id.footer)
                        if (footer != null) {
                            BottomContentBinding.bind(footer)
                            viewId = R.id.list
                            var list = ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.list)
                            if (list != null) {
                                return BraneRixSeatsFragmentBinding(
                                    view as ConstraintLayout, list
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(viewId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}

/*
 * Shows the cancel-booking screen. onCreate builds BookingDetailsViewModel from the fragment
 * arguments. onViewCreated sets up the toolbar, subscribes three CancelFragmentObserver instances,
 * attaches the list adapter and then calls loadItems. A primary-button click in any list item
 * calls cancelBooking on the view model. viewModel is lateinit and is assigned in onCreate, before
 * onViewCreated subscribes the observers.
 */
package com.valraren.tda.components.obdetra.cancel.fragments

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import booking.details.BookingDetailsViewModel
import booking.details.BookingDetailsViewModelFactory
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.databinding.ExcursionCancellationFragmentBinding
import com.valraren.tda.databinding.ToolbarBinding
import app.excursion.ExcursionBookingAdapter
import app.ui.binding.viewBinding

class CancelFragment : BaseFragment(R.layout.excursion_cancellation_fragment) {

    /**
     * Built through ViewBinder, which throws when any required child of the layout is missing.
     */
    val binding: ExcursionCancellationFragmentBinding by viewBinding(ViewBinder)

    val recyclerView: TuiRecyclerView
        get() = binding.baseRecyclerList

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BookingDetailsViewModel

    /**
     * Only the primary-button callback is overridden. Any item's primary button cancels the
     * booking, whatever its PrimaryButtonUiModel holds.
     */
    val itemListener = object : BaseViewHolder.Listener() {
        override fun onPrimaryButtonClick(data: PrimaryButtonUiModel) {
            viewModel.cancelBooking()
        }
    }

    /**
     * Created once, on first access. itemListener is declared above, so it is already initialized
     * when this block runs.
     */
    val adapter: ExcursionBookingAdapter by lazy {
        ExcursionBookingAdapter(itemListener)
    }

    /**
     * Registers the behaviors. The ToolbarBehavior lookup in onViewCreated finds one only because
     * addToolbarBehavior runs here.
     */
    override fun onInitialize() {
        behaviors.apply {
            addToolbarBehavior()
            addSnackbarBehavior()
            addProgressBehavior()
            addErrorBehavior()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key falls back to an empty string.
        val orderUuid: String = arguments?.getString("orderUuid").orEmpty()
        val excursionId: String = arguments?.getString("excursionId").orEmpty()
        // A missing "items" list becomes an empty list, so the factory always receives a non-null
        // list.
        val cancelAction = arguments?.getStringArrayList("items") ?: listOf()

        val factory = BookingDetailsViewModelFactory(orderUuid, excursionId, cancelAction)
        // Scoped to this fragment, so the provider returns the existing view model across
        // configuration changes. The factory is used only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            factory
        )[BookingDetailsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a behavior of exactly the toolbar class is taken, not a subclass.
        val toolbarBehavior = behaviors.items.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        // If no exact ToolbarBehavior was registered, the title and navigation icon are skipped
        // without error.
        toolbarBehavior?.apply {
            setTitle(stringProvider.getString(R.string.excursions_booking_details_cancel_page))
            // Position 1 selects the branch of CancelFragmentClickListener that calls
            // closeNavigationDrawer.
            setNavigationIcon(
                listener = CancelFragmentClickListener(
                    this@CancelFragment,
                    1
                )
            )
        }
        // The integer selects the observer's branch: 0 handles UiState, 1 handles the loading flag
        // and 2 handles the item list. Observing with viewLifecycleOwner stops delivery when the
        // view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, CancelFragmentObserver(this, 0))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, CancelFragmentObserver(this, 1))
        viewModel.viewModelsLiveData.observe(viewLifecycleOwner, CancelFragmentObserver(this, 2))

        val layoutManager = LinearLayoutManager(context)
        recyclerView.run {
            // attachAdapter receives an initializer rather than the adapter, so the lazy adapter
            // is not read at this point. The third argument is null.
            attachAdapter(CancelAdapterInitializer(this@CancelFragment), layoutManager, null)
        }

        // Called after the observers are subscribed, so the states produced by loading reach them.
        viewModel.loadItems()
    }

    override fun onFragmentVisible() {}

    /**
     * Checks five children in order: base_progress, base_recycler_list, empty_state_view, overlay,
     * toolbar. missingId tracks the current lookup for the error message. The empty-state view is
     * only checked for presence. The toolbar is bound with ToolbarBinding.bind, which can itself
     * throw if the toolbar's own children are missing, and that result is discarded.
     */
    internal object ViewBinder : (View) -> ExcursionCancellationFragmentBinding {

        override fun invoke(view: View): ExcursionCancellationFragmentBinding {
            var missingId = R.id.base_progress
            val progress = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.base_progress)
            if (progress != null) {
                missingId = R.id.base_recycler_list
                val baseRecyclerList = ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.base_recycler_list)
                if (baseRecyclerList != null) {
                    missingId = R.id.empty_state_view
                    if (ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view) != null) {
                        missingId = R.id.overlay
                        val overlay = ViewBindings.findChildViewById<View>(view, R.id.overlay)
                        if (overlay != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                            if (toolbar != null) {
                                ToolbarBinding.bind(toolbar)
                                return ExcursionCancellationFragmentBinding(
                                    view as ConstraintLayout,
                                    progress,
                                    baseRecyclerList,
                                    overlay
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object
}

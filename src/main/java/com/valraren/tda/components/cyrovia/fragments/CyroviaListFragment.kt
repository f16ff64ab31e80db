/*
 * Shows a list of ancillary rows for a reservation, loaded by CyroviaViewModel and drawn through
 * CyroviaAdapter. onInitialize registers the loading, snackbar and empty-state behaviors, and
 * later methods find them by exact class, so a missing behavior just turns those calls into
 * no-ops. onViewCreated sets up the toolbar and list, observes the view model's UiState and starts
 * the first load. whenState sends each state to onError, setLoading or onDisplayData, which toggle
 * the spinner, show or hide the empty state and push viewModel.items into the adapter. ancillaryId
 * survives recreation through the saved bundle, and every retry path reuses it.
 */
package com.valraren.tda.components.cyrovia.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.vallerix.CyroviaDiffCallback
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.cyrovia.adapters.CyroviaAdapter
import com.valraren.tda.components.cyrovia.adapters.AncillaryItemDecoration
import com.valraren.tda.components.cyrovia.viewmodels.CyroviaViewModel
import com.valraren.tda.components.cyrovia.viewmodels.AncillaryOptionsViewModelFactory
import databinding.AncillariesListFragmentBinding
import app.viewholders2.BaseViewModelHolder

class CyroviaListFragment : BaseFragment(R.layout.cyrovia_list_fragment) {

    /**
     * Built lazily, so getReservationCode() is read on first access rather than at construction;
     * ViewModelProvider then hands back the same instance for this fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            AncillaryOptionsViewModelFactory(getReservationCode())
        ).get(CyroviaViewModel::class.java)
    }

    private val binding by viewBinding(AncillariesListFragmentBinding::bind)
    /**
     * Passes a row's model action from the adapter on to the view model's selection handling.
     */
    private val modelListener =
        object : BaseViewModelHolder() {
            override fun onModelAction(model: BaseViewModel) {
                viewModel.onAncillarySelected(model)
            }
        }

    /**
     * Set in onViewCreated from saved state or the "id" argument; read by the retry paths and
     * written out in onSaveInstanceState.
     */
    var ancillaryId: String? = null

    companion object {
        const val ANCILLARY_ID_KEY = "ancillary_id"
    }

    /**
     * Kinds of ancillary rows; the ordinal is the row's view type in CyroviaAdapter (1 entry,
     * 2 urgency banner, 3 information, 4 title).
     */
    enum class AncillaryType {
        TYPE_UNKNOWN,
        TYPE_ENTRY,
        TYPE_URGENCY,
        TYPE_INFO,
        TYPE_TITLE
    }

    /**
     * Stops the spinner before choosing what to show, so an error never leaves the progress bar
     * running.
     */
    internal fun onError(state: ErrorState) {
        setLoading(false)

        // A network failure gets a retry button that reloads with the current ancillaryId, a data
        // error gets a no-items message without an action, and any other error changes nothing
        // beyond the spinner.
        when (state) {
            is ErrorState.NetworkFailure -> {
                (behaviors.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
                    ?.showEmptyState(
                        R.drawable.ic_something_went_wrong,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_body,
                        R.string.core_error_retry,
                        { viewModel.loadCyrovia(ancillaryId) }
                    )
            }
            is ErrorState.DataError -> {
                (behaviors.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
                    ?.showEmptyState(
                        titleRes = R.string.ancillary_no_cyrovia_title,
                        bodyRes = R.string.ancillary_no_cyrovia_copy
                    )
            }
            else -> Unit
        }
    }

    /**
     * Hides any earlier empty state before submitting viewModel.items, so a successful retry
     * clears the error screen.
     */
    internal fun onDisplayData() {
        setLoading(false)

        (behaviors.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.hideEmptyState()

        (binding.baseRecyclerList.adapter as? CyroviaAdapter)?.submitList(viewModel.items)

        // Even with data shown, the user is offered a retry while offline, unless a dialog is
        // already up; action 1 dismisses it and reloads.
        if (!appUtils.isOnline(requireContext()) && !dialogController.isShown()) {
            // Runs later on the UI thread instead of inside the observer callback; nothing is
            // posted if the view is already null.
            view?.post {
                showMessage(
                    stringProvider.getString(R.string.core_error_connection_body),
                    stringProvider.getString(R.string.core_error_retry),
                    CyroviaListClickListener(this, 1)
                )
            }
        }
    }

    override fun onPreStart() {
        behaviors.behaviors.firstOrNull { it::class == LoadingBehavior::class }
            ?.let { it as? LoadingBehavior }
            ?.run {
                // Gives the progress bar an accessibility description built from two string
                // resources joined by an underscore.
                val contentDescription = stringProvider.getString(R.string.cyrovia_prefix) +
                    "_" + stringProvider.getString(R.string.master_progress)
                getProgressBar()?.contentDescription = contentDescription
            }
    }

    /**
     * Registers the behaviors that setLoading, onError and onDisplayData later look up; without
     * them, those lookups return null.
     */
    override fun onInitialize() {
        behaviors.run {
            addLoadingBehavior()
            addSnackbarBehavior()
            addEmptyStateBehavior()
        }
    }

    /**
     * Also serves as the loading callback for whenState; does nothing if no LoadingBehavior
     * matches.
     */
    internal fun setLoading(isLoading: Boolean) {
        behaviors.behaviors.firstOrNull { it::class == LoadingBehavior::class }
            ?.let { it as? LoadingBehavior }
            ?.setLoading(isLoading, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null id is stored as null, and since containsKey is still true, restoring yields null
        // rather than the argument.
        outState.putString(ANCILLARY_ID_KEY, ancillaryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        behaviors.behaviors.firstOrNull { it::class == ToolbarBehavior::class }
            ?.let { it as? ToolbarBehavior }
            ?.run {
                setTitle(stringProvider.getString(R.string.menu_label_holiday_extras_title))
                setNavigationIcon(listener = CyroviaListClickListener(this@CyroviaListFragment, 0))
            }

        with(binding) {
            // Each step is guarded so that an existing layout manager, adapter or decoration is
            // kept rather than replaced or stacked.
            if (baseRecyclerList.layoutManager == null) {
                // Two columns when appUtils.isEmulator returns true, otherwise one.
                val spanCount = if (appUtils.isEmulator(requireContext())) 2 else 1

                baseRecyclerList.layoutManager = GridLayoutManager(
                    context, spanCount
                )
            }
            if (baseRecyclerList.adapter == null) {
                baseRecyclerList.adapter = CyroviaAdapter(modelListener, CyroviaDiffCallback)
            }
            if (baseRecyclerList.itemDecorationCount == 0) {
                baseRecyclerList.addItemDecoration(AncillaryItemDecoration(requireContext()))
            }
        }

        (viewModel.state as LiveData<UiState>).observe(viewLifecycleOwner) { state ->
            state.whenState(::onError, ::setLoading, ::onDisplayData)
        }

        // A saved id takes precedence over the one passed in the arguments
        ancillaryId = if (savedInstanceState != null && savedInstanceState.containsKey(ANCILLARY_ID_KEY)) {
            savedInstanceState.getString(ANCILLARY_ID_KEY)
        } else {
            // Falls back to an empty string when there are no arguments or no "id" entry, so this
            // branch never yields null.
            arguments?.getString("id") ?: ""
        }

        // Runs on every view creation, including after recreation, with the id just resolved.
        viewModel.loadCyrovia(ancillaryId)
    }

    override fun onFragmentVisible() {
        viewModel.onLandingViewed()
    }
}

/*
 * Provides a shared full-screen picker dialog that subclasses fill with their own list adapter and
 * picker view model. On view creation it configures the toolbar and a padded vertical list. It
 * then attaches two PickerObserver instances, one to the UI state and one to the picker model.
 * Finally it starts loading the picker model for the excursion id in the arguments, and those
 * observers drive the progress bar, empty state, list contents and title. Screen analytics are
 * sent each time the dialog becomes visible.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.ListAdapter
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setupRecyclerView
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.excursions.adapters.ExcursionDimens
import com.valraren.tda.components.excursions.adapters.ExcursionItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerConsumer2
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel2
import com.valraren.tda.components.utils.BundleProperty.StringBundleProperty
import com.valraren.tda.databinding.ExcursionPickerFragmentBinding
import app.ui.binding.viewBinding

abstract class ExcursionPickerFragment<UiModelType : BaseViewModel>: BaseDialogFragment() {

    companion object {
        /**
         * Reads and writes the string stored under "excursionId" in an arguments bundle. It is
         * private to this class and used only to fetch the id passed by the caller.
         */
        private var Bundle.excursionId by StringBundleProperty("excursionId")
    }

    /**
     * The block given to the binding sets the recycler view's adapter to null on the bound views.
     */
    val binding by viewBinding(ExcursionPickerFragmentBinding::bind) {
        it.excursionPickerRecyclerView.adapter = null
    }

    val dimens by lazy {
        ExcursionDimens(requireContext())
    }

    val emptyStateView: EmptyStateView
        get() = binding.emptyStateView

    val progressBar: ContentLoadingProgressBar
        get() = binding.excursionPickerProgressBar

    val recyclerView: TuiRecyclerView
        get() = binding.excursionPickerRecyclerView

    /**
     * Supplied by each subclass. The same adapter is installed in the list and later receives data
     * through submitList in PickerObserver.
     */
    abstract val listAdapter: ListAdapter<BaseViewModel, androidx.recyclerview.widget.RecyclerView.ViewHolder>

    val toolbar: Toolbar
        get() = binding.toolbar.toolbar

    val toolbarTitle: TextView
        get() = binding.toolbar.toolbarTitle

    abstract val viewModel: ExcursionPickerViewModel2

    /**
     * This is final, so subclasses cannot replace the dialog behaviour setup.
     */
    final override fun setupDialog() {
        behaviors.setUp()
    }

    final override fun onBecameVisible() {
        val pickerViewModel = viewModel
        // Records the screen, then a page view under the screen's own category labels.
        pickerViewModel.analytics.trackScreen(pickerViewModel.interactor.key)
        val tracker = pickerViewModel.analytics
        val screenName = pickerViewModel.interactor.key
        val pageCategory = pickerViewModel.interactor.pageCategory
        val pageSubCategory = pickerViewModel.interactor.pageSubCategory
        tracker.trackScreenView(screenName, pageCategory, pageSubCategory)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_cross_white)
        toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
        recyclerView.setupRecyclerView(
            layoutManagerFactory = { LinearLayoutManager(context) },
            adapterFactory = { listAdapter },
            configure = {
                // The list is padded by 24 at its ends and spaced by 8 between items.
                addItemDecoration(
                    ExcursionItemDecoration(
                        dimens.offset24Start,
                        dimens.offset24End,
                        dimens.offset8Start,
                        dimens.offset8End
                    )
                )
            }
        )

        with(viewModel) {
            // The second argument selects the observer's branch. A value of 0 handles UI state
            // changes and 1 handles the loaded picker model. Both observers use the view
            // lifecycle, so they stop receiving updates once the view is gone.
            uiState.observe(this@ExcursionPickerFragment.getViewLifecycleOwner(), PickerObserver(this@ExcursionPickerFragment, 0))
            pickerModel.observe(this@ExcursionPickerFragment.getViewLifecycleOwner(), PickerObserver(this@ExcursionPickerFragment, 1))
        }

        // If there are no arguments or no stored id, the load is still started with an empty id.
        val id = arguments?.excursionId ?: ""
        with(viewModel) {
            // Errors are logged and schedulers applied before the lifecycle hooks run. Each stage
            // gets its own numbered consumer on the view model. The subscription is registered
            // with the view model through addDisposable.
            addDisposable(
                interactor.loadPickerModel(id)
                    .logSingleErrors(authRepository)
                    .applySingleSchedulers(schedulerProvider)
                    .doOnSubscribe(ExcursionPickerConsumer2(this, 3))
                    .doOnSuccess(ExcursionPickerConsumer2(this, 4))
                    .doOnError(ExcursionPickerConsumer2(this, 5))
                    .subscribe(ExcursionPickerConsumer2(this, 6), ExcursionPickerConsumer2(this, 7))
            )
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false, so the dialog framework attaches the
        // returned view itself.
        return inflater.inflate(R.layout.excursion_picker_fragment, container, false)
    }

    override fun onBeforeStart() {
        // Gives the cross navigation icon, set in onViewCreated, a spoken description for
        // accessibility services.
        toolbar.setNavigationContentDescription(Sydalio.getStringFrom(this, R.string.toolbar_close_cross_button))
    }

}

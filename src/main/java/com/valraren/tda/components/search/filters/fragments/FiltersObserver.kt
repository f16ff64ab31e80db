/*
 * Applies FiltersViewModel LiveData values to the view-based screen of a FiltersFragment. Each
 * instance handles one stream, chosen by the type number: 0 for the view state, 1 for the item
 * list, and any other number for the footer button's enabled flag. Values arrive untyped and are
 * cast according to that number. State changes switch the fragment's loading and empty-state
 * behaviors and show or hide the list and both buttons.
 */
package com.valraren.tda.components.search.filters.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.filters.FiltersViewModel
import app.search.filters.FilterListAdapter
import databinding.FiltersFragmentBinding

class FiltersObserver(private val fragment : FiltersFragment, private val type: Int) : Observer<Any?> {
    // The fragment's views, bound on each read: the list, the reset button and the footer button.
    private val binding get() = FiltersFragmentBinding.bind(fragment.requireView())

    /**
     * Needed for the unchecked List<Nothing>? cast in the list branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A null state returns without touching the screen.
                val state = value as FiltersViewModel.ViewState? ?: return
                when {
                    // Idle closes the dialog rather than redrawing it.
                    state == FiltersViewModel.ViewState.Idle -> fragment.dismiss()
                    // Behaviors match by exact class, so a subclass is not found, and a missing
                    // behavior is skipped silently through the safe calls.
                    state is FiltersViewModel.ViewState.Loaded -> {
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                            ?.setLoading(false, false)
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                            ?.hideEmptyState()
                        // requireView inside binding throws if the fragment has no view when a
                        // value arrives.
                        binding.filterRv.show()
                        binding.appBarLayout.toolbar.toolbarActionButton.show()
                        binding.primaryButton.primaryButton.show()
                    }
                    // While loading, the spinner replaces the list and both buttons.
                    state is FiltersViewModel.ViewState.Loading -> {
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                            ?.setLoading(true, false)
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                            ?.hideEmptyState()
                        binding.filterRv.hide()
                        binding.appBarLayout.toolbar.toolbarActionButton.hide()
                        binding.primaryButton.primaryButton.hide()
                    }
                    // On error the empty state is shown instead of the spinner, and the list and
                    // buttons stay hidden.
                    state is FiltersViewModel.ViewState.Error -> {
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                            ?.setLoading(false, false)
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                            ?.showEmptyState()
                        binding.filterRv.hide()
                        binding.appBarLayout.toolbar.toolbarActionButton.hide()
                        binding.primaryButton.primaryButton.hide()
                    }
                }
            }
            // If the adapter is not a FilterListAdapter, or is not set, the list value is dropped.
            1 -> (binding.filterRv.adapter as? FilterListAdapter)?.submitList(value as List<Nothing>?)
            else -> binding.primaryButton.primaryButton.isEnabled = (value as Boolean)
        }
    }
}

package com.valraren.tda.components.search.filters.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.filters.FiltersViewModel

/**
 * type decides what each value is: 0 means a ViewState, 1 means the adapter's list, and any other
 * type means a Boolean for the apply button.
 */
class FiltersObserver(private val fragment : FiltersFragment, private val type: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A null state is ignored and the views stay as they are.
                val state = value as FiltersViewModel.ViewState? ?: return
                when {
                    state == FiltersViewModel.ViewState.Dismiss -> fragment.dismiss()
                    // Behaviours are matched by exact class, so a subclass is not found. A missing
                    // behaviour is skipped without error.
                    state is FiltersViewModel.ViewState.Loaded -> {
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                            ?.setLoading(false, false)
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                            ?.hideEmptyState()
                        fragment.firstContentView.show()
                        fragment.secondContentView.show()
                        fragment.thirdContentView.show()
                    }
                    // Content and the empty state are both hidden, so only the loader shows.
                    state is FiltersViewModel.ViewState.Loading -> {
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                            ?.setLoading(true, false)
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                            ?.hideEmptyState()
                        fragment.firstContentView.hide()
                        fragment.secondContentView.hide()
                        fragment.thirdContentView.hide()
                    }
                    // Loading is turned off and the empty state replaces the three content views.
                    state is FiltersViewModel.ViewState.Empty -> {
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
                            ?.setLoading(false, false)
                        (fragment.behaviorManager.behaviors
                            .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
                            ?.showEmptyState()
                        fragment.firstContentView.hide()
                        fragment.secondContentView.hide()
                        fragment.thirdContentView.hide()
                    }
                }
            }
            // A null list is passed to submitList unchanged.
            1 -> fragment.adapter?.submitList(value as List<Nothing>?)
            else -> fragment.enableApplyBtn((value as Boolean))
        }
    }
}

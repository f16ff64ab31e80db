/*
 * One Observer class serves three LiveData streams, and the position given at construction picks
 * the branch. Position 0 passes a UiState to whenState with error and loading handlers bound to
 * the fragment. Position 1 sets the overlay's visibility from a Boolean. Any other position hides
 * the empty state, shows the list and submits the new items. A value of the wrong type fails its
 * cast.
 */
package com.valraren.tda.components.obdetra.cancel.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show

class CancelFragmentObserver(
    private val owner: CancelFragment,
    private val position: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (position) {
            0 -> {
                (t as UiState).whenState(
                    OnErrorReference(owner),
                    OnLoadingReference(owner)
                )
            }
            // The value must be a non-null Boolean, and a null value fails the cast.
            1 -> {
                owner.binding.overlay.setErrorVisibility(t as Boolean)
            }
            else -> {
                // Any error view is hidden and the list made visible before the new items are
                // submitted.
                owner.behaviors.findBehavior<EmptyStateBehavior2>()?.hideEmptyState()
                owner.recyclerView.show()
                // The unchecked cast lets submitList take the list whatever its element type. A
                // value that is not a List throws.
                @Suppress("UNCHECKED_CAST")
                owner.adapter.submitList(t as List<Nothing>)
            }
        }
    }
}

/*
 * Turns the fragment's LiveData emissions into UI updates, using one instance per stream. It
 * reaches into the fragment's adapter, behaviors and setupToolbar, so it depends on the behaviors
 * registered in onInitialize.
 */
package com.valraren.tda.components.pridevo.facilities.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior

// Mode 0 feeds the adapter with the items, any other mode toggles the error state.
class FacilitiesObserver(
    private val owner: FacilitiesFragment,
    private val mode: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (mode) {
            // A null emission is ignored; the cast checks only for List, so a non-list value fails
            // here with ClassCastException.
            0 -> { (value as List<Nothing>?)?.let { owner.adapter.submitList(it) } }
            else -> {
                (value as Boolean?)?.let { if (it) {
                    owner.behaviors.list.find { it::class == EmptyStateBehavior::class }
                        ?.let { behavior ->
                            (behavior as EmptyStateBehavior).apply {
                                showEmptyState(
                                    R.drawable.ic_something_went_wrong,
                                    R.string.core_error_unknown_title,
                                    R.string.core_error_unknown_body
                                )
                                show()
                            }
                        }
                    owner.setupToolbar()
                } else {
                    owner.behaviors.list.find { it::class == EmptyStateBehavior::class }
                        ?.let { behavior -> (behavior as EmptyStateBehavior).hideEmptyState()
                        }
                } }
            }
        }
    }
}

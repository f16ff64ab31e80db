package com.valraren.tda.components.highlights.fragments

import androidx.lifecycle.Observer

/**
 * Runs the action the review flow hands back once it has finished.
 */
class PendingActionObserver private constructor() : Observer<() -> Unit> {

    override fun onChanged(value: () -> Unit) {
        value()
    }

    companion object {
        @JvmField
        val INSTANCE = PendingActionObserver()
    }
}

package com.valraren.tda.components.hotel.activities.ui

/**
 * An object that implements the () -> Unit function type as a no-op (no operation) callback.
 *
 * This object provides a default implementation of a callback that does nothing when invoked.
 * It can be used as a placeholder or a default callback when no action is required.
 */
internal object NoOpCallback : () -> Unit {

    /**
     * Invokes the callback.
     *
     * This is a no-op function, meaning that it does nothing when invoked.
     */
    override fun invoke() {
        // No-op implementation
    }
}

package com.valraren.tda.components.messages.fragments

/**
 * Function that always throws {@link NullPointerException} and never returns.
 *
 */
private class NullThrowingFunction private constructor() : () -> Unit {
    override fun invoke() {
        // Throws a NullPointerException with no message on every call.
        throw NullPointerException()
    }
}

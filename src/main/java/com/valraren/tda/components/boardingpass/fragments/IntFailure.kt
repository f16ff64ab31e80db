/*
 * Throws a NullPointerException for any index it is called with.
 */
package com.valraren.tda.components.boardingpass.fragments

internal class IntFailure : Function1<Int, Nothing> {
    override fun invoke(index: Int): Nothing {
        throw NullPointerException()
    }
}

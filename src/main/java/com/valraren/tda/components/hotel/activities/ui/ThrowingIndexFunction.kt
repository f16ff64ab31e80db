package com.valraren.tda.components.hotel.activities.ui


/**
 * A lambda function that throws a NullPointerException when invoked.
 */
internal class ThrowingIndexFunction : (Int) -> Nothing? {
    /**
     * Every call throws NullPointerException, whatever the index; it never returns.
     */
    override fun invoke(index: Int): Nothing? {
        throw NullPointerException()
    }
}

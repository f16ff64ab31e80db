package com.valraren.tda.components.hotel.activities.ralratix.ui

/**
 * A lambda that always throws a NullPointerException when invoked.
 */
class ThrowingIntLambda protected constructor() : Function1<Int, Nothing> {
    /**
     * The return type is Nothing: every call throws NullPointerException, whatever value is
     * passed.
     */
    override operator fun invoke(value: Int): Nothing = throw NullPointerException()
}

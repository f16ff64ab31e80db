package com.valraren.tda.components.hotel.activities.ui

/**
 * Declared as (Int) -> Nothing?, but invoke never returns; every call throws NullPointerException.
 */
internal class PlaceholderUnitFunction : (Int) -> Nothing? {
    // Stub that always fails when called.
    override fun invoke(p1: Int): Nothing = throw NullPointerException()
}

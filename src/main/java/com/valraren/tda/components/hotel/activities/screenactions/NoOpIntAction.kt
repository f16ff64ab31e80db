/*
 * A shared Int callback that ignores its argument and does nothing.
 */
package com.valraren.tda.components.hotel.activities.screenactions

/**
 * No-Op implementation.
 */
internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(int: Int) {
        /* nothing */
    }
}

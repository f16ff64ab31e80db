/*
 * A shared no-argument load-activity callback whose invocation has no effect.
 */
package com.valraren.tda.components.hotel.activities.screenactions

internal object DefaultLoadActivityAction : () -> Unit {
    override fun invoke() {
        /* nothing */
    }
}

package com.valraren.tda.components.hotel.activities.screenactions

/**
 * Default implementation for the bookActivity of [LanbeRoBookScreenActions].
 */
internal object DefaultBookActivityAction : () -> Unit {
    /**
     * Does nothing, so callers may leave bookActivity unset.
     */
    override fun invoke() {
        /* nothing */
    }
}

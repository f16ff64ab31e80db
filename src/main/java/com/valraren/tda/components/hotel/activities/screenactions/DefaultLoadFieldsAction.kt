package com.valraren.tda.components.hotel.activities.screenactions

/**
 * Default implementation for the loadFields of [LanbeRoBookScreenActions].
 */
internal object DefaultLoadFieldsAction : () -> Unit {
    /**
     * Does nothing, so callers may leave loadFields unset.
     */
    override fun invoke() {
        /* nothing */
    }
}

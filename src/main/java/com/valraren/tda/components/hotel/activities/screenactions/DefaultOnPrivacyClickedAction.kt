package com.valraren.tda.components.hotel.activities.screenactions

/**
 * Default implementation for the onPrivacyClicked of [LanbeRoBookScreenActions].
 */
internal object DefaultOnPrivacyClickedAction : () -> Unit {
    /**
     * Does nothing, so callers may leave onPrivacyClicked unset.
     */
    override fun invoke() {
        /* nothing */
    }
}

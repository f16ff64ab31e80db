package com.valraren.tda.components.hotel.activities.screenactions

/**
 * Default implementation for the hideBanner of [LanbeRoBookScreenActions].
 */
internal object DefaultHideBannerAction : () -> Unit {
    /**
     * Does nothing, so callers may leave hideBanner unset.
     */
    override fun invoke() {
        /* nothing */
    }
}

package com.valraren.tda.components.hotel.activities.screenactions

/**
 * Default implementation for the navigateToHyperlink of [LanbeRoBookScreenActions].
 */
internal object DefaultNavigateToHyperlinkAction : (String) -> Unit {
    /**
     * Ignores the hyperlink, so the default never navigates anywhere.
     */
    override fun invoke(hyperlink: String) {
        /* nothing */
    }
}

/*
 * Groups the book screen's callbacks; each defaults to a shared object that does nothing, so
 * callers override only the ones they handle.
 */
package com.valraren.tda.components.hotel.activities.screenactions

data class LanbeRoBookScreenActions(
    val loadFields: () -> Unit = DefaultLoadFieldsAction,
    val navigateToHyperlink: (hyperlink: String) -> Unit = DefaultNavigateToHyperlinkAction,
    val bookActivity: () -> Unit = DefaultBookActivityAction,
    val hideBanner: () -> Unit = DefaultHideBannerAction,
    val onPrivacyClicked: () -> Unit = DefaultOnPrivacyClickedAction
)

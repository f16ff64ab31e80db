/*
 * Carries a dialog message with an optional call-to-action title, type and target.
 */
package com.valraren.tda.components.account.model

data class CancelledBookingWithoutCacheDataDialogModel(
    val message: String,
    val ctaTitle: String? = null, val ctaType: String? = null, val ctaTarget: String? = null
)

/*
 * Maps each kind of transfer screen refresh to the string reported to analytics as analyticsValue.
 */
package com.valraren.tda.components.transfer.analytics

enum class RefreshType(val analyticsValue: String) {
    TRANSFER_LOADED("transfer_loaded"),
    SCREEN_REOPENED("transfer_loaded"),
    PULL_TO_REFRESH("pull_refresh"),
    CTA("cta_check_updates"),
    NO_CONTENT("no_content"),
    ERROR_RETRY("error_loading")
}

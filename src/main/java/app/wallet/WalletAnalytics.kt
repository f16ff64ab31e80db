/*
 * Sends wallet analytics events through AnalyticsHelper, one method per user interaction. Each
 * method builds a new context map and then fires a MoreAnalyticsEvents constant. The methods that
 * take an action put its name string under a key specific to that method. WalletAction limits
 * those names to a sealed set of objects, so callers cannot pass free text.
 */
package app.wallet

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Each tracker sets contextData before trackEvent, so that event carries that map.
 */
class WalletAnalytics : AnalyticsHelper() {

    fun trackEditWalletDoc(action: WalletAction) {
        // For example, WalletAction.Edit gives "edit", sent as editWalletDoc to edit next to the
        // fixed edit_travel_wallet entry.
        val eventValue = action.name
        contextData = mapOf(
            "edit_travel_wallet" to "edit_travel_wallet",
            "editWalletDoc" to eventValue,
        )
        trackEvent(MoreAnalyticsEvents.editTravelWallet)
    }

    /**
     * Fires the tapTravelWalletDoc event, with the action name under deleteWalletSavedDoc.
     */
    fun trackDeleteWalletSavedDoc(action: WalletAction) {
        val eventValue = action.name
        contextData = mapOf("deleteWalletSavedDoc" to eventValue)
        trackEvent(MoreAnalyticsEvents.tapTravelWalletDoc)
    }

    /**
     * Takes no action; the map holds one entry whose key and value are the same string.
     */
    fun trackErrorBannerDisplayed() {
        contextData = mapOf("error_banner_displayed" to "error_banner_displayed")
        trackEvent(MoreAnalyticsEvents.travelWalletError)
    }

    fun trackUploadDocument(action: WalletAction) {
        val eventValue = action.name
        contextData = mapOf(
            "upload_document" to "upload_document",
            "uploadWalletOption" to eventValue,
        )
        trackEvent(MoreAnalyticsEvents.travelWalletCta)
    }

    companion object {

    }

    /**
     * name is the exact string sent as the event value, e.g. TakePhoto sends take_photo.
     */
    sealed class WalletAction(val name : String) {
        object TakePhoto : WalletAction("take_photo")
        object Document2 : WalletAction("document")
        object View2 : WalletAction("view")
        object Edit : WalletAction("edit")
        object Delete2 : WalletAction("delete")
        object Cancel : WalletAction("cancel")
        object DeleteAll : WalletAction("delete_all")
    }
}

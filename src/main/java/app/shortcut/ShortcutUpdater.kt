/*
 * Refreshes launcher shortcuts according to the current market and whether a booking exists. It
 * first exits on API levels below 25 or while the launcher helper reports a pending app navigation
 * or country prompt. Next it filters shortcuts to the current scheme's market and splits them by
 * needBooking. Finally it publishes, enables and disables through DynamicShortcutsManager, in that
 * order.
 */
package app.shortcut

import android.annotation.SuppressLint
import android.os.Build
import com.valraren.tda.activities.LauncherHelper
import com.valraren.tda.landetec.shortcuts.TuiShortcut
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.utils.DeviceInfo
import com.valraren.core.market.AppSchemeConfig

class ShortcutUpdater(
    private val authStore: BookingIdentifierRepository,
    private val systemUtils: DeviceInfo,
    private val shortcutManager: DynamicShortcutsManager,
    private val marketProvider: AppSchemeConfig,
    private val appFeatures: LauncherHelper,
) {

    /**
     * The lint check is suppressed because the version check below guards every ShortcutManager
     * call.
     */
    @SuppressLint("NewApi")
    fun updateShortcuts() {
        // Device info is reloaded even when the method returns early below.
        systemUtils.reload()

        // Returns on devices below API 25, where dynamic shortcuts are not supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }

        // While either condition holds, existing shortcuts are left unchanged.
        if (appFeatures.shouldNavigateToApp() || appFeatures.needsCountryPrompt()) {
            return
        }

        //Decide which shortcuts to show based on market
        val shortcuts = TuiShortcut.values().filter { shortcut ->
            shortcut.markets.contains(marketProvider.scheme)
        }

        // Before publishing the shortcuts we should check if there is a current booking
        val bookingNumber = authStore.getCurrentBooking()
        // A null or empty booking string counts as no booking: null gives true, and "AB1" gives
        // false.
        val isBookingEmpty = bookingNumber?.isEmpty() ?: true

        // These two filters split the market shortcuts into disjoint sets that together cover all
        // of them.
        val shortcutsThatNeedBooking = shortcuts.filter { it.needBooking }
        val shortcutsWithoutBooking = shortcuts.filter { !it.needBooking }

        val shortcutIdsToEnable: List<String>
        val shortcutIdsToDisable: List<String>
        val shortcutsToPublish: Array<TuiShortcut>

        // Example: with market shortcuts A (needs booking) and B (does not) and no booking, B is
        // enabled and published, and A is disabled.
        if (isBookingEmpty) {
            shortcutIdsToEnable = shortcutsWithoutBooking.map { it.name }
            shortcutIdsToDisable = shortcutsThatNeedBooking.map { it.name }
            shortcutsToPublish = shortcutsWithoutBooking.toTypedArray()
        } else {
            //Shortcuts enabled will be everything
            shortcutIdsToEnable = shortcuts.map { it.name }
            //Do not disable anything and publish all shortcuts
            shortcutIdsToDisable = listOf()
            // With a booking, everything in the market list is published and enabled.
            shortcutsToPublish = shortcuts.toTypedArray()
        }

        // Publishing comes first and replaces the dynamic set; the enable and disable calls that
        // follow act on those IDs.
        shortcutManager.publishShortcuts(shortcutsToPublish)
        shortcutManager.enableShortcuts2(shortcutIdsToEnable)
        shortcutManager.disableShortcuts2(shortcutIdsToDisable)
    }
}

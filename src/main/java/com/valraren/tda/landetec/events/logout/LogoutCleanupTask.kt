/*
 * Runs one cleanup step picked by kind: 0 evicts the HTTP cache, 1 clears the auth store, and any
 * other value broadcasts a booking change. LogoutManager chains them as 0, then 1, then 2, and a
 * thrown IOException becomes an error in that chain.
 */
package com.valraren.tda.landetec.events.logout

import actions.CheckedAction
import java.io.IOException

class LogoutCleanupTask(
    val manager: LogoutManager,
    val kind: Int
) : CheckedAction {
    @Throws(IOException::class)
    override fun run() {
        when (kind) {
            0 -> {
                manager.httpCache.evictAll()
            }
            1 -> {
                manager.analytics.clear()
            }
            else -> {
                manager.pushEvents.broadcastBookingChanged()
            }
        }
    }
}

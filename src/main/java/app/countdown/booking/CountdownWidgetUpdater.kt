/*
 * Signals a booking change to both countdown widget classes by sending each one an explicit
 * broadcast, then asks the ShortcutUpdater to refresh shortcuts.
 */
package app.countdown.booking

import android.content.Context
import android.content.Intent
import app.shortcut.ShortcutUpdater
import com.valraren.tda.widgets.countdown.widget.CountdownBigWidget
import com.valraren.tda.widgets.countdown.widget.CountdownSmallWidget

class CountdownWidgetUpdater internal constructor(
    private val appContext: Context,
    private val bookingNotifier: ShortcutUpdater
) {

    private val widgetClasses =
        listOf(CountdownSmallWidget::class.java, CountdownBigWidget::class.java)

    fun broadcastBookingChanged() {
        widgetClasses.map { cls ->
            Intent().apply {
                // setClass makes each intent explicit, so it is delivered only to that widget
                // class.
                setClass(appContext, cls)
                action = ".action.BOOKING_CHANGED"
            }
        }.forEach(appContext::sendBroadcast)
        // Runs once per call, after both widget broadcasts have been sent.
        bookingNotifier.updateShortcuts()
    }
}

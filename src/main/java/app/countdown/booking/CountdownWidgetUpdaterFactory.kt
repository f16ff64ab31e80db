/*
 * Builds a new CountdownWidgetUpdater on each call, using TdaApplication.instance's application
 * context and the ShortcutUpdater from ShortcutUpdaterFactory.
 */
package app.countdown.booking

import com.valraren.tda.TdaApplication
import app.shortcut.ShortcutUpdaterFactory

internal object CountdownWidgetUpdaterFactory {

    fun createUpdater() = CountdownWidgetUpdater(
        appContext = TdaApplication.instance
            .applicationContext,
        bookingNotifier = ShortcutUpdaterFactory.createShortcutUpdater()
    )

}

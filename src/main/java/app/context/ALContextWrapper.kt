/*
 * Wraps a context with the ViewPump wrapper and logs a debug line each time one is built.
 */
package app.context

import android.content.Context
import android.content.ContextWrapper
import app.localization.AppLog
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class ALContextWrapper(base: Context) : ContextWrapper(ViewPumpContextWrapper.wrap(base)) {
    init {
        AppLog.debug("ALContextWrapper wrapped")
    }
}

package app.context

import android.content.Context
import android.content.ContextWrapper
import app.localization.AppLog
import app.context.ViewPumpContextWrapper

/**
 * Wraps the base context with ViewPumpContextWrapper before ContextWrapper stores it as its base.
 */
class ALContextWrapper(base: Context) : ContextWrapper(ViewPumpContextWrapper.wrap(base)) {
    init {
        AppLog.debug("ALContextWrapper wrapped")
    }
}

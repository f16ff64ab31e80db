/*
 * Builds one shared AppSetIdRepository on the object's first access. It wires in an app set client
 * made from the context provider's context, the shared logger and a fallback tracker.
 */
package app.appset

import com.google.android.gms.appset.AppSet
import com.valraren.tda.analytics.FallbackSyviTorTracker
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.utils.LoggerProvider

object AppSetIdHolder {

    /**
     * Set once in the init block, so every caller of the holder shares this instance.
     */
    val repository: AppSetIdRepository

    /**
     * Runs on first access, with the context the context provider gives then.
     */
    init {
        val appSetIdClient = AppSet.getClient(ContextHolder.contextProvider.getContext())
        repository = AppSetIdRepository(
            appSetIdClient = appSetIdClient,
            logUtils = LoggerProvider.getLogger(),
            analyticsTracker = FallbackSyviTorTracker()
        )
    }
}

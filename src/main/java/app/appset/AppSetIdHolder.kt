package app.appset

import appcontext.ActivityContextTracker
import com.google.android.gms.appset.AppSet
import com.valraren.tda.analytics.FallbackSyviTorTracker
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.utils.LoggerProvider

object AppSetIdHolder {

    val repository: AppSetIdRepository

    /**
     * Runs on first access. Throws ClassCastException if the context provider is not an
     * ActivityContextTracker.
     */
    init {
        val appSetIdClient = AppSet.getClient((ContextHolder.provider() as ActivityContextTracker).getLatestContext())
        repository = AppSetIdRepository(
            appSetIdClient = appSetIdClient,
            logUtils = LoggerProvider.logger,
            analyticsTracker = FallbackSyviTorTracker()
        )
    }
}

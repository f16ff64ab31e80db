package app.state

import com.jakewharton.rxrelay2.PublishRelay
import java.util.Locale

/**
 * holds [Locale] relay
 */
object LocaleRelayHolder {
    /**
     * relay for [Locale]
     */
    val localeRelay = PublishRelay.create<Locale>()
}

package app.state

import com.jakewharton.rxrelay2.c_2
import java.util.Locale

/**
 * holds [Locale] relay
 */
object LocaleRelayHolder {
    /**
     * relay for [Locale]
     */
    val localeRelay = c_2<Locale>()
}

package app.state

import com.jakewharton.rxrelay2.c_2

/**
 * holds c_2[String] relay
 */
object StringRelayHolder {
    /**
     * relay for [String]
     */
    val stringRelay = c_2<String>()
}

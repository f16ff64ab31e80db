package app.state

import com.jakewharton.rxrelay2.PublishRelay
/**
 * holds PublishRelay[String] relay
 */
object StringRelayHolder {
    /**
     * relay for [String]
     */
    val stringRelay = PublishRelay.create<String>()
}

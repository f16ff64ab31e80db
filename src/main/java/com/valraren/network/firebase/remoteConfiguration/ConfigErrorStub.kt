/*
 * String callback whose invoke ignores its argument and always throws NullPointerException.
 */
package com.valraren.network.firebase.remoteConfiguration

@Suppress("SENSELESS_COMPARISON")
internal class ConfigErrorStub protected constructor() : (String) -> Unit {
    override fun invoke(value: String) {
        if (null == null) {
            throw NullPointerException()
        }
    }
}

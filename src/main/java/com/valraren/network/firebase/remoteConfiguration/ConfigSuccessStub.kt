/*
 * String callback that never returns normally: every invoke throws NullPointerException, whatever
 * value arrives.
 */
package com.valraren.network.firebase.remoteConfiguration

@Suppress("SENSELESS_COMPARISON")
internal class ConfigSuccessStub protected constructor() : (String) -> Unit {
    override fun invoke(value: String) {
        if (null == null) {
            throw NullPointerException()
        }
    }
}

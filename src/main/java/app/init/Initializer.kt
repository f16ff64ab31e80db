/*
 * Declares the two setup steps that an app initializer must provide.
 */
package app.init

interface Initializer {

    fun initRemoteConfig()

    fun initNotifications()
}

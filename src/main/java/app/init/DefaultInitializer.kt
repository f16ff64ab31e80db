/*
 * Implements Initializer by only referencing the remote config and notification token objects,
 * which loads each on first access.
 */
package app.init

import com.valraren.network.firebase.notification.NotificationTokenManager
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository

class DefaultInitializer: Initializer {

    override fun initRemoteConfig() {
        RemoteConfigRepository
    }

    override fun initNotifications() {
        NotificationTokenManager
    }
}

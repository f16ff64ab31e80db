/*
 * Exposes the opt-in DAO so that tasks can reach it through one shared object.
 */
package notifications.optin

import com.valraren.tda.data.storage.provider.tables.notifications.NotificationOptInDao

class NotificationOptInRepository(
    val notificationOptInDao: NotificationOptInDao
) {

}

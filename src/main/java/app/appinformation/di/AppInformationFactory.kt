/*
 * Builds a PushNotificationPrompt from the shared string provider, a dialog builder from
 * DialogBuilderFactory, the context provider and the notification manager. Each call constructs a
 * new prompt, and the factory keeps no state between calls.
 */
package app.appinformation.di

import app.dialogs.DialogBuilderFactory
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.appinformation.PushNotificationPrompt
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import notifications.NotificationModule

internal object AppInformationFactory {

    fun createAppInformation(): PushNotificationPrompt {
        val provider: StringProvider = ResourceHolder.getStringProvider()
        return PushNotificationPrompt(
            provider,
            DialogBuilderFactory.createBuilder(),
            ContextHolder.getContextProvider(),
            NotificationModule.notificationManager(),
        )
    }
}

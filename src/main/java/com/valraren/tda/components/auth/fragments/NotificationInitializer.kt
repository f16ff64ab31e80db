/*
 * Runs the app component's notification init hook, then returns the NotificationTokenManager
 * object; BaseAuthFragment reads it lazily, so the init happens on first read.
 */
package com.valraren.tda.components.auth.fragments

import com.valraren.network.firebase.notification.NotificationTokenManager
import com.valraren.tda.TdaApplication

internal object NotificationInitializer : Function0<NotificationTokenManager> {

    override operator fun invoke(): NotificationTokenManager {
        TdaApplication.appComponent.initBraze()
        return NotificationTokenManager
    }
}

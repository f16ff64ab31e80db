/*
 * Two function values forward a message to FirebaseCrashlytics log or a throwable to
 * recordException, fetching the shared instance on each call.
 */
package com.valraren.tda.landetec.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsLoggers {
    val logMessage: (message: String) -> Unit = {
        FirebaseCrashlytics.getInstance().apply {
            log(it)
        }
    }

    val logException: (exception: Throwable) -> Unit = {
        FirebaseCrashlytics.getInstance().apply {
            recordException(it)
        }
    }
}

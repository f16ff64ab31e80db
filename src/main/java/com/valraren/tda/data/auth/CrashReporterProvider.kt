package com.valraren.tda.data.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporterProvider {
    /**
     * Each call builds a new reporter that wraps the shared Crashlytics instance.
     */
    fun getCrashReporter(): CrashReporter =
        CrashlyticsReporter(FirebaseCrashlytics.getInstance())

    /** A reporter wrapping the shared Crashlytics instance (a new one on each read). */
    val crashReporter: CrashReporter
        @JvmName("crashReporter") get() = getCrashReporter()
}

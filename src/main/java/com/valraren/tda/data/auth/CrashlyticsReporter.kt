/*
 * Implements CrashReporter on top of FirebaseCrashlytics. Before logging a message or an error, it
 * sets a timeStamp custom key to the current time in the chat-message timestamp format, so that
 * key reflects the latest log or error. For an error, it also sets the reason key to the message,
 * logs the full stack trace as one log line, and then records the exception.
 */
package com.valraren.tda.data.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date

class CrashlyticsReporter(
    val crashlytics: FirebaseCrashlytics
) : CrashReporter {

    override fun setUserId(userIdentifier: String) {
        crashlytics.setUserId(userIdentifier)
    }

    override fun logMessage(message: String) {
        crashlytics.setCustomKey(
            "timeStamp",
            DateServiceLocator.getDateService().formatWithZone(
                Date(),
                TuiDateFormat.FORMAT_TDA_CHAT_MESSAGES_TIMESTAMP
            )
        )
        crashlytics.log(message)
    }

    /**
     * The getter builds a new lambda on each read; callers invoke it as errorLogger(throwable,
     * message).
     */
    override val errorLogger: (Throwable, String) -> Unit get() = { throwable, message ->

        crashlytics.setCustomKey(
            "timeStamp",
            DateServiceLocator.getDateService().formatWithZone(
                Date(),
                TuiDateFormat.FORMAT_TDA_CHAT_MESSAGES_TIMESTAMP
            )
        )
        crashlytics.setCustomKey("reason", message)


        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        pw.flush()

        crashlytics.log(sw.toString())
        crashlytics.recordException(throwable)
    }

    override fun setSelectedCountry(selectedCountry: String) {
        crashlytics.setCustomKey("selected_country", selectedCountry)
    }
}

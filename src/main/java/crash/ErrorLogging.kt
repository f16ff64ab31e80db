package crash

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Reports a handled failure: the crash reporter's error logger gets the throwable with its
 * message, and analytics records an error action naming the failure.
 */
fun AnalyticsHelper.logError(logError: (throwable: Throwable, message: String) -> Unit, throwable: Throwable) {
    val message = throwable.message ?: throwable.javaClass.simpleName
    logError(throwable, message)
    trackAction(
        "error",
        mapOf(
            "errorType" to throwable.javaClass.simpleName,
            "errorMessage" to message,
        )
    )
}

/**
 * The same, for callers holding the helper as a plain argument.
 */
@JvmName("logErrorWith")
fun logError(
    analytics: AnalyticsHelper,
    logError: (throwable: Throwable, message: String) -> Unit,
    throwable: Throwable
) = analytics.logError(logError, throwable)

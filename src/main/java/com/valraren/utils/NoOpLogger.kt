package com.valraren.utils

/**
 * A [Logger2] implementation that does nothing.
 *
 * All methods are no-ops.
 */
object NoOpLogger : Logger2 {

    override fun logInfo(tag: String, message: String) {
        // No-op
    }

    override fun logDebug(tag: String, message: String) {
        // No-op
    }

    /**
     * Errors are discarded as well, so nothing reaches any log output.
     */
    override fun logError(tag: String, throwable: Throwable) {
        // No-op
    }
}

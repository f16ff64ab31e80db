package com.valraren.utils

/**
 * Interface that abstracts the logging functionality of the application.
 *
 * This utility interface is used in the helper classes contained in this module
 */
interface Logger2 {

    /**
     * Logs an informational message.
     *
     * @param tag The tag or identifier of the component that generates the log.
     * @param message The message to log.
     */
    fun logInfo(tag: String, message: String)

    /**
     * Logs a message at the debuggable level.
     *
     * @param tag The tag or identifier of the component that generates the log.
     * @param message The message to log.
     */
    fun logDebug(tag: String, message: String)

    /**
     * Logs an error message with the associated exception.
     *
     * @param tag The tag or identifier of the component that generates the log.
     * @param throwable The exception associated with the error.
     */
    fun logError(tag: String, throwable: Throwable)

    /**
     * Logs a message under the tag; by default at the informational level.
     */
    fun log(tag: String, message: String) = logInfo(tag, message)
}

package com.valraren.utils

/**
 * This object provides a centralized access point to the application's logger.
 *
 * It implements a lazy singleton pattern that ensures that a single instance of the [Logger2] implementation is used
 * throughout the application.
 */
object LoggerProvider {

    /**
     * Lazily initialized instance of a [Logger2] implementation used across the application.
     *
     * This instance defaults to [NoOpLogger].
     */
    private val lazyLogger: Lazy<Logger2> = lazy(initializer = { NoOpLogger })

    /**
     * Provides access to the initialized [Logger2] instance.
     *
     * @return the logger instance used for logging across the application.
     */
    @JvmStatic
    fun getLogger(): Logger2 = lazyLogger.value
}

/*
 * The write side of the error channel; it accepts one DataError to publish.
 */
package app.error2

interface ErrorSink {
    fun publish(error: DataError)
}

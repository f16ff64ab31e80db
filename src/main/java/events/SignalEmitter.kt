/*
 * Contract for sending a payload-less signal from a coroutine.
 */
package events

interface SignalEmitter {
    suspend fun emit()
}

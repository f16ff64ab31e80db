/*
 * Declares a suspending call for pushing String values to a receiver.
 */
package events.bus

interface StringEventSink {
    suspend fun sendString(value: String)
}

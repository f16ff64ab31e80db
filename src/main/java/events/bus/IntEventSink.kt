/*
 * Declares a suspending call for pushing Int values to a receiver.
 */
package events.bus

interface IntEventSink {
    suspend fun sendInt(value: Int)
}

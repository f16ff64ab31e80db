/*
 * Process-wide rendezvous channel of Strings: sendString suspends until a collector receives, and
 * each value reaches only one collector.
 */
package events.bus

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

object StringEventBus : StringEventSink, StringEventSource {
    val channel = Channel<String>()

    override suspend fun sendString(value: String) = channel.send(value)
    override fun observeStrings() = channel.receiveAsFlow()
}

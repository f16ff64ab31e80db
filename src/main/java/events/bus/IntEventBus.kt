/*
 * Process-wide rendezvous channel of Ints: sendInt suspends until a collector receives, and each
 * value reaches only one collector.
 */
package events.bus

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

object IntEventBus : IntEventSink, IntEventSource {
    val channel = Channel<Int>()

    override suspend fun sendInt(value: Int) = channel.send(value)
    override fun observeInts() = channel.receiveAsFlow()
}

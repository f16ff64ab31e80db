/*
 * Holds one app-wide stream of payload-less signals, serving as both the emitter and the source.
 * `MutableSharedFlow` has no replay or buffer here, so `emit` suspends until current collectors
 * take the signal, and a signal sent with no collectors is lost.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object AppDefaults :
    SignalSource,
    SignalEmitter {

    private val events = MutableSharedFlow<Unit>()

    override suspend fun emit() {
        events.emit(Unit)
    }

    override fun asFlow(): SharedFlow<Unit> {
        return events.asSharedFlow()
    }
}

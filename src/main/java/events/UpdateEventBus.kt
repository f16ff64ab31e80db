package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide bus for [UpdateEvent]s. post does not suspend, so it can be called from Rx code: no
 * replay, and up to 16 events are buffered for slow collectors; beyond that post drops the event.
 */
object UpdateEventBus {
    private val _events = MutableSharedFlow<UpdateEvent>(extraBufferCapacity = 16)

    fun post(event: UpdateEvent) {
        _events.tryEmit(event)
    }

    fun events(): SharedFlow<UpdateEvent> = _events.asSharedFlow()
}

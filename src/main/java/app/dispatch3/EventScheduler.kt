package app.dispatch3

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/**
 * Schedules transport events: each event is first persisted in [eventStore], then
 * [workScheduler] is asked to upload the pending events of its transport context.
 */
class EventScheduler(
    val workScheduler: WorkScheduler,
    val eventStore: EventStore
)

package app.scheduler

import io.reactivex.Scheduler

/**
 * Provides the schedulers used for main-thread and background work.
 */
interface SchedulerProvider {
    /**
     * Implementations may return any Scheduler, so the threads used can be swapped.
     */
    fun mainScheduler(): Scheduler
    fun ioScheduler(): Scheduler
}

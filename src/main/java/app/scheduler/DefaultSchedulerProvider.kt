/*
 * Supplies RxJava's shared IO scheduler for background work and Android's main-thread scheduler
 * for UI work.
 */
package app.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {
    override fun ioScheduler(): Scheduler = Schedulers.io()
    override fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()
}

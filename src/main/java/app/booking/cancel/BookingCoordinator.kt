/*
 * Bundles six dependencies into one holder with public read-only properties and no logic of its
 * own, among them the booking gateway exposed as remoteConfigStore and a CompositeDisposable for
 * collecting subscriptions.
 */
package app.booking.cancel

import app.scheduler.SchedulerProvider
import app.transfer.analytics.TransferAnalytics
import com.valraren.tda.data.auth.CrashReporter
import countdown.widget.CountdownWidgetMapper
import io.reactivex.disposables.CompositeDisposable
class BookingCoordinator(
    val schedulerProvider: SchedulerProvider,
    val remoteConfigStore: BookingRepositoryGateway,
    val compositeDisposable: CompositeDisposable,
    val stringsProvider: CountdownWidgetMapper,
    val cacheService: TransferAnalytics,
    val crashReporter: CrashReporter
)

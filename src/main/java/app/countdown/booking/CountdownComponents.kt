/*
 * A plain holder that passes five countdown collaborators together; bookingRepository holds a
 * NotificationCanceller and clock holds a SchedulerProvider.
 */
package app.countdown.booking

import app.listener.ToggleListener
import app.notification.NotificationCanceller
import app.scheduler.SchedulerProvider

internal class CountdownComponents(
    val actions: CountdownActions,
    val bookingRepository: NotificationCanceller,
    val countdownTracker: ToggleListener,
    val clock: SchedulerProvider,
    val widgetUpdater: CountdownWidgetUpdater
)

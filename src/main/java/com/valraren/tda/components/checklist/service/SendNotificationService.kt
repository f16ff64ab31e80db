/*
 * Background work that turns marshalled ChecklistNotification bytes into a shown reminder.
 * onHandleWork rebuilds the notification from a Parcel. It then looks up the booking whose
 * reservation code equals the notification's subtitle, and posts the reminder only when that
 * booking has a non-empty reference. The lookup subscriptions are held in a CompositeDisposable
 * that onDestroy clears.
 */
package com.valraren.tda.components.checklist.service

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.JobIntentService

import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotification
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.LoggerProvider

import io.reactivex.disposables.CompositeDisposable
import app.notification.NotificationData
import app.notification.NotificationHelper

@StabilityInferred(parameters = 0)
class SendNotificationService : JobIntentService() {

    companion object {
        /**
         * Must equal the key ChecklistNotificationPublisher writes, or the extra is never found.
         */
        const val NOTIFICATION = "NOTIFICATION"
    }

    /**
     * Lazy, so the database is first touched inside onHandleWork, not when the service is created.
     */
    private val dao by lazy { TdaApplication.roomDatabase.gardaDao() }

    internal val utilsProvider by lazy { LoggerProvider.getLogger() }

    private val authProvider by lazy { CrashReporterProvider.getCrashReporter() }

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Clearing disposes any pending lookup, so a result that arrives after destroy is dropped.
        disposables.clear()
        super.onDestroy()
    }

    override fun onHandleWork(intent: Intent) {
        // With no extra, the work ends without doing anything.
        intent.getByteArrayExtra(SendNotificationService.NOTIFICATION)?.let { notificationData ->
            // Rebuild the notification from its marshalled parcel bytes
            val creator: Parcelable.Creator<ChecklistNotification> = ChecklistNotification.CREATOR
            // A parcel from the pool must be recycled after use; here that happens once reading is
            // done.
            val parcel = Parcel.obtain()
            parcel.unmarshall(notificationData, 0, notificationData.size)
            // unmarshall leaves the position at the end of the data, so it is reset before
            // reading.
            parcel.setDataPosition(0)
            // An unknown type id makes createFromParcel throw, which ends this work with that
            // exception.
            val parsed: ChecklistNotification? = creator.createFromParcel(parcel)
            parcel.recycle()
            parsed?.let { notification ->
                    // The lookup runs on the work's own thread, so the reminder is posted before
                    // the work ends and onDestroy clears the subscriptions.
                    disposables.add(
                        dao.getBookingSingleByReservationCode(notification.subtitle)
                            .logSingleErrors(authProvider)
                            .subscribe(
                                {
                                    // A booking without a reference shows nothing. Otherwise the
                                    // reminder is posted; a tap opens its link inside the app.
                                    if (it.bookingReference.isNotEmpty()){
                                        // The builder gets the channel, title, text, a content
                                        // intent for actionUrl, big-text style and the large icon.
                                        val builder = NotificationHelper.createBuilder(
                                            NotificationData(
                                                context = applicationContext,
                                                channelID = notification.channelId,
                                                title = notification.title,
                                                content = notification.content,
                                                pendingIntent = NotificationHelper.createContentIntent(applicationContext, notification.actionUrl),
                                                allowBigTextStyle = true,
                                                bigIcon = R.drawable.ic_notification_large
                                            )
                                        )
                                        // The notification is shown under its type and identifier,
                                        // in the channel given by id and name.
                                        NotificationHelper.showNotification(
                                            builder,
                                            applicationContext,
                                            notification.type,
                                            notification.identifier,
                                            notification.channelId,
                                            notification.notificationChannelName
                                        )
                                        // The found booking is logged only after the reminder is
                                        // posted.
                                        utilsProvider.logDebug("SendNotificationService", "notify: $it")
                                    }
                                },
                                {
                                    // Lookup failures are only logged; nothing is shown and nothing
                                    // is retried.
                                    utilsProvider.logError("SendNotificationService", it)
                                }
                            )
                    )
                }
        }
    }
}

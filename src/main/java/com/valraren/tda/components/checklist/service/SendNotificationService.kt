package com.valraren.tda.components.checklist.service

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.JobIntentService

import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotification
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.LoggerProvider

import io.reactivex.disposables.CompositeDisposable
import app.scheduler.DefaultSchedulerProvider

@StabilityInferred(parameters = 0)
class SendNotificationService : JobIntentService() {

    companion object {
        const val NOTIFICATION = "NOTIFICATION"
    }

    private val dao by lazy { TdaApplication.roomDatabase.gardaDao() }

    private val schedulerProvider by lazy { DefaultSchedulerProvider() }

    internal val utilsProvider by lazy { LoggerProvider.getLogger() }

    private val contextProvider by lazy { ContextHolder.getContextProvider() }

    private val authProvider by lazy { CrashReporterProvider.getCrashReporter() }

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onHandleWork(intent: Intent) {
        intent.getByteArrayExtra(SendNotificationService.NOTIFICATION)?.let { notificationData ->
            // Rebuild the notification from its marshalled parcel bytes
            val creator: Parcelable.Creator<ChecklistNotification> = ChecklistNotification.CREATOR
            // The bytes must be what ChecklistNotification.writeToParcel produced, since they are
            // read back in that field order.
            val parcel = Parcel.obtain()
            parcel.unmarshall(notificationData, 0, notificationData.size)
            // After unmarshall the read position is at the end of the data, so it has to be
            // rewound before reading.
            parcel.setDataPosition(0)
            // An unknown notification type id makes this throw IllegalArgumentException.
            val parsed: ChecklistNotification? = creator.createFromParcel(parcel)
            // The parcel goes back to the pool here; nothing below reads from it.
            parcel.recycle()
            parsed?.let { notification ->
                    disposables.add(
                        dao.getBookingSingleByReservationCode(notification.subtitle)
                            .logSingleErrors(authProvider)
                            .applySingleSchedulers(schedulerProvider)
                            .subscribe(
                                {
                                    // A booking without a reference opens nothing. Otherwise the
                                    // notification's own link is opened inside the app.
                                    if (it.bookingReference.isNotEmpty()){
                                        val intent = Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(notification.actionUrl)
                                        ).setPackage(packageName).apply {
                                            // NEW_TASK is needed to start an activity from a
                                            // service context; CLEAR_TASK makes the notification
                                            // screen the root of a fresh task.
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        }

                                        contextProvider.getContext().applicationContext.startActivity(
                                            intent,
                                            ActivityOptions.makeCustomAnimation(
                                                this.applicationContext,
                                                0,
                                                0
                                            ).toBundle()
                                        )
                                        utilsProvider.logDebug("SendNotificationService", "startActivity: $it")
                                    }
                                },
                                {
                                    // Lookup failures are only logged; no screen opens and nothing
                                    // is retried.
                                    utilsProvider.logError("SendNotificationService", it)
                                }
                            )
                    )
                }
        }
    }
}

/*
 * Takes a broadcast that carries marshalled notification bytes and hands them to
 * SendNotificationService as background work. The bytes are copied into a new intent under the
 * same NOTIFICATION key, which the service reads back.
 */
package com.valraren.tda.components.checklist.notification.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.JobIntentService

import com.valraren.tda.components.checklist.service.SendNotificationService
import com.valraren.tda.core.di.context.ContextHolder

@StabilityInferred(parameters = 0)
class ChecklistNotificationPublisher : BroadcastReceiver() {

    private val appComponent by lazy { ContextHolder.getContextProvider() }

    companion object {
        const val NOTIFICATION = "NOTIFICATION"
        /**
         * The same job ID is used for every enqueue, since JobIntentService expects one ID per
         * service class.
         */
        const val JOB_ID = 1001
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // Null when the extra is missing; it is still forwarded, and the service then skips
            // the work.
            val data = intent.getByteArrayExtra(NOTIFICATION)
            // If there is no application context, nothing is enqueued and the broadcast is
            // dropped.
            appComponent.getContext().applicationContext?.let { ctx ->
                // A JobIntentService takes its work through enqueueWork.
                JobIntentService.enqueueWork(ctx, SendNotificationService::class.java, JOB_ID, Intent().apply {
                    putExtra(NOTIFICATION, data)
                })
            }
        }
    }
}

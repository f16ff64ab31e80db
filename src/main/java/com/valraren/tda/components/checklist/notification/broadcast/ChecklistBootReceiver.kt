/*
 * Restores checklist scheduling after a restart: on the boot-completed broadcast it calls
 * reschedule on the module's shared checklistSync. A null intent or any other action does nothing.
 */
package com.valraren.tda.components.checklist.notification.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.valraren.tda.components.checklist.modules.ChecklistModule

@StabilityInferred(parameters = 0)
class ChecklistBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "android.intent.action.BOOT_COMPLETED") {
            ChecklistModule.checklistSync.reschedule()
        }
    }
}

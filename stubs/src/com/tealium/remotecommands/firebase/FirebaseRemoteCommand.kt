// Stand-in for the Tealium Firebase remote command, which no registry serves: it runs the Firebase
// Analytics commands its configuration maps events to ("logevent" logs the event, "setuserid" sets
// the user id) through the real Firebase Analytics.
package com.tealium.remotecommands.firebase

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tealium.remotecommands.RemoteCommand

class FirebaseRemoteCommand(private val application: Application) : RemoteCommand("firebaseAnalytics", "Tealium-Firebase Remote Command") {

    override fun onInvoke(commands: List<String>, payload: Map<String, Any?>) {
        val analytics = FirebaseAnalytics.getInstance(application)
        for (command in commands) {
            when (command.trim().lowercase()) {
                "logevent" -> {
                    val name = (payload["event_name"] ?: payload["tealium_event"])?.toString() ?: continue
                    analytics.logEvent(name, toBundle(payload["event"] as? Map<*, *> ?: payload))
                }
                "setuserid" -> analytics.setUserId(payload["user_id"]?.toString())
            }
        }
    }

    private fun toBundle(values: Map<*, *>): Bundle = Bundle().apply {
        for ((key, value) in values) {
            when (value) {
                is String -> putString(key.toString(), value)
                is Int -> putLong(key.toString(), value.toLong())
                is Long -> putLong(key.toString(), value)
                is Number -> putDouble(key.toString(), value.toDouble())
                is Boolean -> putString(key.toString(), value.toString())
            }
        }
    }
}

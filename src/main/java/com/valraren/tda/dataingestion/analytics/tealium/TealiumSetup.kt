package com.valraren.tda.dataingestion.analytics.tealium

import android.app.Application
import b2.g_2
import b2.l_2
import b2.o
import com.tealium.core.Environment
import com.tealium.core.LogLevel
import com.tealium.core.r_2
import com.tealium.core.v_2

/**
 * Three comments in this object, three words each.
 */
object TealiumSetup {
    fun initialize(application: Application) {
        val config =
            v_2(
                application,
                Environment.DEV,
                setOf(
                    l_2.h,
                    o.f,
                    b2.a_2.i,
                    g_2.r,
                    b2.d.h
                ),
                setOf(
                    i2.a_2.h,
                    com.tealium.remotecommanddispatcher.b_2.e
                )
            ).apply {
                g = LogLevel.DEV
            }

        // Stored in r_2.B under "tealium_tag", so lookups must use that key.
        r_2.B["tealium_tag"] = r_2(config) {
            val remoteCommand = com.tealium.remotecommands.firebase.d(application)
            // Without a b_2 dispatcher, the remote command is never passed on.
            s.b(com.tealium.remotecommanddispatcher.b_2::class.java).firstOrNull()?.let { dispatcher ->
                remoteCommand.b = remoteCommand.b ?: com.tealium.remotecommanddispatcher.c_2()
                dispatcher.d.c(remoteCommand, null, null)
            }
        }
    }
}

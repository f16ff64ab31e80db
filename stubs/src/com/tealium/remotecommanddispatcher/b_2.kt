// Stand-in for the Tealium Kotlin SDK's RemoteCommandDispatcher (R8-shortened to b_2, with its
// factory e and its command manager d, as the app calls them), which no registry serves. d.c(command,
// filename, remoteUrl) adds a remote command, its configuration read from the asset [filename] when
// one is named, else the command's own; each tracked event is handed to the commands whose
// configuration maps it. A remote configuration URL is not fetched (no network).
package com.tealium.remotecommanddispatcher

import android.util.Log
import com.tealium.core.Dispatcher
import com.tealium.core.DispatcherFactory
import com.tealium.core.v_2
import com.tealium.remotecommands.RemoteCommand
import org.json.JSONObject

class b_2(private val config: v_2) : Dispatcher {
    override val name: String = "RemoteCommands"

    @JvmField
    val d = Manager()

    inner class Manager {
        internal val commands = LinkedHashMap<String, RemoteCommand>()

        fun c(command: RemoteCommand, filename: String?, remoteUrl: String?) {
            if (filename != null) {
                val text = config.application.assets.open(filename).bufferedReader().use { it.readText() }
                command.b = c_2.fromJson(JSONObject(text))
            }
            if (remoteUrl != null) Log.w("Tealium", "remote command configuration $remoteUrl is not fetched")
            synchronized(commands) { commands[command.commandName] = command }
        }
    }

    override fun onDispatchReady(payload: Map<String, Any?>) {
        val event = payload["tealium_event"]?.toString() ?: return
        val targets = synchronized(d.commands) { d.commands.values.toList() }
        for (command in targets) {
            val commandConfig = command.b ?: continue
            val names = (commandConfig.commands[event] ?: commandConfig.commands["all_events"])
                ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            if (names.isNullOrEmpty()) continue
            command.onInvoke(names, mapPayload(payload, commandConfig.mappings))
        }
    }

    private fun mapPayload(payload: Map<String, Any?>, mappings: Map<String, String>): Map<String, Any?> {
        if (mappings.isEmpty()) return payload
        val mapped = LinkedHashMap<String, Any?>()
        for ((from, to) in mappings) {
            if (!payload.containsKey(from)) continue
            val path = to.split('.')
            var target: MutableMap<String, Any?> = mapped
            for (part in path.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                target = target.getOrPut(part) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>
            }
            target[path.last()] = payload[from]
        }
        return mapped
    }

    companion object {
        @JvmField
        val e = DispatcherFactory { config -> b_2(config) }
    }
}

// Stand-in for the Tealium Kotlin SDK's RemoteCommandDispatcher, with its factory and its command
// manager, which no registry serves. manager.add(command, filename, remoteUrl) adds a remote
// command, its configuration read from the asset [filename] when one is named, else the command's
// own; each tracked event is handed to the commands whose configuration maps it. A remote
// configuration URL is not fetched (no network).
package com.tealium.remotecommanddispatcher

import android.util.Log
import com.tealium.core.Dispatcher
import com.tealium.core.DispatcherFactory
import com.tealium.core.TealiumConfig
import com.tealium.remotecommands.RemoteCommand
import org.json.JSONObject

class RemoteCommandDispatcher(private val config: TealiumConfig) : Dispatcher {
    override val name: String = "RemoteCommands"

    @JvmField
    val manager = Manager()

    inner class Manager {
        internal val commands = LinkedHashMap<String, RemoteCommand>()

        fun add(command: RemoteCommand, filename: String?, remoteUrl: String?) {
            if (filename != null) {
                val text = config.application.assets.open(filename).bufferedReader().use { it.readText() }
                command.config = RemoteCommandConfig.fromJson(JSONObject(text))
            }
            if (remoteUrl != null) Log.w("Tealium", "remote command configuration $remoteUrl is not fetched")
            synchronized(commands) { commands[command.commandName] = command }
        }
    }

    override fun onDispatchReady(payload: Map<String, Any?>) {
        val event = payload["tealium_event"]?.toString() ?: return
        val targets = synchronized(manager.commands) { manager.commands.values.toList() }
        for (command in targets) {
            val commandConfig = command.config ?: continue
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
        val factory = DispatcherFactory { config -> RemoteCommandDispatcher(config) }
    }
}

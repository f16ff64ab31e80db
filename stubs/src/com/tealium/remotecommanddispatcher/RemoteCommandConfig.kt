// Stand-in for the Tealium Kotlin SDK's RemoteCommandConfig, which no registry serves: "commands"
// names, by event name (or "all_events"), the commands to run; "mappings" renames payload keys for
// the command ("a.b" puts the value in a nested map b of a). An empty configuration runs no command.
package com.tealium.remotecommanddispatcher

import org.json.JSONObject

class RemoteCommandConfig(
    val mappings: Map<String, String> = emptyMap(),
    val commands: Map<String, String> = emptyMap(),
) {
    companion object {
        /** A configuration from its JSON form, {"mappings": {...}, "commands": {...}}. */
        fun fromJson(json: JSONObject): RemoteCommandConfig {
            fun read(obj: JSONObject?): Map<String, String> =
                obj?.keys()?.asSequence()?.associateWith { obj.optString(it) }.orEmpty()
            return RemoteCommandConfig(read(json.optJSONObject("mappings")), read(json.optJSONObject("commands")))
        }
    }
}

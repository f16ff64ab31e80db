// Stand-in for the Tealium Kotlin SDK's RemoteCommand (com.tealium.remotecommands), which no
// registry serves: a named command that the remote-command dispatcher invokes with the payload of
// the events its configuration maps to it.
package com.tealium.remotecommands

import com.tealium.remotecommanddispatcher.RemoteCommandConfig

abstract class RemoteCommand(val commandName: String, val description: String?) {
    /** The command's mapping configuration (RemoteCommandConfig); null until one is given. */
    var config: RemoteCommandConfig? = null

    /** Invoked with the names of the commands to run and the mapped payload. */
    abstract fun onInvoke(commands: List<String>, payload: Map<String, Any?>)
}

// Stand-in for the Tealium Kotlin SDK's Dispatch and TealiumEvent (com.tealium.dispatcher), which no
// registry serves: an event the app tracks, with its name and data.
package com.tealium.dispatcher

interface Dispatch {
    /** The data sent for this dispatch, the event's name under "tealium_event". */
    fun payload(): Map<String, Any?>
}

class TealiumEvent(val eventName: String, val data: Map<String, Any?>? = null) : Dispatch {
    override fun payload(): Map<String, Any?> =
        LinkedHashMap<String, Any?>().apply {
            data?.let { putAll(it) }
            put("tealium_event", eventName)
            put("tealium_event_type", "event")
        }
}

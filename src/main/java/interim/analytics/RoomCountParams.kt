/*
 * Is a one-entry map that stores the room count under the key numberOfRooms.
 */
package interim.analytics

import java.util.HashMap

internal class RoomCountParams(
    numberOfRooms: Int,
) : HashMap<String, Any>() {
    init {
        this["numberOfRooms"] = numberOfRooms
    }
}

/*
 * Groups references to SelectionStateUpdater and DestinationTreeFinder behind two read-only
 * properties.
 */
package app.state2

import app.destination.DestinationTreeFinder
import app.destination.SelectionStateUpdater

class StateBundle {
    val gateway = SelectionStateUpdater
    val events = DestinationTreeFinder
}

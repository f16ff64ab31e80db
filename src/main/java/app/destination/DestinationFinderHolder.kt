/*
 * Wraps the DestinationTreeFinder object in an instance, exposing it through its finder property.
 */
package app.destination

class DestinationFinderHolder {
    val finder = DestinationTreeFinder
}

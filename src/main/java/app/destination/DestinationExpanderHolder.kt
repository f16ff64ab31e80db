/*
 * Wraps the DestinationExpander object in an instance, exposing it through its expander property.
 */
package app.destination

class DestinationExpanderHolder {
    val expander = DestinationExpander
}

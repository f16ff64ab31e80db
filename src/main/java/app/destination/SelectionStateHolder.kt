/*
 * Wraps the SelectionStateUpdater object in an instance, exposing it through its updater property.
 */
package app.destination

class SelectionStateHolder {
    val updater = SelectionStateUpdater
}

/*
 * Lists the two connectivity states that NetworkMonitor publishes.
 */
package app.network4

sealed class NetworkState {
    object Available : NetworkState()
    object Lost : NetworkState()
}

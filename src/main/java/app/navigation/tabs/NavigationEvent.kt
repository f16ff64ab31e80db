/*
 * Four payload-free tab events; sealed, so when expressions can be exhaustive.
 */
package app.navigation.tabs

sealed class NavigationEvent {
    class TabSelected : NavigationEvent()
    class TabDismissed : NavigationEvent()
    class TabReselected : NavigationEvent()
    class TabReset : NavigationEvent()
}

/*
 * Declares an empty class with no members or companion values.
 */
package app.navigation.tabs

class NavigationTabsConstants

/*
 * Wraps an optional TuiWelcomeInfo, which is null when built without arguments.
 */
package app.welcome

data class TuiWelcomeWrapper(
        val tuiWelcomeInfo: TuiWelcomeInfo? = null)

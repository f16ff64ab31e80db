/*
 * Holds the same fields as TuiWelcome and reuses its Time type for schedule entries.
 */
package app.welcome

import java.util.Date

data class TuiWelcomeInfo(
    val title: String,
    val description: String,
    val schedule: Map<Date, List<TuiWelcome.Time>>?
)

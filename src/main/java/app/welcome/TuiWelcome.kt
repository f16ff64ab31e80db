/*
 * Models a welcome entry: a title, a description, and an optional schedule mapping each date to
 * timed, located entries.
 */
package app.welcome

import java.util.Date

data class TuiWelcome(
    val title: String,
    val description: String,
    val schedule: Map<Date, List<Time>>?
) {

    data class Time(
        val startTime: TimeOfDay?,
        val location: String?
    )

    data class TimeOfDay(
        val hour: Int,
        val minute: Int,
        val textRepresentation: String
    )

}

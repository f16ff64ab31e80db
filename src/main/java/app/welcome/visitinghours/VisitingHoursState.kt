/*
 * Visiting-hours screen states: a list of schedules to show, empty, or hidden.
 */
package app.welcome.visitinghours

sealed class VisitingHoursState {

    data class Display(
        val uiStates: List<TuiScheduleUiModel>
    ) : VisitingHoursState()

    object Empty : VisitingHoursState()
    object Hidden : VisitingHoursState()
}

/*
 * Display data for one schedule: a title, its visiting-hours rows and extra text, each nullable.
 */
package app.welcome.visitinghours

import com.valraren.tda.components.tuiwelcome.servicelevel.uimodels.TuiScheduleVisitingHoursUiModel

data class TuiScheduleUiModel(
    val title: String?,
    val hours: List<TuiScheduleVisitingHoursUiModel>?,
    val additionalInfo: String?
)

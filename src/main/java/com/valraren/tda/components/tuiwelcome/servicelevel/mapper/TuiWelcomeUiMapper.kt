/*
 * Builds the single highlight card model for a welcome, or returns null. It uses only the first
 * upcoming date and that date's first time slot. The result is null when the welcome info is
 * absent, when no upcoming date exists, or when the first date has no times. The hours text joins
 * that date with the slot's start time.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.mapper

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.tuiwelcome.uimodel.TuiWelcomeUiModel
import schedule.display.ScheduleFormatter
import app.welcome.TuiWelcomeWrapper

/**
 * We map api level model to UI level model
 */
class TuiWelcomeUiMapper(
    private val stringProvider: StringProvider,
    private val scheduleMapper: ScheduleFormatter
) {
    fun toViewModel(tuiWelcome: TuiWelcomeWrapper): BaseViewModel? {
        return tuiWelcome.tuiWelcomeInfo?.let { welcomeInfo ->
            val upcomingSchedule = scheduleMapper.filterUpcoming(welcomeInfo.schedule)
            val upcomingEntry = upcomingSchedule?.entries?.firstOrNull()
            val upcomingDate = upcomingEntry?.key
            upcomingDate?.let {
                // This repeats the lookup of the first entry, so the time comes from the same date
                // as `upcomingDate`.
                upcomingSchedule?.entries?.firstOrNull()?.value
                    ?.firstOrNull()
                    ?.let { time ->
                        val startTime = time.startTime
                        // This `return` exits `toViewModel` directly from inside the inline `let`
                        // lambdas. If any step of the chain is null, the expression yields null
                        // instead.
                        return TuiWelcomeUiModel(
                            /*title = */stringProvider.getString(welcomeInfo.title),
                            /*description = */stringProvider.getString(welcomeInfo.description),
                            /*hours = */scheduleMapper.formatDateLabel(
                                upcomingDate,
                                startTime?.textRepresentation,
                                true
                            ),
                            /*location = */time.location,
                            /*ctaUiModel = */
                            if (upcomingSchedule.isNullOrEmpty() || upcomingSchedule.size == 1) {
                                // The CTA is offered only when more than one upcoming date exists.
                                // For example, three dates produce a CTA with the "meet the team"
                                // string, while one date produces none.
                                null
                            } else {
                                TuiWelcomeUiModel.CtaUiModel(
                                    stringProvider.getString(R.string.meettheteam_tuiwelcome_cta)
                                )
                            },
                            // The view type the adapters bind to DestinationHighlightsViewHolder.
                            /*modelType = */25
                        )
                    }
            }
        }
    }
}

/*
 * Builds the ValleZa screen data from a hotel service-level response. The header comes from the
 * rep's fields. The list content is assembled in a fixed order: the optional main title, the
 * optional spoken-languages title and text, one title-and-content pair per text entry, and, when
 * visiting times exist, a separator followed by a next-visit block. That block picks the first
 * qualifying visit from the upcoming schedule, compared against the current hour and minute.
 */
package com.valraren.tda.components.hotel.servicelevel.mapper

import app.hotel.servicelevel.HotelServiceLevelValleZa
import app.hotel.servicelevel.VisitingTimes
import app.raldevio.ItineraryDateFormatter
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.hotel.servicelevel.uimodels.ValleZaNextVisitUiModel
import com.valraren.tda.components.hotel.servicelevel.uimodels.ValleZaSpokenLanguagesUiModel
import com.valraren.tda.components.hotel.servicelevel.uimodels.ValleZaVisitingHoursTitleUiModel
import com.valraren.tda.data.models.generic.TextItems
import com.valraren.utils.date.DateUtils
import valleza.ValleZaUiData
import valleza.Header
import valleza.RepSpokenLanguages

import java.util.Calendar

class ValleZaMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateUtils,
    private val scheduleMapper: ItineraryDateFormatter,
) {

    /**
     * A null receiver yields false. Hours are compared first and minutes only on an equal hour,
     * and an equal time counts as at-or-after, so 14:30 against 14:30 is true and 14:29 is false.
     */
    private fun VisitingTimes.TimeOfDay?.isAtOrAfter(time: VisitingTimes.TimeOfDay) =
        this != null && (hour > time.hour || (hour == time.hour && minute >= time.minute))

    fun buildViewModel(serviceLevel: HotelServiceLevelValleZa): ValleZaUiData {
        val rep = serviceLevel.rep
        val repHeaderUiData = Header(
            name = rep.name,
            introText = rep.introText,
            imageUrl = rep.imageUrl,
            flagUrl = rep.flagUrl,
        )

        val text = mutableListOf<BaseViewModel>()
        // Each text entry adds two models in order: its title in Body17BlackBold, then its items
        // with 4 bottom padding. A null texts list adds nothing.
        serviceLevel.texts.orEmpty().forEach { data ->
            val separator =
                GenericContentUIModel(
                    texts = listOf(
                        TextItems(
                            items = data.texts,
                        )
                    ),
                    paddingConfig = GenericContentUIModel.PaddingConfig(
                        rootPadding = GenericContentUIModel.Padding(bottom = 4),
                    ),
                )

            text.addAll(
                listOf(
                    ValleZaVisitingHoursTitleUiModel(
                        TitleViewModel(
                            title = data.title.orEmpty(),
                            fontStyleId = R.style.Body17BlackBold,
                        ),
                    ),
                    separator
                ),
            )
        }

        val repDisplayViewModels = mutableListOf<BaseViewModel>()

        serviceLevel.mainTitle?.let { title ->
            val titleModel = ValleZaVisitingHoursTitleUiModel(
                titleModel = TitleViewModel(
                    title = title,
                    fontStyleId = R.style.Title20BlackBold,
                )
            )
            repDisplayViewModels.add(titleModel)
        }

        val uiModel = rep
            .takeIf {
                // The block is shown only when both the title and a non-empty language list exist.
                // This check is what keeps the requireNotNull calls below from throwing.
                rep.spokenLanguagesTitle != null &&
                    rep.spokenLanguages != null &&
                    rep.spokenLanguages.isNotEmpty()
            }
            ?.let {
                RepSpokenLanguages(
                    title = requireNotNull(rep.spokenLanguagesTitle),
                    spokenLanguages = requireNotNull(rep.spokenLanguages)
                        .joinToString {
                            // joinToString uses its default ", " separator and a period is
                            // appended, so ["English", "German"] becomes "English, German.".
                            it
                        } + "."
                )
            }

        if (uiModel != null) {
            val title = TitleViewModel(
                title = uiModel.title,
                fontStyleId = R.style.Body17BlackBold,
            )
            repDisplayViewModels += listOf(
                ValleZaVisitingHoursTitleUiModel(title),
                ValleZaSpokenLanguagesUiModel(uiModel.spokenLanguages)
            )
        }

        // The text blocks are placed after the main title and the languages section.
        repDisplayViewModels += text

        serviceLevel.visitingTimes?.let { visitingTimes ->

            val scheduleByDate = scheduleMapper.groupUpcomingByDate(visitingTimes.schedule)

            // Only the hour and minute of the current date, read through a default Calendar, are
            // kept. The empty textRepresentation matters nothing here because the value is used
            // only in isAtOrAfter comparisons.
            val currentTime = dateUtils.getCurrentDate().let { date ->
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = date.time
                }
                VisitingTimes.TimeOfDay(
                    hour = calendar.get(Calendar.HOUR_OF_DAY),
                    minute = calendar.get(Calendar.MINUTE),
                    textRepresentation = ""
                )
            }

            // On a matching date only visits whose start or end is not yet past count as next visit
            val nextScheduleElement =
                scheduleByDate?.firstNotNullOfOrNull { (date, times) ->
                    times.firstOrNull { time ->
                        dateUtils.isSameOrAfter(referenceDate = date)
                            .takeIf { it }
                            ?.run {
                                // Dates are tried in grouping order and the first date with a
                                // match wins. When isSameOrAfter returns false, takeIf gives null
                                // and the elvis accepts that date's first entry. When it returns
                                // true, an entry needs its start or end at or after now. At 15:00
                                // with entries 10:00–12:00 and 16:00–17:00, the second is picked.
                                time.startTime.isAtOrAfter(currentTime) ||
                                    time.endTime.isAtOrAfter(currentTime)
                            }
                            ?: true
                    }?.let { date to it }
                }

            // The separator and next-visit block are appended only inside this visitingTimes
            // branch. Without visiting times, the list ends with the text blocks.
            repDisplayViewModels += listOf(
                SeparatorViewModel(20007),
                ValleZaNextVisitUiModel(
                    title = stringProvider.getString(visitingTimes.title),
                    nextVisitSchedule = nextScheduleElement?.let { (date, time) ->
                        ValleZaNextVisitUiModel.NextVisitSchedule(
                            visitingSchedule = "${scheduleMapper.formatDayLabel(date, isToday = true)}, ${scheduleMapper.formatTimeRange(time)}",
                            visitingLocation = stringProvider.getString(time.location.orEmpty())
                        )
                    },
                    visitInformation = ValleZaNextVisitUiModel.VisitInformation(
                        visitInformation =
                        if (visitingTimes.schedule.isNullOrEmpty()) {
                            // A null or empty raw schedule shows the not-available text. A
                            // non-empty schedule that yields no next visit shows the
                            // no-more-visits text. Otherwise the field is an empty string.
                            stringProvider.getString(visitingTimes.scheduleNotAvailableText)
                        } else if (nextScheduleElement == null) {
                            stringProvider.getString(visitingTimes.noMoreVisitsText)
                        } else {
                            ""
                        },
                        supportInformation = stringProvider.getString(visitingTimes.additionalInfo.orEmpty())
                    ),
                    fullScheduleCtaTitle = stringProvider.getString(R.string.meettheteam_fullschedule)
                )
            )
        }

        return ValleZaUiData(
            header = repHeaderUiData,
            listContent = repDisplayViewModels
        )
    }
}

package com.valraren.tda.components.meltemex.interactor

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.excursions.interactors.BookingDateSelectionFunction
import com.valraren.tda.components.excursions.interactors.CachedAuthSingle
import com.valraren.tda.components.excursions.interactors.DateSelectionInteractor
import com.valraren.tda.components.excursions.interactors.DateSelectionWrapper
import com.valraren.tda.components.excursions.interactors.ExcursionCalendarStore
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.BiFunction
import java.util.Date

/**
 * Calendar of a Meltemex excursion: the available dates come from the stored experience, the
 * selected date from the stored selection of the same excursion id. [fromCache] tells the
 * calendar to use only those stored dates, without the dates of the booking.
 */
class ExcursionDatePickerInteractor(
    val meltemexRepository: MeltemexRepository,
    val interactor: DateSelectionInteractor,
    val dateHelper: DateUtils,
    val fromCache: Boolean,
) : ExcursionCalendarStore {

    /**
     * Stores [date] as the selected ISO date of the excursion [universalPrimaryKey].
     */
    override fun saveSelectedDate(universalPrimaryKey: String, date: Date): Completable =
        meltemexRepository.transactionRunner.transactionCompletable {
            meltemexRepository.dao.updateIsoDate(
                universalPrimaryKey,
                dateHelper.formatWithPattern(date, TuiDateFormat.FORMAT_DATE)
            )
        }

    /**
     * The calendar keeps no state of its own (the date lives in the stored selection), so there
     * is nothing to clear.
     */
    override fun clearCache() = Unit

    override fun resetCalendar() = Unit

    override fun clearSelection() = Unit

    /**
     * Reads the stored selection and experience of [universalPrimaryKey] and builds the calendar
     * from them, falling back to a calendar without a booking when there is no booking to take
     * the dates from.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCalendarState(universalPrimaryKey: String): Single<out CalendarConfig> =
        Single.zip(
            meltemexRepository.getSelection(universalPrimaryKey),
            meltemexRepository.dao.getExperience(universalPrimaryKey),
            BiFunction { selection: MeltemexConfigurationCurrentSelectionEntity,
                         experience: MeltemexConfigurationExperienceEntity ->
                DateSelectionWrapper(
                    selection.selectedIsoDate,
                    experience.availableDates.map { it.isoDate }
                )
            }
        ).flatMap { wrapper ->
            // The booking of the current identifier gives the calendar bounds; without an
            // identifier the calendar is built without a booking.
            Single.create(CachedAuthSingle(interactor))
                .flatMap(CachedAuthSingle(interactor))
                .map(BookingDateSelectionFunction(interactor, wrapper, fromCache, 0) as Function<Booking, CalendarConfig>)
                .onErrorResumeNext(
                    BookingDateSelectionFunction(interactor, wrapper, fromCache, 1)
                        as Function<Throwable, SingleSource<CalendarConfig>>
                )
        }
}

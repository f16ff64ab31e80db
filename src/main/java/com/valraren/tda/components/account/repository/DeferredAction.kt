/*
 * Holds three untyped values and a kind code, and run() casts the values to the types the chosen
 * branch needs, then does one piece of work with them: a database write, an event publication or
 * an analytics call. The branches clear a booking's stored data, publish whether any filter is
 * active, save images, update stored dates, search forms, durations, recent searches and shortlist
 * statuses, and record date-pick analytics. The slot order differs from branch to branch, so
 * callers must put each argument where its branch reads it. A value of the wrong type fails with
 * ClassCastException at the cast.
 */
package com.valraren.tda.components.account.repository

import app.analytics.dates.AnalyticsDateHolder
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.models.search.filters.Template
import com.valraren.network.models.response.search.holiday.ZendeRaResponse
import com.valraren.tda.components.filters.FilterEvent
import com.valraren.tda.components.filters.FiltersInteractorImpl
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepositoryImpl
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import com.valraren.tda.components.recentlyviewed.holidays.viewmodels.RecentlyViewedHolidaysViewModel
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.date.TuiDateFormat
import app.excursion.search.ExcursionSearchFormInteractorImpl
import app.valmelio.ValmeLioImage
import ixritor.ZendeRaFormRepository
import convert.orZero
import telnenia.ZendeRaResultsFetcher
import app.search.holiday.SeasonSelectorWrapper
import tasks.Task
import java.util.Date

// Runs one of several deferred data updates, selected by [kind].
class DeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Task {

    // The string argument is stored as [second], the other object as [third].
    constructor(first: Any?, third: Any?, second: String, kind: Int) : this(first, second, third, kind)

    /**
     * Runs synchronously on the calling thread, and nothing here catches errors, so an exception
     * from a cast or a DAO call goes straight to the caller.
     */
    override fun run() {
        // Any kind outside 0 to 9, negative ones included, falls to the else branch, which updates
        // a shortlist status.
        when (kind) {
            0 -> {
                // Slots: first is the repository holding the DAOs, second is the booking
                // reference, and third is the stored garda whose bookings supply reservation
                // codes.
                val activity1 = first as BookingRepository2
                val reference = second as String
                val gardaData = third as GardaData
                // The deletions keyed by the booking reference run first and in this order. Each
                // is a separate DAO call and nothing here wraps them in one transaction, so a
                // failure partway through leaves the earlier deletions in place.
                activity1.gardaDao.deleteBookingByReference(reference)
                activity1.gardaDao.deleteGardaByReference(reference)
                activity1.messageOnlineDao.deleteByBookingReference(reference)
                activity1.highlightsDao.deleteByReference(reference)
                activity1.boardingPassDao.deleteByBookingReference(reference)
                activity1.flightCheckInDao.deleteByBookingReference(reference)
                activity1.excursionResultsDao.deleteAllExcursions()
                activity1.transferInfoDao.deleteByBookingId(reference)
                activity1.destinationsDao.deleteByBookingReference(reference)
                activity1.cydaTiaDao.clearResultById(reference)
                activity1.flightDetailsDao.deleteByBookingId(reference)
                // The bookings come from the passed gardaData, not from a reload, so they are
                // still available after the garda rows above were deleted. Each booking's
                // reservation code keys the shortlist, recently viewed and image cleanup.
                val iterator = gardaData.bookingList.iterator()
                for (element in iterator) {
                    val pnr = element.reservationCode

                    activity1.shortlistExcursionDao.clearBookingRefs(pnr)
                    activity1.recentlyViewedExcursionsDao.clearReservationCode(pnr)
                    activity1.valmeLioDao.deleteByReservationCode(pnr)
                    activity1.valmeLioRepository.deleteImages(pnr)
                }
            }

            1 -> {
                // Slots: first is the interactor whose filterEvents receives the result, second is
                // the selected filter names passed through unchanged, and third is the stored
                // filter state being counted.
                val activity1 = first as FiltersInteractorImpl
                val selectedFilters = second as List<String>
                val filtersDb = third as FiltersDb
                val publisher = activity1.filterEvents
                // distinctBy keeps the first group for each id, so a duplicated group counts once.
                // A multi-select group counts when any of its items is checked, and the whole
                // count is null when the list is null.
                val multiSelectCount = filtersDb.multiSelect
                    ?.distinctBy { it.id }
                    ?.count { select -> select.items?.any { it.checked } == true }
                // A single-select group counts only when a checked item is not checked by default,
                // so a group left on its default choice adds nothing.
                val singleSelectCount = filtersDb.singleSelect
                    ?.distinctBy { it.id }
                    ?.count { select ->
                        select.items?.any { it.isChecked && it.default != it.isChecked } == true
                    }
                // Ratings set by the user count only above -1.0, and other free ranges count
                // whenever the user set them.
                val ratingCount = filtersDb.freeRange
                    ?.distinctBy { it.id }
                    ?.filter { it.template?.type == Template.TemplateType.RATING }
                    ?.count { it.isFromUser == true && it.selectedValue > -1.0f }
                val freeRangeCount = filtersDb.freeRange
                    ?.distinctBy { it.id }
                    ?.filter { it.template?.type != Template.TemplateType.RATING }
                    ?.count { it.isFromUser == true }
                // The sum only decides the published boolean. For example, 0 multi, 1 single, 0
                // rating and 0 free range gives a total of 1 and publishes true, while all-null or
                // all-zero counts publish false.
                val total = freeRangeCount.orZero() +
                    (ratingCount.orZero() + (singleSelectCount.orZero() + multiSelectCount.orZero()))
                publisher.publish(FilterEvent(selectedFilters, total > 0))
            }

            2 -> {
                // Slots: first is the images, second is the key string each image is saved under,
                // and third is the image repository. Images are saved one at a time in list order,
                // and an empty list saves nothing.
                val images = first as List<ValmeLioImage>
                val activity1 = second as String
                val valmeLioDao = third as ValmeLioImageRepositoryImpl
                for (image in images) {
                    valmeLioDao.saveImage(activity1, image, image.imageUrl)
                }
            }

            3 -> {
                // Slots: first is the repository that owns the DAO, second is the id, and third is
                // the ISO date string written for that id.
                val activity1 = first as MeltemexRepository
                val meltemexId = second as String
                val isoDate = third as String
                activity1.dao.updateIsoDate(meltemexId, isoDate)
            }

            4 -> {
                // Slots: first is a callback, second is the tapped item, and third is the view
                // model holding the analytics helper. The callback always runs first, and the two
                // shortlist analytics events follow only when the item has shortlist extras with a
                // package id.
                val activity1 = first as () -> Unit
                val item = second as RecentlyViewedPrideVoUiModel
                val obs = third as RecentlyViewedHolidaysViewModel
                activity1.invoke()
                val extras = item.shortlistExtras
                val packageId = extras?.packageId
                if (packageId != null) {
                    val builder = obs.shortlistAnalytics
                    // extras cannot be null here, because packageId was read from it and was
                    // checked to be non-null.
                    val holidayDate = extras!!.holidayDate

                    builder.trackHolidaySaveTap(packageId, true)
                    builder.trackAddToShortlist(packageId, holidayDate)
                }
            }

            5 -> {
                // Either date may be null, and both are passed to upsertDates as given.
                val viewModelBoxV2 = first as ExcursionSearchFormInteractorImpl
                val pickUp = second as Date?
                val date = third as Date?
                viewModelBoxV2.searchFormDao.upsertDates(pickUp, date)
            }

            6 -> {
                // Slots: first is the interactor, second is the destination title, and third is an
                // optional reservation code. The destination type is always a holiday destination
                // location.
                val activity1 = first as ExcursionSearchFormInteractorImpl
                val destination = second as String
                val code = third as String?
                // the first and third parameters keep their default values
                activity1.searchFormDao.upsertSearchForm(
                    title = destination,
                    type = DestinationType.HOLIDAY_DESTINATION_LOCATION,
                    bookingReservationCode = code
                )
            }

            7 -> {
                // Slots: first is the analytics holder, second is the pickup date, and third is
                // the optional end date.
                val activity1 = first as AnalyticsDateHolder
                val resultPickup = second as Date?
                val ended = third as Date?
                val source = activity1.dates
                // The range text needs a pickup date. An end date appends " to " and its own
                // formatted date, so both dates give "start to end" and a pickup alone gives just
                // the start. A null formatting result becomes an empty part.
                val dateRange: String? = if (resultPickup != null) {
                    val format = TuiDateFormat.FORMAT_TUI_DATE_PICKER_WITH_DASHES
                    val start = source.dateUtils.formatWithPattern(resultPickup, format) ?: ""
                    val end = if (ended != null) {
                        " to " + (source.dateUtils.formatWithPattern(ended, format) ?: "")
                    } else {
                        null
                    }
                    start + (end ?: "")
                } else {
                    null
                }
                val searchDate = dateRange ?: ""
                // The day count is taken only when both dates exist, and every other case gives 0.
                // Example: a pickup and an end three days apart by daysBetween give a
                // dateDifferential of 3 and a two-date searchDate, while no pickup gives an empty
                // searchDate and 0.
                var difference: Int? = null
                if (resultPickup != null) {
                    if (ended != null) {
                        difference = source.dateUtils.daysBetween(resultPickup, ended)
                    }
                    difference = difference.orZero()
                }
                val dateDifferential = difference.orZero()
                // contextData is replaced with a new map, not merged, before the date-pick event
                // is tracked.
                activity1.contextData = mapOf(
                    "searchDate" to searchDate,
                    "dateDifferential" to dateDifferential
                )
                activity1.trackEvent(AnalyticsEvents.datePick)
            }

            8 -> {
                // Slots: first is the form repository, second is the stored form, and third is the
                // fresh response whose durations replace the stored ones.
                val activity1 = first as ZendeRaFormRepository
                val currentEntity = second as ZendeRaFormEntity
                val response = third as ZendeRaResponse
                // Only the id of the first selected stored duration carries over, and null means
                // nothing was selected.
                val selectedId = currentEntity.duration?.firstOrNull { it.isSelected }?.id
                // Null response durations give an empty list, and the stored form is then written
                // with no durations.
                val durations = response.durations?.map { option ->
                    DurationOption(option.default, option.id, option.name, option.id == selectedId)
                } ?: emptyList()
                // falls back to the default duration when the previous selection is not offered
                val durationToBeSelectedIndex = if (durations.firstOrNull { it.id == selectedId } != null) {
                    durations.indexOfFirst { it.id == selectedId }
                } else {
                    durations.indexOfFirst { it.default }.coerceAtLeast(0)
                }
                // Options matching selectedId are already selected, and this step also selects the
                // chosen index. On an empty list no index matches, so nothing is selected.
                val updatedDurations = durations.mapIndexed { index, duration ->
                    if (index == durationToBeSelectedIndex) duration.copy(isSelected = true) else duration
                }
                activity1.formDao.updateCurrentZendeRaFormData(
                    currentEntity.copy(duration = updatedDurations)
                )
            }

            9 -> {
                // The slot types differ here: first is the fetcher owning the search repository,
                // second is the form, and third is the season selector, whose selected value may
                // be null.
                val currentEntity = first as ZendeRaResultsFetcher
                val activity1 = second as ZendeRaFormEntity
                val seasonSelector = third as SeasonSelectorWrapper
                val recentSearchRepository = currentEntity.searchRepository
                val recentSearch = recentSearchRepository.holidayMapper.toRecentSearch(
                    activity1,
                    seasonSelector.seasonSelectorEntity?.selected
                )
                recentSearchRepository.recentSearchesDao.insert(recentSearch)
            }

            else -> {
                // Slots: first is the shortlist repository, second is the package id, and third is
                // the status whose statusId is written for that package.
                val allShortlistStatus = first as ShortlistRepositoryImpl
                val activity1 = third as ShortlistStatus
                val packageId = second as String
                allShortlistStatus.shortlistHolidayDao.updateStatusByPackageId(activity1.statusId, packageId)
            }
        }
    }
}

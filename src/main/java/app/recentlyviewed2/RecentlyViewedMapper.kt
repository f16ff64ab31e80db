/*
 * Turns each stored recently viewed holiday in the container into a UI model, keeping list order,
 * so the output has exactly one entry per stored holiday. Each entry gets a shortlist item id, a
 * passenger summary and a departure date paired with a flag saying whether that date is already
 * past.
 */
package app.recentlyviewed2

import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoContainer
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedPrideVoUiModel
import com.valraren.utils.date.TuiDateFormat
import app.shortlist.recent.RecentlyViewedEntityFactory

/**
 * The shortlist is only searched when the container marks it active and the holiday carries
 * shortlist extras.
 */
fun RecentlyViewedEntityFactory.mapToUiModels(
    container: RecentlyViewedPrideVoContainer
): List<RecentlyViewedPrideVoUiModel> =
    container.recentlyViewedList.map { recentlyViewedHolidayDetail ->
        val holidayId = recentlyViewedHolidayDetail.holidayId
        val holidayName = recentlyViewedHolidayDetail.holidayName
        val destinationName = recentlyViewedHolidayDetail.destinationName
        val shortListActive = container.isShortListActive
        val shortListItems = container.shortListItems
        // -1 when the holiday is not in the shortlist, -2 when the shortlist is not looked up
        val shortListId =
            if (shortListActive && recentlyViewedHolidayDetail.recentlyViewedShortListExtras != null) {
                // The first shortlist item whose packageId matches the holiday's extras wins, so
                // duplicates in the shortlist resolve to the earliest one.
                shortListItems.firstOrNull {
                    it.packageId == recentlyViewedHolidayDetail.recentlyViewedShortListExtras?.packageId
                }?.shortlistItemId ?: -1L
            } else {
                -2L
            }
        // A null passenger list becomes empty, both here and for the summary below, so the summary
        // is built from the same passengers the model carries.
        val passengers = recentlyViewedHolidayDetail.zendeRaFormEntity.passengers ?: emptyList()
        val passengersSummary = searchUtils.describePassengerList(
            recentlyViewedHolidayDetail.zendeRaFormEntity.passengers ?: emptyList()
        )
        val recentlyViewedShortListExtras = recentlyViewedHolidayDetail.recentlyViewedShortListExtras
        val zendeRaFormEntity = recentlyViewedHolidayDetail.zendeRaFormEntity
        // The second value is true only for a departure date before the current date. For example,
        // a stored date of yesterday gives true, while a null date gives false.
        val departureDate = Pair(
            dateHelper.formatWithZone(zendeRaFormEntity.departureDate, TuiDateFormat.FORMAT_TUI_DATE_PICKER),
            zendeRaFormEntity.departureDate?.before(dateHelper.getCurrentDate()) ?: false
        )
        // The arguments are positional, so their order must match the UI model's constructor.
        RecentlyViewedPrideVoUiModel(
            holidayId,
            holidayName,
            destinationName,
            recentlyViewedShortListExtras,
            passengers,
            passengersSummary,
            departureDate,
            recentlyViewedHolidayDetail.holidayPictureUrl,
            shortListId
        )
    }

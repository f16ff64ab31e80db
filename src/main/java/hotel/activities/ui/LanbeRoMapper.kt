/*
 * Builds the flat list of rows for an activity list, with each activity contributing one to three
 * view models. A day header is added each time an activity's timestamp differs from the one before
 * it, with a separator ahead of every header except the first. Each activity row gets its status
 * from HotelActivityStatusMapper, based on the availability whose messageId matches the activity
 * id. When the mapper yields no status, a caller-supplied fallback takes its place.
 */
package hotel.activities.ui

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoDayHeaderUiModel
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatus
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import app.lanbero.HotelActivityDomain
import java.util.Date

/**
 * Mapper that maps the domain model to the ui model
 */
class LanbeRoMapper(
    private val dateUtils: DateUtils,
    val statusMapper: HotelActivityStatusMapper
) {

    /**
     * Headers are decided only by comparing neighbours, so activities that share a timestamp must
     * be adjacent in the input to appear under a single header. An empty list gives an empty
     * result.
     */
    fun toDayGroups(
        activities: List<HotelActivityDomain>,
        availabilities: List<HotelActivityAvailabilityDomain> = emptyList(),
        status: HotelActivityStatus? = null
    ): List<BaseViewModel> =  activities.mapIndexed { index, activity ->
        val hotelActivityTimestamp = dateUtils.toTimestamp(activity.startDate).time
        // For index 0 this is null, and a Long never equals null, so the first activity always
        // opens a header.
        val previousDayActivityTimestamp = activities.getOrNull(index - 1)
            ?.startDate
            ?.let { dateUtils.toTimestamp(it).time }
        // A list holding only the loading placeholder gives every activity the loading state.
        // Otherwise the first availability with a matching messageId is used, and no match leaves
        // the state null.
        val availabilityForCurrentActivity: HotelActivityAvailabilityDomain? =
            if (availabilities.size == 1 &&
                availabilities.first() == HotelActivityAvailabilityDomain.createLoading()
            ) {
                // a single placeholder availability is used for every activity
                availabilities.first()
            } else {
                availabilities.firstOrNull { it.messageId == activity.id }
            }
        buildList<BaseViewModel> {
            // Two activities share a header only when these Long values are equal.
            if (hotelActivityTimestamp != previousDayActivityTimestamp) {
                if (index != 0) {
                    // don't add a divider to the first item
                    add(
                        SeparatorViewModel(
                            type = 20007,
                            margins = SeparatorViewModel.Margins(
                                top = 0,
                                bottom = 0
                            )
                        )
                    )
                }
                // If formatting returns null, the header text is an empty string, but the
                // timestamp is still kept.
                add(
                    LanbeRoDayHeaderUiModel(
                        header = dateUtils.formatWithPattern(
                            date = Date(hotelActivityTimestamp),
                            format = TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK_SHORT
                        ) ?: "",
                        timestamp = hotelActivityTimestamp
                    )
                )
            }
            // A null availability yields a status of null here, which makes the fallback below
            // apply.
            val model = statusMapper.toHotelActivityStatus(
                availabilityForCurrentActivity?.state
            )
            // The fallback replaces the whole mapped model, including its loading flag. For
            // example, a missing availability gives (loading=false, status=null), so a non-null
            // `status` is used instead.
            val finalStatus = if (model.status == null && status != null) status else model
            // uiModel which is used to create the row
            val activityUiModel = LanbeRoActivityUiModel(
                activityId = activity.id,
                name = activity.title,
                imageUrl = activity.image,
                description = listOfNotNull(
                    "${dateUtils.formatWithPattern(
                        date = activity.startDate,
                        format = TuiDateFormat.FORMAT_SIMPLE_TIME
                    )} - ${dateUtils.formatWithPattern(
                        date = activity.endDate,
                        format = TuiDateFormat.FORMAT_SIMPLE_TIME
                    )}",
                    activity.placeName
                ).joinToString(", "),
                dayTimestamp = hotelActivityTimestamp,
                status = finalStatus,
                interestIds = activity.interestIds.orEmpty(),
                bookingCode = activity.bookingCode
            )
            // The description reads like "start - end, place", and a null placeName is dropped
            // together with its comma.
            add(activityUiModel)
        }
    }.flatten()

}

/*
 * Turns a nullable availability state into the status shown on an activity row. Three independent
 * `when` blocks each pick one piece for the state: a first color, a second color and a string
 * resource, which the StringProvider resolves to text. A status is built only when all three
 * pieces are non-null, and a separate loading flag is set for the LOADING state.
 */
package hotel.activities.ui

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.domain.availability.HotelActivityAvailabilityDomain
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatus

/**
 * Internal mapper to map the availability state of a hotel activity to the status shown
 * for the activity.
 */
class HotelActivityStatusMapper(
    val stringProvider: StringProvider
) {

    /**
     * A null availability falls into every `else` branch, so the result has loading false and
     * status null. UNAVAILABLE and UNDEFINED also end with a null status, because neither the
     * first color nor the text block lists them.
     */
    fun toHotelActivityStatus(
        availability: HotelActivityAvailabilityDomain.AvailabilityState?
    ): HotelActivityStatus {
        // the color for the text/icon and the background
        val textAndIconColor: Int? = when (availability) {
            HotelActivityAvailabilityDomain.AvailabilityState.SOLD_OUT,
            HotelActivityAvailabilityDomain.AvailabilityState.NOT_BOOKABLE_ANYMORE,
            HotelActivityAvailabilityDomain.AvailabilityState.CANCELED -> R.color.black

            HotelActivityAvailabilityDomain.AvailabilityState.FEW_PLACES_LEFT -> R.color.orange

            // NOT_YET_BOOKABLE pairs this beige first color with the grey second color picked
            // below, unlike the other listed states, which all get white.
            HotelActivityAvailabilityDomain.AvailabilityState.NOT_YET_BOOKABLE -> R.color.tui_beige_25

            HotelActivityAvailabilityDomain.AvailabilityState.USER_HAS_ACTIVE_BOOKING,
            HotelActivityAvailabilityDomain.AvailabilityState.BOOKED -> R.color.brand_primary

            HotelActivityAvailabilityDomain.AvailabilityState.AVAILABLE -> R.color.primary_button_colour

            else -> null
        }
        // the color for the icon, null for states without an icon
        val iconColor: Int? = availability?.let {
            // Any state not named here gets white, so SOLD_OUT, for example, ends up with black
            // and white.
            when (it) {
                HotelActivityAvailabilityDomain.AvailabilityState.NOT_YET_BOOKABLE ->
                    R.color.tda_grey

                // These three states get no second color, so they can never produce a status even
                // if another block were changed to match them.
                HotelActivityAvailabilityDomain.AvailabilityState.UNAVAILABLE,
                HotelActivityAvailabilityDomain.AvailabilityState.UNDEFINED,
                HotelActivityAvailabilityDomain.AvailabilityState.LOADING -> null

                else -> R.color.white
            }
        }
        // the status text
        val text: String? = when (availability) {
            HotelActivityAvailabilityDomain.AvailabilityState.SOLD_OUT ->
                R.string.hotel_activities_soldout

            HotelActivityAvailabilityDomain.AvailabilityState.NOT_BOOKABLE_ANYMORE ->
                R.string.hotel_activities_notbookable

            HotelActivityAvailabilityDomain.AvailabilityState.FEW_PLACES_LEFT ->
                R.string.hotel_activities_fewplacesleft

            HotelActivityAvailabilityDomain.AvailabilityState.NOT_YET_BOOKABLE ->
                R.string.hotel_activities__notyetbookable

            HotelActivityAvailabilityDomain.AvailabilityState.USER_HAS_ACTIVE_BOOKING,
            HotelActivityAvailabilityDomain.AvailabilityState.BOOKED -> R.string.hotel_activities_booked

            HotelActivityAvailabilityDomain.AvailabilityState.AVAILABLE ->
                R.string.hotel_activities_available

            HotelActivityAvailabilityDomain.AvailabilityState.CANCELED ->
                R.string.hotel_activities_canceled

            else -> null
        }?.let { resId ->
            stringProvider.getString(resId)
        }
        // whether to show the loading state of the row or not
        val showLoading =
            availability == HotelActivityAvailabilityDomain.AvailabilityState.LOADING
        // Example: FEW_PLACES_LEFT gives orange, white and the few-places-left text, so this
        // returns loading false with Status(orange, white, text).
        return HotelActivityStatus(
            loading = showLoading,
            status = if (textAndIconColor != null && iconColor != null && text != null) {
                // The first color is passed as backgroundColor and the second as textColor.
                HotelActivityStatus.Status(
                    backgroundColor = textAndIconColor,
                    textColor = iconColor,
                    label = text
                )
            } else {
                // no status while a color or the text is missing
                null
            }
        )
    }
}

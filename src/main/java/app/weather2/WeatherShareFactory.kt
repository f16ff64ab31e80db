/*
 * Builds share content and display strings for weather screens through a StringProvider.
 * buildShareModel asks the BookingInfoHelper for a numeric booking status and picks one of four
 * caption resources, passing regex and replacement pairs for destination, temperature and, only
 * before the trip, the number of days. formatTemperature and buildLocationTitle just fill resource
 * strings, and the latter converts its result through HtmlTextFormatter into a parcelable span.
 */
package app.weather2

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.landetec.sharing.ShareModel
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.utils.BookingInfoHelper
import com.valraren.utils.date.DateUtils
import java.util.Date
import kotlin.math.absoluteValue

class WeatherShareFactory(
    internal val dateHelper: DateUtils,
    internal val stringProvider: StringProvider,
    private val spannableFactory: HtmlTextFormatter,
    internal val bookingHelper: BookingInfoHelper
) {

    fun buildShareModel(
        booking: Booking,
        temperature: Int,
        location: String?
    ): ShareModel {
        // A null location becomes empty text, so the destination pair always carries a non-null
        // string.
        val locationText = location ?: ""

        val destinationReplacement = Constants.DESTINATION_REGEX to locationText
        val temperatureReplacement = Constants.TEMPERATURE_REGEX to temperature.toString()

        // Booking status codes as returned by the booking helper
        return when (bookingHelper.getBookingStatus(booking)) {

            // Status 0 is the only branch that adds a day count; statuses 1 and 3 use the today
            // caption, 2 and 4 the during caption, and any other value the post caption.
            0 -> {
                // absoluteValue makes the count non-negative whatever the order of the two dates,
                // so a difference of -5 or 5 both give "5". A missing start date falls back to the
                // current time.
                val daysUntilStart = dateHelper.daysBetween(
                    dateHelper.getCurrentDate(),
                    booking.startDate ?: Date()
                ).absoluteValue

                ShareModel(
                    stringProvider = stringProvider,
                    shareAction = Constants.WEATHER_SHARE_PRE_TITLE_KEY,
                    captionId = R.string.weather_share_pre,
                    destinationReplacement,
                    Constants.NUMBER_OF_DAYS_REGEX to daysUntilStart.toString(),
                    temperatureReplacement
                )
            }

            2, 4 -> ShareModel(
                stringProvider = stringProvider,
                shareAction = Constants.WEATHER_SHARE_DURING_TITLE_KEY,
                captionId = R.string.weather_share_during,
                destinationReplacement,
                temperatureReplacement
            )

            1, 3 ->
                ShareModel(
                    stringProvider = stringProvider,
                    shareAction = Constants.WEATHER_SHARE_TODAY_TITLE_KEY,
                    captionId = R.string.weather_share_today,
                    destinationReplacement,
                    temperatureReplacement
                )

            else ->
                ShareModel(
                    stringProvider = stringProvider,
                    shareAction = Constants.WEATHER_SHARE_POST_TITLE_KEY,
                    captionId = R.string.weather_share_post,
                    destinationReplacement,
                    temperatureReplacement
                )
        }
    }

    /**
     * Wraps the integer in the weather_format resource, passing it as a string argument.
     */
    fun formatTemperature(temperature: Int): String {
        return stringProvider.getStringWithArgs(
            R.string.weather_format,
            temperature.toString()
        )
    }

    fun buildLocationTitle(
        resortName: String,
        countryName: String
    ): ParcelableSpannableString? {

        // An empty country picks the one-argument format with the resort only; otherwise both
        // names fill the two-argument format.
        val template = if (countryName.isEmpty()) {
            stringProvider.getStringWithArgs(
                R.string.weather_today_location_format_no_country,
                resortName
            )
        } else {
            stringProvider.getStringWithArgs(
                R.string.weather_today_location_format,
                resortName,
                countryName
            )
        }

        // The formatted text goes through HtmlTextFormatter, and the result is nullable.
        return spannableFactory.toParcelable(template)
    }

    private object Constants {
        /**
         * Each pattern escapes the brackets, so as a regex it matches a literal placeholder such
         * as [destination].
         */
        const val DESTINATION_REGEX = "\\[destination\\]"
        const val TEMPERATURE_REGEX = "\\[temperature\\]"
        const val NUMBER_OF_DAYS_REGEX = "\\[number_of_days\\]"
        /**
         * All four share action keys hold the same value; the branches differ only in caption and
         * replacements.
         */
        const val WEATHER_SHARE_PRE_TITLE_KEY = "Weather"
        const val WEATHER_SHARE_DURING_TITLE_KEY = "Weather"
        const val WEATHER_SHARE_TODAY_TITLE_KEY = "Weather"
        const val WEATHER_SHARE_POST_TITLE_KEY = "Weather"
    }
}

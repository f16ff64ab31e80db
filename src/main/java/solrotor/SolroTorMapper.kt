/*
 * Builds text properties for header sections and decides whether a booking counts as a
 * single-excursion booking. Default properties use header color resources; custom ones parse color
 * strings and fall back to black text on white.
 */
package solrotor

import android.graphics.Color
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.solrotor.uimodels.base.ColorProperty
import com.valraren.tda.components.solrotor.uimodels.base.TextProperty
import com.valraren.utils.date.DateUtils

class SolroTorMapper(
    val stringProvider: StringProvider,
    val dateUtils: DateUtils
) {
    companion object;

    fun defaultTextProperty(content: List<String>) = TextProperty(
        textColor = ColorProperty(colorRes = R.color.header_section_default_text_color),
        backgroundColor = ColorProperty(colorRes = R.color.header_section_default_background),
        content = content,
        priority = 0
    )

    fun createTextProperty(
        textColor: String,
        backgroundColor: String,
        content: List<String>
    ) = TextProperty(
        textColor = ColorProperty(colorString = textColor, colorFallback = Color.BLACK),
        backgroundColor = ColorProperty(colorString = backgroundColor, colorFallback = Color.WHITE),
        content = content,
        priority = 0
    )

    /**
     * True only when excursions is non-empty, endDate is after the current date, the first
     * excursion's cta target is non-empty, and there is exactly one destination and exactly one
     * accommodation.
     */
    fun isSingleExcursionBooking(booking: Booking): Boolean {
        val excursion = booking.excursions
        if (excursion.isNullOrEmpty()) {
            return false
        }
        val now = dateUtils.getCurrentDate()

        val singleExcursion = excursion.first()
        val endDate = booking.endDate
        // A null destinations or accommodations list fails its size check, because null == 1 is
        // false.
        return endDate != null && endDate > now
                        && singleExcursion.cta?.target.isNullOrEmpty() != true
                        && booking.destinations?.size == 1
                        && booking.productDetails?.accommodations?.size == 1
    }

}

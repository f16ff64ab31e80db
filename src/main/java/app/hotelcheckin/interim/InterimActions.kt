/*
 * Contract for interim actions: opening an in-app browser link, sending an email tied to a booking
 * code, or opening a URL.
 */
package app.hotelcheckin.interim

import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.data.models.api.booking.EmailFieldData

interface InterimActions {

    fun openIabLink(
        source: String?,
        linkUrl: String,
        title: String
    )

    fun sendEmail(
        type: InterimType,
        bookingCode: String,
        emailFields: EmailFieldData?
    )

    fun openUrl(
        url: String
    )
}

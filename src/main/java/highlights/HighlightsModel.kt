/*
 * Pairs an optional booking with an optional highlights state; the nested placeholder class holds
 * no data.
 */
package highlights

import com.valraren.network.models.response.booking.garda.Booking
import highlights2.HighlightsState

data class HighlightsModel(val booking: Booking?, val highlightsResponse: HighlightsState?) {
    class HighlightsPlaceholder
}

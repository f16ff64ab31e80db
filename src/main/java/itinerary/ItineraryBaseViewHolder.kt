package itinerary

import android.view.View

/**
 * Base of the itinerary header, booking and banner rows.
 */
open class ItineraryBaseViewHolder(view: View) : ItineraryTextViewHolder(view) {

    /**
     * The listener the itinerary list is built with; the banner row casts its listener to it to
     * open the banner link.
     */
    abstract class ItineraryInteractionListener : ItineraryTextViewHolder.TextViewHolderListener()
}

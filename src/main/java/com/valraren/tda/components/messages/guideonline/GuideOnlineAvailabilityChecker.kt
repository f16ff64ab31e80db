/*
 * Decides if guide online chat can be used. A null response, or one not available for booking,
 * gives false. Otherwise READ_WRITE and READ_ONLY give true, and all other statuses give false.
 */
package com.valraren.tda.components.messages.guideonline

import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus

object GuideOnlineAvailabilityChecker {

    fun isAvailable(guideOnlineResponse: GuideOnline?): Boolean {
        if (guideOnlineResponse == null || !guideOnlineResponse.isAvailableForBooking) {
            return false
        }
        // A null status is passed on as an empty string. The when covers every enum value, so a
        // new status forces a change here.
        return when (GuideOnlineStatus.fromString(guideOnlineResponse.status ?: "")) {
            GuideOnlineStatus.CLOSED, GuideOnlineStatus.PENDING, GuideOnlineStatus.UNKNOWN -> false
            GuideOnlineStatus.READ_WRITE -> true
            GuideOnlineStatus.READ_ONLY -> true
        }
    }
}

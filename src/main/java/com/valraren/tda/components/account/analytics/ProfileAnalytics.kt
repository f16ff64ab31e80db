/*
 * Reports the outcome of a profile photo change as an edit-customer-profile analytics event,
 * carrying the outcome in context data set just before the event is tracked.
 */
package com.valraren.tda.components.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

@StabilityInferred(parameters = 0)
class ProfileAnalytics : AnalyticsHelper() {

    fun trackProfilePhotoEvent(eventValue: ProfilePhotoEventValue) {
        // A new map is assigned on every call and holds the fixed save_changes entry; for example,
        // PhotoChanged adds changeProfilePhoto=photo_changed.
        this.contextData = mutableMapOf<String, String>(
            "save_changes" to "save_changes",
            "changeProfilePhoto" to eventValue.value,
        )

        trackEvent(AnalyticsEvents.editCustomerProfile)
    }

    enum class ProfilePhotoEventValue(val value: String) {
        PhotoChanged("photo_changed"),
        FileTooLarge("size_limit_error"),
        PhotoNotChanged("could_not_change"),
    }
}

package com.valraren.utils

/**
 * Simple holding class for the advertising ID.
 *
 * @property advertisingId Unique identifier of the device for advertising purposes.
 * @property isLimitAdTrackingEnabled Indicates whether the user has disabled ad tracking.
 */
data class AdvertisingInfo(val advertisingId: String?, val isLimitAdTrackingEnabled: Boolean = false)

/*
 * Carries a toast message as a string resource id, not literal text.
 */
package com.valraren.tda.components.hotel.activities.models

import androidx.annotation.StringRes

data class HotelDetailToast(
    @StringRes val messageKey: Int
)

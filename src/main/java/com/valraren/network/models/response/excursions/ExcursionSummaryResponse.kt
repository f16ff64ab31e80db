/*
 * Declares the read-only data an excursion summary exposes: prices, discount, promo-code error,
 * experience details, dates and screen UI elements. It has no JSON annotations, so implementing
 * classes decide how fields are read.
 */
package com.valraren.network.models.response.excursions

import com.valraren.network.models.response.excursions.meltemex.MeltemexScreenUiElements
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedItemPrice
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedTotalPrice
import com.valraren.network.models.response.excursions.meltemex.checkout.PromoCodeError

interface ExcursionSummaryResponse {
    /**
     * Original price, promo-code error and total discount are nullable and may be absent.
     */
    val originalPrice: ExcursionOriginalPrice?
    val bookNowDeeplink: String
    val excursionPromoCodeError: PromoCodeError?
    val experienceImage: String
    val pricePerItem: List<MeltemexConfirmedItemPrice>
    val totalDiscount: TotalDiscount?
    val experienceName: String
    val totalPrice: MeltemexConfirmedTotalPrice
    /**
     * Both dates are plain strings; no format is enforced here.
     */
    val date: String
    val isoDate: String
    val screensUiElements: List<MeltemexScreenUiElements>
    /**
     * Pickup, time slot, includes and tour guide are optional.
     */
    val pickup: String?
    val timeSlot: String?
    val includes: String?
    val tourGuide: String?
}

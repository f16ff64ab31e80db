/*
 * Models an excursion's checkout summary as read from JSON: experience details, UI text for each
 * screen, dates, prices for each item and the total, a booking deep link, and optional discount
 * and promo-code error data. Every field overrides a property of ExcursionSummaryResponse, so code
 * written against that interface can read this type. Jackson binds each constructor parameter to
 * the JSON key of the same name.
 */
package com.valraren.network.models.response.excursions.meltemex.checkout

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.ExcursionOriginalPrice
import com.valraren.network.models.response.excursions.ExcursionSummaryResponse
import com.valraren.network.models.response.excursions.TotalDiscount
import com.valraren.network.models.response.excursions.meltemex.MeltemexScreenUiElements

/**
 * date and isoDate are both kept as plain strings, and nothing here parses them or checks that
 * they agree.
 */
data class MeltemexCheckoutResponse(
    @JsonProperty("experienceName") override val experienceName: String,
    @JsonProperty("experienceImage") override val experienceImage: String,
    @JsonProperty("screensUiElements") override val screensUiElements: List<MeltemexScreenUiElements>,
    @JsonProperty("date") override val date: String,
    @JsonProperty("isoDate") override val isoDate: String,
    @JsonProperty("pickup") override val pickup: String?,
    @JsonProperty("includes") override val includes: String?,
    @JsonProperty("tourGuide") override val tourGuide: String?,
    @JsonProperty("timeSlot") override val timeSlot: String?,
    @JsonProperty("pricePerItem") override val pricePerItem: List<MeltemexConfirmedItemPrice>,
    @JsonProperty("totalPrice") override val totalPrice: MeltemexConfirmedTotalPrice,
    @JsonProperty("bookNowDeeplink") override val bookNowDeeplink: String,
    @JsonProperty("originalPrice") override val originalPrice: ExcursionOriginalPrice?,
    @JsonProperty("totalDiscount") override val totalDiscount: TotalDiscount?,
    @JsonProperty("excursionPromoCodeError") override val excursionPromoCodeError: PromoCodeError?,
) : ExcursionSummaryResponse

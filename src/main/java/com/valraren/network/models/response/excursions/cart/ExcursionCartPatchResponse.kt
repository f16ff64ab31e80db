/*
 * Holds the reply to a cart patch as a Jackson-mapped data class that overrides every property of
 * ExcursionSummaryResponse, so code can read it through that interface. Each JsonProperty key
 * matches its property name. Pricing comes as a per-item list of MeltemexConfirmedItemPrice plus
 * one MeltemexConfirmedTotalPrice, with optional discount, original price and promo code error
 * alongside.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.ExcursionOriginalPrice
import com.valraren.network.models.response.excursions.ExcursionSummaryResponse
import com.valraren.network.models.response.excursions.TotalDiscount
import com.valraren.network.models.response.excursions.meltemex.MeltemexScreenUiElements
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedItemPrice
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedTotalPrice
import com.valraren.network.models.response.excursions.meltemex.checkout.PromoCodeError

/**
 * Seven properties are nullable: pickup, includes, tourGuide, timeSlot, totalDiscount,
 * originalPrice and excursionPromoCodeError. All others are non-null, so readers need no null
 * checks on them. Only excursionPromoCodeError has a default (null), so Kotlin callers may omit
 * that argument.
 */
data class ExcursionCartPatchResponse(
    @JsonProperty("experienceName")
    override val experienceName: String,
    @JsonProperty("experienceImage")
    override val experienceImage: String,
    @JsonProperty("screensUiElements")
    override val screensUiElements: List<MeltemexScreenUiElements>,
    @JsonProperty("date")
    override val date: String,
    @JsonProperty("isoDate")
    override val isoDate: String,
    @JsonProperty("pickup")
    override val pickup: String?,
    @JsonProperty("includes")
    override val includes: String?,
    @JsonProperty("tourGuide")
    override val tourGuide: String?,
    @JsonProperty("timeSlot")
    override val timeSlot: String?,
    @JsonProperty("pricePerItem")
    override val pricePerItem: List<MeltemexConfirmedItemPrice>,
    @JsonProperty("totalPrice")
    override val totalPrice: MeltemexConfirmedTotalPrice,
    @JsonProperty("bookNowDeeplink")
    override val bookNowDeeplink: String,
    @JsonProperty("totalDiscount")
    override val totalDiscount: TotalDiscount?,
    @JsonProperty("originalPrice")
    override val originalPrice: ExcursionOriginalPrice?,
    @JsonProperty("excursionPromoCodeError")
    override val excursionPromoCodeError: PromoCodeError? = null
): ExcursionSummaryResponse

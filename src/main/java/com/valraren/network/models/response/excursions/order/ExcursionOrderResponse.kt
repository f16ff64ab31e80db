package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.Currency

/**
 * This data class holds the information for order details.
 *
 * @param activity holds info about the actual trip/excursion.
 * @param pickup holds info about pickup services, a null object indicates
 * pickup service is not available.
 *
 * @property currency The currency information for this object currencyCode such as ("USD", "GBP",...)
 * and currencySymbol such as ("$", "£",...).
 * @property faqSection contains title, subtitle, url.
 */

data class  ExcursionOrderResponse (
    @JsonProperty(required = true, value = "currency") val currency: Currency,
    @JsonProperty(required = true, value = "order") val order: Order,
    @JsonProperty(required = true, value = "activity") val activity: ExcursionActivity,
    @JsonProperty("pickup") val pickup: Pickup? = null,
    @JsonProperty("feedbackSection") val feedbackSection: FeedbackSection? = null,
    @JsonProperty("faq") val faqSection: FaqSection? = null,
)

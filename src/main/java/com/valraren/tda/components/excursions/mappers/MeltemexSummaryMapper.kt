/*
 * Builds the checkout summary screen model from the summary response, the configured screen texts
 * and an optional promotion. The four detail texts are joined into one HTML string, and the HTML
 * formatter turns that string into the description. Item costs become label and price pairs. A
 * discount block is then set from the response's total discount or, failing that, from the
 * promotion's code alone.
 */
package com.valraren.tda.components.excursions.mappers

import androidx.compose.runtime.internal.StabilityInferred
import app.excursions.mapping.ExcursionsStability
import com.valraren.network.models.response.excursions.ExcursionSummaryResponse
import com.valraren.tda.components.excursions.models.DiscountUIModel
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity
import promotion.Promotion

@StabilityInferred(parameters = 0)
class MeltemexSummaryMapper(
    private val fontProvider: HtmlTextFormatter,
    private val uiMapper: ExcursionsStability,
) {
    fun toSummaryModel(
        checkoutResponse: ExcursionSummaryResponse,
        interfaceElements: MeltemexConfigurationInterfaceElementsEntity,
        promotion: Promotion?,
    ): MeltemexSummaryUIModel {
        // Blank details are dropped, and every item except the last is wrapped in a paragraph tag.
        // For example, pickup "A", empty includes, tour guide "B" and time slot "C" give
        // "<p>A</p><p>B</p>C". When all four are blank the chain yields null, and the result is an
        // empty string.
        val saveItemsText = listOf(
            checkoutResponse.pickup.orEmpty(),
            checkoutResponse.includes.orEmpty(),
            checkoutResponse.tourGuide.orEmpty(),
            checkoutResponse.timeSlot.orEmpty(),
        ).takeUnless { list -> list.all(String::isBlank) }
            ?.filter(String::isNotBlank)
            ?.let { items ->
                items.foldIndexed("") { index, acc, str ->
                    if (index != items.lastIndex) "$acc<p>$str</p>"
                    else acc + str
                }
            }.orEmpty()

        var model = MeltemexSummaryUIModel(
            toolbarTitle = interfaceElements.title,
            ctaText = interfaceElements.cta.orEmpty(),
            title = checkoutResponse.experienceName,
            date = checkoutResponse.date,
            imageUrl = checkoutResponse.experienceImage,
            description = fontProvider.toSpanned(saveItemsText),
            costs = checkoutResponse.pricePerItem.map { price ->
                "${price.quantity} x ${price.text}" to price.price
            },
            totalPriceText = checkoutResponse.totalPrice.title,
            totalPriceValue = checkoutResponse.totalPrice.price,
            totalTitle = checkoutResponse.totalPrice.title,
            totalDescription = checkoutResponse.totalPrice.description,
            paymentDeepLink = checkoutResponse.bookNowDeeplink,
            promoErrorMessage = checkoutResponse.excursionPromoCodeError?.message
        )
        // The response's discount takes priority, and its title joins the code title and the code
        // with a space. The run block runs only when the response has no discount, and it then
        // sets just the promotion code as the title. With neither, totalDiscount keeps the model's
        // default.
        checkoutResponse.totalDiscount?.let { discount ->
            model = model.copy(
                totalDiscount = DiscountUIModel(
                    discountValue = discount.value,
                    discountCodeTitle = "${discount.discountCodeTitle} ${discount.discountCode}",
                    discountCodeValue = discount.discountCode,
                    originalPriceTitle = checkoutResponse.originalPrice?.title,
                    originalPriceValue = checkoutResponse.originalPrice?.value,
                )
            )
        } ?: run {
            promotion?.promoCode?.let { promoCode ->
                model = model.copy(
                    totalDiscount = DiscountUIModel(
                        discountCodeTitle = promoCode,
                    )
                )
            }
        }
        return model
    }
}

package com.valraren.tda.landetec.location

import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutProduct
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import promotion.Promotion

/*
    Maps the selected tickets and their quantities to checkout products, paired with the [Promotion].
 */
public fun toCheckoutProducts(
    currentSelection: MeltemexConfigurationCurrentSelectionEntity,
    tickets: List<Pair<MeltemexProductForSlot, Int>>,
    promotion: Promotion
): Pair<Promotion, List<MeltemexCheckoutProduct>> =
    Pair(promotion, tickets.map { (product, quantity) ->
        MeltemexCheckoutProduct(product.type, product.productId, currentSelection.selectedLanguageCode, quantity)
    })

/*
    Builds the checkout request from the summary data, the checkout products and the promotion code.
 */
public fun MeltemexSummaryData.toCheckoutRequest(
    products: Pair<Promotion, List<MeltemexCheckoutProduct>>
): MeltemexCheckoutRequest {
    // The promotion travels alongside the products only so that its code can be put on the
    // request.
    val (promotion, checkoutProducts) = products
    // The booking reference, hotel and pickup come from the summary, not from the products.
    return MeltemexCheckoutRequest(bookingReference, hotelId, pickupId, checkoutProducts, promotion.promoCode)
}

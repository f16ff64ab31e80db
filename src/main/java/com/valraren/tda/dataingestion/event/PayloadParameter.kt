package com.valraren.tda.dataingestion.event

/**
 * The keys of the payload passed with an app event; CdsEventTracker reads each one into the
 * matching field of the request payload.
 */
enum class PayloadParameter {
    SCREEN_NAME,
    START_TYPE,
    EXCURSION_ID,
    EXCURSION_DATE,
    ORDER_IDENTIFIER,
    ORDER_UUID,
    PICKUP_ID,
    PROMO_CODE,
    TOTAL_PRICE,
    SELECTED_PRODUCTS,
}

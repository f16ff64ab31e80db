package com.valraren.tda.components.meltemex.repository

import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import io.reactivex.functions.Function

class SlotSelectionMapper(
    val owner: Any,
    val payload: Any,
    val kind: Int
) :
    Function<Any?, Any?> {

    /**
     * owner and payload are untyped. Kind 0 expects a selection entity, and other kinds expect a
     * MeltemexSummaryData with a MeltemexCheckoutRequestFactory owner.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? =
        when (kind) {
            // pairs each slot product with its selected ticket count, if any tickets were selected
            0 -> {
                val currentSelection = payload as MeltemexConfigurationCurrentSelectionEntity
                (t as List<MeltemexProductForSlot>).mapNotNull { slotProduct ->
                    currentSelection.ticketsPerProductSelection
                        ?.firstOrNull {
                            // Entries with zero tickets are skipped, so products with no tickets
                            // drop out of the result. Only the first matching entry counts.
                            it.numberOfSelectedTickets > 0 && it.productId == slotProduct.productId
                        }
                        ?.numberOfSelectedTickets
                        ?.let { Pair(slotProduct, it) }
                }
            }
            else -> {
                // Checkout is sent for the summary's excursion id, with the incoming value as the
                // request.
                val summaryRequest = payload as MeltemexSummaryData
                (owner as MeltemexCheckoutRequestFactory).networkApi.checkoutMeltemex(
                    summaryRequest.excursionId,
                    t as MeltemexCheckoutRequest
                )
            }
        }
}

/*
 * Combines two values that Rx zips into one result, chosen by the kind fixed at construction: kind
 * 0 pairs a checkout response with a promotion, and every other kind builds a date selection
 * wrapper.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexCheckoutResponse
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import com.valraren.tda.components.excursions.interactors.DateSelectionWrapper
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import io.reactivex.functions.BiFunction
import promotion.Promotion

class MeltemexCombiner(private val kind:Int) : BiFunction<Any?, Any?,Any?> {
        companion object {
            val pairCombiner = MeltemexCombiner(0)
            val timeSlotCombiner = MeltemexCombiner(1)
        }

        /**
         * Arguments of the wrong type make the casts below throw ClassCastException, and that
         * error ends the zip.
         */
        override fun apply(first: Any, second: Any): Any {
            return when (kind) {
                0 -> {
                    Pair(first as MeltemexCheckoutResponse, second as Promotion)
                }
                else -> {
                    // Keeps the selected ISO date and maps each available date to its isoDate in
                    // list order; an empty list gives an empty list.
                    DateSelectionWrapper(
                        (first as MeltemexConfigurationCurrentSelectionEntity).selectedIsoDate,
                        (second as List<MeltemexAvailableDate>).map { it.isoDate }
                    )
                }
            }
        }
    }

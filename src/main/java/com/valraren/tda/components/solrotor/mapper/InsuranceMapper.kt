/*
 * Maps insurance data for the product screen on top of SolroTorMapper, with date, string and image
 * helpers.
 */
package com.valraren.tda.components.solrotor.mapper

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.booking.garda.bookingproduct.Insurance
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.DateUtils

class InsuranceMapper(
    selectedIndex: Int,
    itemId: String,
    val dateHelper: DateUtils,
    val stringProvider: StringProvider,
    val imageMapper: ImageDtoMapper,
) : SolroTorMapper(
    selectedIndex,
    itemId,
) {

    /**
     * The comparison ignores case, so "TRAVEL INSURANCE" matches. A null subtype, or one with
     * extra spaces, does not.
     */
    fun isTravelInsurance(insurance: Insurance): Boolean {
        return "Travel Insurance".equals(insurance.productSubType, ignoreCase = true)
    }

    companion object
}

/*
 * Keeps a string provider and a number format, and declares no members.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.core.resources.StringProvider
import java.text.NumberFormat

class PriceStringFormatter(
    private val stringProvider: StringProvider,
    private val numberFormat: NumberFormat
) {

}

/*
 * Holds a string provider, date utilities, a number-symbol formatter and a currency DTO mapper as
 * constructor properties. The currency mapper is visible only within the module.
 */
package com.valraren.tda.components.pridevo.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.date.DateUtils

class PriceDateMapper(
    val stringProvider: StringProvider,
    val dateHelper: DateUtils,
    val currencyUtils: NumberSymbolFormatter,
    internal val currencyMapper: CurrencyDtoMapper
)

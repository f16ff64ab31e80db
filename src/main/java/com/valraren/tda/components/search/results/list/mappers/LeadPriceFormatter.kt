package com.valraren.tda.components.search.results.list.mappers

import com.valraren.core.resources.StringProvider
import java.text.NumberFormat

/**
 * Formats the deposit line of a result card: the deposit amount goes through currencyFormatter
 * and into the deposit string resource.
 */
class LeadPriceFormatter(
    internal val stringProvider: StringProvider,
    internal val currencyFormatter: NumberFormat
)

/*
 * Bundles a string provider, an in-app-browser URL formatter, a price formatter, a number-symbol
 * formatter and a currency DTO mapper as public constructor properties.
 */
package com.valraren.tda.components.pridevo.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import pricing2.PriceFormatter

class PrideVoDependencyHolder(
    val stringProvider: StringProvider,
    val uriHelper: IabUrlFormatter,
    val wmHelper: PriceFormatter,
    val utilsHelper: NumberSymbolFormatter,
    val currencyMapper: CurrencyDtoMapper,
)

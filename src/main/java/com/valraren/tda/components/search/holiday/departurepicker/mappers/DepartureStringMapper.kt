/*
 * Only stores a private StringProvider; it declares no methods.
 */
package com.valraren.tda.components.search.holiday.departurepicker.mappers

import com.valraren.core.resources.StringProvider

public class DepartureStringMapper(
    private val stringProvider: StringProvider,
)

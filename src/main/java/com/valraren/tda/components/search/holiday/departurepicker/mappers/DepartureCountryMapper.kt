/*
 * Only stores a TimeProvider and a SessionStorage; it declares no methods.
 */
package com.valraren.tda.components.search.holiday.departurepicker.mappers

import appcontext.TimeProvider
import app.session2.SessionStorage

public class DepartureCountryMapper(
    private val countryRepository: TimeProvider,
    internal val countryProvider: SessionStorage,
)

/*
 * Each call builds a new FlightDatePickerFragment with no arguments set.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.search.flight.datepicker.fragments.FlightDatePickerFragment

internal val DatePickerFragmentFactory: () -> Fragment = { FlightDatePickerFragment() }

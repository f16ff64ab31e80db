/*
 * Bundles a TimeProvider and a SessionStorage so both travel as one constructor dependency.
 */
package app.country4

import app.session2.SessionStorage
import appcontext.TimeProvider

class CountryConfigHolder(
    val countryConfig: TimeProvider,
    val countryProvider: SessionStorage
)

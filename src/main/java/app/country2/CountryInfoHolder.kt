/*
 * Wraps a SessionStorage instance, exposed as countryProvider, with no further logic.
 */
package app.country2

import app.session2.SessionStorage

class CountryInfoHolder(
    val countryProvider: SessionStorage
)

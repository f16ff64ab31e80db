/*
 * Holds a TimeProvider and a SessionStorage passed in; it adds no behaviour.
 */
package app.country

import app.session2.SessionStorage
import appcontext.TimeProvider

class CountryConfig(
    val repository: TimeProvider,
    val countryProvider: SessionStorage,
)

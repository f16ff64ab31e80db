package idling

import androidx.test.espresso.idling.CountingIdlingResource

/**
 * The idling resource UI tests register with Espresso, so they wait while the app has work
 * counted on it.
 */
object EspressoIdlingResource {
    val idlingResource = CountingIdlingResource("GLOBAL")
}

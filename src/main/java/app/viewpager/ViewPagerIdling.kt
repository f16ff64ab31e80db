package app.viewpager

import androidx.test.espresso.idling.CountingIdlingResource

object ViewPagerIdling {

    /**
     * Espresso treats this as idle only while its counter is zero.
     */
    private val idlingResource = CountingIdlingResource("ViewPagerIdlingResource")

    val idlingHolder: IdlingHolder = IdlingHolder()

    /** Idle once the home screen has shown its cards. */
    val resource = IdleStateResource("HighlightsIdlingResource")

}

package app.viewpager

import androidx.test.espresso.idling.CountingIdlingResource

object ViewPagerIdling {

    /**
     * Espresso treats this as idle only while its counter is zero.
     */
    private val idlingResource = CountingIdlingResource("ViewPagerIdlingResource")

    /** Marks work in progress; Espresso waits until the matching stopIdeling. */
    fun startIdeling() = idlingResource.increment()

    fun stopIdeling() = idlingResource.decrement()

    val idlingHolder: IdlingHolder = IdlingHolder()

    /** Idle once the home screen has shown its cards. */
    val resource = IdleStateResource("HighlightsIdlingResource")

}

/*
 * Renders one of two LiveData streams for IfeLandingPageFragment, chosen by branch. A value of 0
 * toggles the progress bar, and any other value switches between the connected and not-connected
 * panels. Each value arrives as Any? and is cast to Boolean, so the stream must emit non-null
 * Booleans; anything else fails the cast.
 */
package com.valraren.tda.components.preferences.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setProgressVisible
import com.valraren.tda.landetec.extensions.show

class IfeStateObserver(
    private val fragment: IfeLandingPageFragment,
    private val branch: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (branch) {
            0 -> {


                fragment.binding.progressBar.setProgressVisible(it as Boolean)
            }

            else -> {


                // True fills the success texts and wires the content button. False rebuilds the
                // list of three conditions to check.
                if (it as Boolean) {


                    fragment.binding.ifeConnectedTitle.text =
                        fragment.stringProvider.getString(R.string.ife_successful_title)

                    fragment.binding.ifeConnectedSubTitle.text =
                        fragment.stringProvider.getString(R.string.ife_successful_subtitle)

                    fragment.binding.viewIfeContentCta.primaryButton.text = fragment.stringProvider.getString(
                        R.string.ife_view_onboard_content
                    )

                    // Taps are debounced by the delay_1000_millis integer resource and open the
                    // onboard content through InFlightEntertainmentClickAction.
                    fragment.binding.viewIfeContentCta.primaryButton.setDebouncedClickListener(
                        R.integer.delay_1000_millis,
                        action = InFlightEntertainmentClickAction(
                            fragment
                        )
                    )

                    fragment.binding.viewIfeContentCta.primaryButton
                        .setContentDescriptionRes(R.string.in_flight_entertainment_view_content_cta)
                    fragment.binding.ifeConnected.show()

                    fragment.binding.ifeNotConnected.hide()

                } else {


                    fragment.binding.ifeNotConnectedTitle.text =
                        fragment.stringProvider.getString(R.string.ife_unsuccessful_title)

                    fragment.binding.ifeNotConnectedSubTitle.text =
                        fragment.stringProvider.getString(R.string.ife_unsuccessful_subtitle)

                    with(fragment.binding.ifeBulletPointsContainer) {

                        // Cleared first because the observer can fire many times; without this,
                        // each false emission would append another three rows.
                        removeAllViews()
                        val firstBulletPointTitle = fragment.stringProvider.getString(
                            R.string.ife_unsuccessful_first_condition
                        )
                        // The numbers 1 to 3 feed both the visible digit and the indexed
                        // accessibility text of each row.
                        addView(fragment.createBulletPointView(1, this, firstBulletPointTitle))

                        val secondBulletPointTitle = fragment.stringProvider.getString(
                            R.string.ife_unsuccessful_second_condition
                        )
                        addView(fragment.createBulletPointView(2, this, secondBulletPointTitle))

                        val thirdBulletPointTitle = fragment.stringProvider.getString(
                            R.string.ife_unsuccessful_third_condition
                        )
                        addView(fragment.createBulletPointView(3, this, thirdBulletPointTitle))

                    }


                    // After every emission exactly one of the two panels is visible.
                    fragment.binding.ifeConnected.hide()
                    fragment.binding.ifeNotConnected.show()

                }


            }
        }
    }
}

/*
 * Reacts to a loading flag by notifying the fragment and restoring the brand background once
 * loading ends. It then always hides the form and recent searches and finishes the current
 * behavior.
 */
package com.valraren.tda.components.search.flight.form.fragments

import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide

internal class LoadingStateHandler(private val fragment: FlightSearchFormFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // True is passed on only while the fragment is visible, so a hidden fragment is never told
        // it is loading.
        fragment.notifyVeldeLixFragment(value && fragment.isVisible)
        if (!value) {
            val view = fragment.view
            // The view is null before it is created or after it is destroyed, so the colour is
            // skipped then.
            if (view != null) {
                view.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.brand_primary))
            }
        }
        hide(fragment.formContainerGroup)
        hide(fragment.recentSearchesContainer)
        hide(fragment.myRecentSearches)
        fragment.finishBehavior()
    }
}

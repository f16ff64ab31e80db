/*
 * After the next layout pass, sets the list's bottom padding to the measured CTA height plus the
 * 24 dimen, keeping the last items scrollable above the CTA.
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import android.view.ViewTreeObserver
import com.valraren.tda.R

/**
 * Bottom padding change listener: keeps the list content clear of the CTA container
 */
class BottomPaddingListener(private val fragment: ManageBookingFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first means it runs once per registration, not on every later layout.
        fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        with(fragment) {
            recyclerView?.run {
                setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    ctaBinding.content.measuredHeight + fragment.resources.getDimension(R.dimen.dimen_24).toInt()
                )
            }
        }
    }
}

package com.valraren.tda.components.cyrovia.fragments

import android.view.ViewTreeObserver

class AncillaryLayoutListener(private val fragment: AncillaryDetailFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removes itself first so the padding is applied only once per registration.
        fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this@AncillaryLayoutListener)
        fragment.binding.content.baseRecyclerList.run {
            // Bottom padding equals the book button's measured height, e.g. 120 px gives 120 px;
            // other sides keep their values.
            setPadding(paddingStart, paddingTop, paddingEnd, fragment.binding.primaryButton.root.measuredHeight)
        }
    }
}

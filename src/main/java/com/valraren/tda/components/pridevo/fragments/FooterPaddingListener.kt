/*
 * Runs after a layout pass, when the footer has been measured, and sets the item list's bottom
 * padding to the footer's measured height via NumberUtils.orZero, keeping the other three
 * paddings.
 */
package com.valraren.tda.components.pridevo.fragments

import android.view.ViewTreeObserver

import app.cynotor.PrideVoFooterBehavior
import convert.NumberUtils

class FooterPaddingListener(
    private val fragment: PrideVoFragment,
    private val footerBehavior: PrideVoFooterBehavior
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters itself first, so each registration runs only once.
        fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        fragment.itemsRecyclerView.setPadding(
            fragment.itemsRecyclerView.paddingStart,
            /* top = */ fragment.itemsRecyclerView.paddingTop,
            fragment.itemsRecyclerView.paddingEnd,
            NumberUtils.orZero(footerBehavior.footerLayout()?.measuredHeight)
        )
    }
}

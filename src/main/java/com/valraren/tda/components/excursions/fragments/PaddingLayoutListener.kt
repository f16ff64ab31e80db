/*
 * Runs once after the details fragment's first layout pass, then unregisters itself. It sets the
 * item list's bottom padding to the footer's measured height and keeps the other three paddings
 * unchanged.
 */
package com.valraren.tda.components.excursions.fragments

import android.view.ViewTreeObserver
import dimens.toDp

class PaddingLayoutListener(
    private val fragment: ExcursionDetailsFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener is removed first, so later layout passes do not reapply the padding.
        fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        fragment.itemsRecyclerView.setPadding(
            fragment.itemsRecyclerView.paddingStart,
            fragment.itemsRecyclerView.paddingTop,
            fragment.itemsRecyclerView.paddingEnd,
            fragment.footer.measuredHeight
        )
    }
}

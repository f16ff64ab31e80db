/*
 * Connects bottom sheet state changes to a dialog: when the sheet settles in the collapsed state,
 * the held dialog is dismissed, and a null dialog makes this do nothing.
 */
package com.valraren.tda.components.pridevo.fragments

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Calls dismiss once the bottom sheet is collapsed.
 */
internal class DismissOnHiddenCallback(private val dialog: DialogInterface?) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) dialog?.dismiss()
    }

    /**
     * Slide progress is ignored; only settled states are acted on.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}

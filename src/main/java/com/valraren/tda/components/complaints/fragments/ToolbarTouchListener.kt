/*
 * Touch listener that hides the form fragment's keyboard on any touch. It returns false, leaving
 * the event unconsumed so the touched view still handles it.
 */
package com.valraren.tda.components.complaints.fragments

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
class ToolbarTouchListener(
    private val fragment: ComplaintsFragment2,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        fragment.hideKeyboard()
        return false
    }
}

/*
 * Handles a click by dismissing the important messages dialog, which then runs the fragment's
 * onDismiss handling.
 */
package com.valraren.tda.components.messages.fragments

import android.view.View

/**
 * DismissClickListener
 *
 * OnClickListener to dismiss fragment
 */
class DismissClickListener(
    private val fragment: ImportantMessagesFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}

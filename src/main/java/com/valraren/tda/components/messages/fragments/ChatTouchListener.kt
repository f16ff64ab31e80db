/*
 * Hides the soft keyboard whenever the chat list is touched, then returns false so the touch still
 * reaches scrolling and item handling.
 */
package com.valraren.tda.components.messages.fragments

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.utils.RecyclerViewUtils

internal class ChatTouchListener(
    private val recyclerView: RecyclerView,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        RecyclerViewUtils.hideKeyboard(recyclerView.context, v)
        return false
    }
}

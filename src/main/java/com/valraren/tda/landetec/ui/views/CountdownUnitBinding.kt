/*
 * Holds the views of one countdown unit, found by id under its LinearLayout root. bind() fails
 * fast: a missing id throws NullPointerException naming the resource, and a root of another layout
 * class throws ClassCastException.
 */
package com.valraren.tda.landetec.ui.views

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R

/**
 * Binding for R.layout.countdown_unit, one unit of CountdownView: up to three digit views and the
 * unit label.
 */
class CountdownUnitBinding(
    private val rootView: LinearLayout,
    val charHundreds: CharWheelView,
    val charTens: CharWheelView,
    val charOnes: CharWheelView,
    val label: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {

        fun bind(rootView: View): CountdownUnitBinding {
            // T is inferred from the constructor parameter each lookup fills, so a view of the
            // wrong class under an id fails with ClassCastException.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
            return CountdownUnitBinding(
                rootView as LinearLayout,
                find(R.id.char_hundreds),
                find(R.id.char_tens),
                find(R.id.char_ones),
                find(R.id.label),
            )
        }
    }
}

/*
 * Holds one passenger row and builds its MenuPaxRowBinding by hand from the inflated view.
 * Construction fails immediately with an exception if the layout lacks any required child.
 * setValid toggles the error state of the row's TextInputLayout. When invalid, the row gets a
 * blank error and plays the shake animation; when valid, the error is removed.
 */
package com.valraren.tda.components.search.pax.utils.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import databinding.MenuPaxRowBinding

class PaxViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: MenuPaxRowBinding

    init {
        // The cast throws ClassCastException if the inflated row's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        val paxDropdown = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.pax_dropdown)
            ?: throw missingView(view, R.id.pax_dropdown)
        val paxLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.pax_layout)
            ?: throw missingView(view, R.id.pax_layout)
        // The guideline is only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById<Guideline>(view, R.id.pax_row_middle_guideline)
            ?: throw missingView(view, R.id.pax_row_middle_guideline)
        val paxTv = ViewBindings.findChildViewById<TextView>(view, R.id.pax_tv)
            ?: throw missingView(view, R.id.pax_tv)
        binding = MenuPaxRowBinding(root, paxDropdown, paxLayout, paxTv)
    }

    fun setValid(valid: Boolean) {
        binding.paxLayout.apply {
            error = if (!valid) {
                // The shake replays on every setValid(false) call, including repeated ones.
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                " "
            } else {
                // Setting null removes the error state.
                null
            }
        }
    }

    /**
     * The message turns the id into its resource name so the missing child can be identified.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}

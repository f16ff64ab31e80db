/*
 * Wraps a row whose root must be a TextView. bind sets its text to the resource's entry name, then
 * hands the view to the caller to style.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.TextPairBinding7

internal class FontStyleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = (view as TextView).let { TextPairBinding7(it, it) }

    fun bind(@IdRes styleRes: Int, block: (TextView) -> Unit) {
        binding.firstText.text = binding.firstText.context.resources.getResourceEntryName(styleRes)
        block(binding.firstText)
    }
}

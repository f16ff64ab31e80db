/*
 * Declares a position-based DiffUtil.Callback, the form DiffUtil.calculateDiff takes, unlike the
 * per-item ItemCallback objects the adapters in this package hand to ListAdapter.
 */
package com.valraren.tda.components.messages.adapter

import androidx.recyclerview.widget.DiffUtil

class IndexDiffCallback : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        throw NullPointerException()
    }

    override fun getNewListSize(): Int {
        throw NullPointerException()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        throw NullPointerException()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        throw NullPointerException()
    }
}

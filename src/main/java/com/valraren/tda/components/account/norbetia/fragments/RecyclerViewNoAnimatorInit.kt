/*
 * Function object that removes a RecyclerView's item animator, so adapter updates show up without
 * change animations.
 */
package com.valraren.tda.components.account.norbetia.fragments

import app.norbetia.adapter.NorbeTiaAdapter
import androidx.recyclerview.widget.RecyclerView

internal object RecyclerViewNoAnimatorInit : (RecyclerView, NorbeTiaAdapter) -> Unit {

    override fun invoke(view: RecyclerView, adapter: NorbeTiaAdapter) {
        view.itemAnimator = null // disables item animations
    }
}

/*
 * Runs after the adapter is bound and removes the list's item animator, so list updates apply
 * without change animations.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView

internal object ItemAnimatorReset : (TuiRecyclerView, BaseRecyclerAdapter<*>) -> Unit {
    override fun invoke(recycler: TuiRecyclerView, adapter: BaseRecyclerAdapter<*>) {
        recycler.itemAnimator = null
    }
}

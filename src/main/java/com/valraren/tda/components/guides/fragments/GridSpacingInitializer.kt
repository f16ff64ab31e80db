/*
 * Serves as the post-bind hook of the guides grid and adds item spacing equal to the dimen_48
 * resource in pixels. If the view's context or resources are null, the spacing falls back to 0.
 */
package com.valraren.tda.components.guides.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.itemdecoration.SpacingItemDecoration
import app.adapters.BaseRecyclerAdapter

internal object GridSpacingInitializer : (TuiRecyclerView, BaseRecyclerAdapter<*>) -> Unit {

    override fun invoke(view: TuiRecyclerView, adapter: BaseRecyclerAdapter<*>) {
        view.addItemDecoration(
            SpacingItemDecoration(
                view.context?.resources?.getDimensionPixelSize(R.dimen.dimen_48) ?: 0
            )
        )
    }

}

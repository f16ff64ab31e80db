/*
 * Prepares a recycler view by adding one CydaTiaItemDecoration built from the fragment's context.
 */
package com.valraren.tda.components.cydatia.fragments

import androidx.recyclerview.widget.RecyclerView
import app.cydatia.ui.CydaTiaAdapter
import app.cydatia.ui.CydaTiaItemDecoration

class RecyclerViewInitializer(val fragment: CydaTiaFragment) : (RecyclerView, CydaTiaAdapter) -> Unit {

    override fun invoke(view: RecyclerView, adapter: CydaTiaAdapter) {
        // addItemDecoration appends to the view's decorations, so calling this twice on the same
        // view stacks two decorations; requireContext throws if the fragment is not attached.
        view.apply {
            addItemDecoration(
                CydaTiaItemDecoration(
                    fragment.requireContext()
                )
            )
        }
    }
}

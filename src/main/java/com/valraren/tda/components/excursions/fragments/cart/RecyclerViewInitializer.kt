/*
 * Stateless setup step for a cart RecyclerView: it adds a FieldItemDecoration whose spacing comes
 * from a dimension resource, and a scroll listener built by createIdleScrollListener for that
 * view.
 */
package com.valraren.tda.components.excursions.fragments.cart

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.createIdleScrollListener
import fields.form.FieldItemDecoration
import fields.form.FieldsAdapter

object RecyclerViewInitializer : Function2<RecyclerView, FieldsAdapter, Unit> {
    override fun invoke(view: RecyclerView, adapter: FieldsAdapter) {
        // Each call adds one more decoration and listener, so running it twice on the same view
        // stacks duplicates.
        view.addItemDecoration(
            FieldItemDecoration(
                view.context.resources.getDimensionPixelOffset(R.dimen.dimen_672)
            )
        )
        view.addOnScrollListener(createIdleScrollListener(view))
    }
}

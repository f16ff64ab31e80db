/*
 * Prepares a fields RecyclerView by adding a FieldItemDecoration and a touch listener built around
 * the fragment.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.recyclerview.widget.RecyclerView
import fields.form.FieldItemDecoration
import fields.form.FieldsAdapter

internal class RecyclerViewInitializer(private val fragment: ComplaintsFragment2) : (RecyclerView, FieldsAdapter) -> Unit {
    override fun invoke(recyclerView: RecyclerView, fieldsAdapter: FieldsAdapter) {
        // Each call adds another decoration, so running this twice on one RecyclerView doubles the
        // spacing effect.
        recyclerView.addItemDecoration(FieldItemDecoration())
        recyclerView.setOnTouchListener(ToolbarTouchListener(fragment))
    }
}

/*
 * Handles a pick in a child's age dropdown. It reads the age at the clicked position from the
 * adapter that fills the list, stores it on the passenger model, clears the row's error and emits
 * the model on the owning PaxAgeAdapter's ageChanges relay.
 */
package com.valraren.tda.components.search.pax.utils.adapter

import android.view.View
import android.widget.AdapterView
import com.valraren.tda.components.search.pax.model.PaxPassengerModel

class ChildAgeItemClickListener(
    private val spinnerAdapter: ChildAgeAdapter,
    private val model: PaxPassengerModel?,
    private val holder: PaxViewHolder,
    private val paxAdapter: PaxAgeAdapter
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedAge =
            spinnerAdapter.ages[position]
        // With a null model nothing is stored, validated or emitted.
        model?.let {
            it.age = selectedAge
            holder.setValid(true)
            paxAdapter.ageChanges.accept(it)
        }
    }
}

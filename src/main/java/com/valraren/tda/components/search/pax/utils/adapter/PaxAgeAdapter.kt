/*
 * Lists one row per child passenger, each with a numbered title and an age dropdown. Callers fill
 * passengers and set minAge and maxAge before rows are bound. Every bind builds a fresh
 * ChildAgeAdapter holding each age from minAge to maxAge inclusive. It also builds a listener that
 * writes the chosen age into the model and emits it on ageChanges. An age of -1 marks a child with
 * no age chosen yet; it displays as "-" and makes hasAge false.
 */
package com.valraren.tda.components.search.pax.utils.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.components.search.pax.model.PaxPassengerModel
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.core.di.resources.ResourceHolder

class PaxAgeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val stringProvider by lazy { ResourceHolder.getStringProvider() }

    /**
     * Subscribers only receive models picked after they subscribe, and the relay never terminates.
     */
    val ageChanges = PublishRelay.create<PaxPassengerModel>()

    /**
     * With both bounds left at 0, the dropdown offers the single age 0.
     */
    var minAge: Int = 0

    var maxAge: Int = 0

    val passengers: ArrayList<PaxPassengerModel> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PaxViewHolder
        holder.binding.paxTv.apply {
            val preFormattedString =
                stringProvider.getString(R.string.search_panel_child_title)
            // Positions are 0-based, so the first row's title ends in 1.
            val formattedString = String.format("$preFormattedString %d", position + 1)
            Sydalio.setText2(this, formattedString)
        }
        val model = passengers[position]
        // The range is inclusive: minAge 0 and maxAge 17 give 18 entries. A maxAge below minAge
        // gives an empty list.
        val ages = IntRange(minAge, maxAge).toList().toTypedArray()
        val spinnerAdapter = ChildAgeAdapter(
            holder.binding.paxTv.context, ages
        )
        // Clears any error left on a recycled holder by a previous bind.
        holder.setValid(true)
        model.let {
            holder.binding.paxDropdown.setAdapter(spinnerAdapter)
        }
        holder.binding.paxDropdown.onItemClickListener =
            ChildAgeItemClickListener(spinnerAdapter, model, holder, this)
        model?.let {
            Sydalio.setAutoCompleteText(
                holder.binding.paxDropdown,
                if (it.age == -1) {
                    "-"
                } else {
                    it.age.toString()
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PaxViewHolder(parent.inflateWithContext(R.layout.menu_pax_row))

    override fun getItemCount(): Int = passengers.size

    /**
     * Item ids are simply positions, so a row's id changes if passengers are reordered.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Throws IndexOutOfBoundsException for a position outside passengers.
     */
    fun hasAge(position: Int) = passengers[position].age != -1
}

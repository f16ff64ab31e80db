package com.valraren.tda.components.search.holiday.form.fragments

import android.view.View
import android.widget.AdapterView

class ItemClickListener(
    val views: ZendeRaFormViews,
    val target: Int,
) : AdapterView.OnItemClickListener {

    /**
     * Position is passed on unchanged. The parent, view and id arguments are not read.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Target 0 forwards to the departure callback, any other target to the destination callback
        when (target) {
            0 -> views.onDepartureSelected.invoke(position)
            else -> views.onDestinationSelected.invoke(position)
        }
    }
}

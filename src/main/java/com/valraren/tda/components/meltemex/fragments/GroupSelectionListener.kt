/*
 * Turns a group tap in GroupAdapter into a request to the picker's view model for excursions of
 * that group code.
 */
package com.valraren.tda.components.meltemex.fragments

import app.meltemex.adapter.GroupAdapter
import app.hotelcheckin.identifier.Identifier

internal class GroupSelectionListener(private val picker: GroupPickerFragment) : GroupAdapter.GroupListener() {

    override fun onGroupSelected(groupCode: String) {
        val viewModel = picker.viewModel
        // With no arguments the excursion id becomes an empty string and the fetch still runs.
        val excursionId = picker.arguments?.let {
            with(GroupPickerFragment) { it.excursionId }
        } ?: ""

        viewModel.fetchExcursions(excursionId, Identifier.MeltemexGroupSelectionIdentifier(groupCode))
    }
}

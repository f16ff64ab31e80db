/*
 * Function object that reads the dialog fragment's adapter anew on every invocation, not once.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import branerix.rooms.adapters.HolidaySectionAdapter

internal class AdapterProvider2(
    private val fragment: RoomsDialogFragment,
) : () -> HolidaySectionAdapter {
    override fun invoke(): HolidaySectionAdapter = fragment.adapter
}

/*
 * Supplies the fragment's lazily created tabsAdapter, so the list shows the same adapter that tab
 * selection fills.
 */
package com.valraren.tda.components.guides.fragments

import app.guides.adapters.InfoCardListAdapter

internal class TabsAdapterProvider(val owner: DestinationGuidesFragment) : Function0<InfoCardListAdapter> {
    override fun invoke(): InfoCardListAdapter {
        return owner.tabsAdapter
    }
}

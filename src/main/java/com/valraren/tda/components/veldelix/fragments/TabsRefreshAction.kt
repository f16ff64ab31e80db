/*
 * Runs attachTabs before setupPager, so the tabs are linked to the pager before the start page is
 * chosen.
 */
package com.valraren.tda.components.veldelix.fragments

internal class TabsRefreshAction(
    private val fragment: VeldeLixTabFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            attachTabs()
            setupPager()
        }
    }
}

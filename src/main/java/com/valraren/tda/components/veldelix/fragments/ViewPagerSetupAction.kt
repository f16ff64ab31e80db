package com.valraren.tda.components.veldelix.fragments

internal class ViewPagerSetupAction(
    private val fragment: VeldeLixTabFragment,
) : () -> Unit {
    /**
     * Tabs must exist before setupPager, because it selects a tab through tabLayout.
     */
    override fun invoke() {
        fragment.run {
            attachTabs()
            setupPager()
        }
    }
}

/*
 * Sets a ViewPager2 adapter only when none is set yet and the given one has items, then runs the
 * tab-mediator callback. The non-swipeable setup first turns off user swiping and state saving.
 */
package com.valraren.tda.landetec.extensions

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import convert.nullSafe

fun ViewPager2.setAdapterIfNotEmpty(
    fragmentStateAdapter: FragmentStateAdapter?,
    addTabLayoutMediator: () -> Unit
) {
    if (this.adapter == null && fragmentStateAdapter?.itemCount.nullSafe() > 0) {
        adapter = fragmentStateAdapter
        addTabLayoutMediator.invoke()
    }
}

fun ViewPager2.setupNonSwipeablePager(
    fragmentStateAdapter: FragmentStateAdapter?,
    addTabLayoutMediator: () -> Unit
) {
    isUserInputEnabled = false
    isSaveEnabled = false
    setAdapterIfNotEmpty(fragmentStateAdapter, addTabLayoutMediator)
}

/*
 * Shares one ViewPager2 callback whose scroll-state override only calls the base implementation.
 */
package app.viewpager

import androidx.viewpager2.widget.ViewPager2

object PageChangeListener : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }
}

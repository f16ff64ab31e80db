package app.flight.menu

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.components.flight.menu.ValmeLioTabLayout

/**
 * Applies tab margins once, on the first layout pass of the tab view.
 */
class TabMarginLayoutListener(
    private val layout: ValmeLioTabLayout,
    private val tab: TabLayout.Tab,
    private val lastTabIndex: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first, because changing margins triggers another layout that would otherwise
        // call this listener again.
        view.removeOnLayoutChangeListener(this)
        // Without margin layout params, no margins are set.
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The first and the last tab keep the full outer padding, inner edges get half of it
        val start = if (tab.position == 0) layout.tabPaddingStart else layout.tabPaddingStart / 2
        val marginTop = layout.tabPaddingTop
        val end = if (tab.position == lastTabIndex) layout.tabPaddingEnd else layout.tabPaddingEnd / 2
        layoutParams.setMargins(start, marginTop, end, layout.tabPaddingBottom)
        // A layout request made while this layout pass runs is dropped when the pass ends, so it is
        // posted to run after it.
        view.post { view.layoutParams = layoutParams }
    }
}

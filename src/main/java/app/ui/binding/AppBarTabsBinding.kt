/*
 * Holds the root view of an app bar screen together with its app bar, nested scroll view and tab
 * row.
 */
package app.ui.binding

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

class AppBarTabsBinding(
    root: View,
    val appBar:AppBarLayout,
    val scrollView: NestedScrollView,
    val tabs: TabLayout,
): ViewBinding {
    private val rootView: View = root
    /**
     * Returns the view passed in as root, unchanged, as ViewBinding requires.
     */
    override fun getRoot(): View = rootView


    companion object
}

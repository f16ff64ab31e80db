package app.ui.binding

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * All three views are non-null, so the bound layout must provide each one.
 */
class AppBarTabsBinding(
    override val root: View,
    val appBar:AppBarLayout,
    val scrollView: NestedScrollView,
    val tabs: TabLayout,
): ViewBinding {

    companion object
}

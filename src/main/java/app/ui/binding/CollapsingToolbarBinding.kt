/*
 * Extends the toolbar binding with the views of a collapsing app bar: title, check box, navigation
 * icon and a scroll view that may be null. The root and toolbar are handed to ToolbarBinding,
 * which supplies getRoot and the toolbar field.
 */
package app.ui.binding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class CollapsingToolbarBinding(
    root: View,
    val appBar: AppBarLayout,
    val title: TextView,
    val collapsingToolbar: CollapsingToolbarLayout,
    val scrollView: NestedScrollView?,
    val checkBox: CheckBox,
    val navIcon: AppCompatImageView,
    toolbar: Toolbar,
) : ToolbarBinding(root, toolbar) {

    companion object
}

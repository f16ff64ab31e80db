package com.valraren.tda.landetec.extensions

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.stringProvider

/**
 * Sets the given content description text.
 * @param text The text to be set
 */
fun TabLayout.Tab.setTabContentDescription(text: String) {
    // The cast throws if the tab view is not a LinearLayout.
    val tabViewGroup = this.view as LinearLayout
    // Only the second child gets the description; with fewer than two children nothing is set.
    if (tabViewGroup.childCount > 1) {
        val tabChild: View = tabViewGroup.getChildAt(1)
        tabChild.contentDescription = text
    }
}

/**
 * Sets the content description text by providing the string resources.
 * @param resId The string resource of the content description text
 */
fun View.setContentDescriptionRes(@StringRes resId: Int) {
    // Resolved through stringProvider, not the view's own context.
    contentDescription = stringProvider().getString(resId)
}

/**
 * Set the error content description to be read by talk back mode
 * @param resId String resources to be used for the error content description
 */
fun TextInputLayout.setErrorContentDescriptionRes(@StringRes resId: Int) {
    errorContentDescription = stringProvider().getString(resId)
}

/**
 * Set the content description to be read by talk back mode
 * @param resId String resources to be used for the content description
 * @param index index of the view
 */
fun View.setContentDescriptionIndexed(
    @StringRes resId: Int = 0,
    index: Int = 0,
    // Other names screens give the string resource and the index
    @StringRes container: Int = resId,
    @StringRes stringId: Int = container,
    @StringRes stringRes: Int = stringId,
    @StringRes stringResourceID: Int = stringRes,
    position: Int = index,
) {
    // E.g. a resource "button" with index 2 gives "button_2".
    contentDescription = "${stringProvider().getString(stringResourceID)}_$position"
}

/**
 * The same, for callers that pass the view first.
 */
@JvmName("setContentDescriptionIndexedOf")
fun setContentDescriptionIndexed(view: View, @StringRes resId: Int, index: Int) =
    view.setContentDescriptionIndexed(resId, index)

/**
 * Set the content description to be read by talk back mode
 * @param resId String resources to be used for the content description
 * @param index index of the view
 * @param text text to be appended in the content description, with spaces replaced by underscores
 */
fun View.setContentDescriptionWithSuffix(@StringRes resId: Int, text: String, index: Int) {
    // E.g. "item", "Day One" and 3 give "item_Day_One_3"; only spaces are replaced, other
    // characters stay.
    contentDescription = "${stringProvider().getString(resId)}_${text.replace(" ", "_")}_$index"
}

/**
 * Set the content description to be read by talk back mode
 * @param resId String resources to be used for the content description
 * @param rowIndex Row index
 * @param colIndex Column index
 */
fun View.setContentDescriptionWithTwoIndices(@StringRes resId: Int, rowIndex: Int, colIndex: Int) {
    // E.g. "cell" with row 1 and column 4 gives "cell_1_4".
    contentDescription = "${stringProvider().getString(resId)}_${rowIndex}_$colIndex"
}

/**
 * Set the content description for search text
 * @param resId String resources to be added for the content description
 */
fun SearchView.setSearchTextDescription(@StringRes resId: Int) {
    // The lookup may return null; then no description is set.
    val searchText = this.findViewById<View?>(R.id.search_src_text)
    searchText?.setContentDescriptionRes(resId)
}

/**
 * Moves the accessibility focus to this view, so talk back reads it next.
 */
fun View.focusForAccessibility() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

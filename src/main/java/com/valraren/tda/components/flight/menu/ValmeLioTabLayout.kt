package com.valraren.tda.components.flight.menu

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R

/**
 * Tab layout that reads the menu tab paddings from its styled attributes.
 */
class ValmeLioTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = defaultStyle
) : TabLayout(context, attrs, defStyle) {

    internal var tabPaddingStart = 0
    internal var tabPaddingTop = 0
    internal var tabPaddingEnd = 0
    internal var tabPaddingBottom = 0

    /**
     * The tab of each category, by category id, so scrolling the list can select the matching tab.
     */
    internal val tabCache = HashMap<String, TabLayout.Tab>()

    /**
     * With no default style attribute or resource, each padding is 0 unless the attribute is set
     * for this view.
     */
    init {
        val style =
            context
                .obtainStyledAttributes(attrs, R.styleable.ValmeLioTabLayout, 0, 0)

        tabPaddingStart =
            style.getDimensionPixelOffset(
                2,
                0
            )
        tabPaddingTop =
            style.getDimensionPixelOffset(
                3,
                0
            )
        tabPaddingEnd =
            style.getDimensionPixelOffset(
                1,
                0
            )
        tabPaddingBottom =
            style.getDimensionPixelOffset(
                0,
                0
            )

        // The TypedArray must be recycled once read, and it is not touched after this.
        style.recycle()
    }

    companion object {
        const val defaultStyle = 0
    }
}

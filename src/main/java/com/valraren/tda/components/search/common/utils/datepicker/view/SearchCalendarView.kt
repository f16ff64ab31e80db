package com.valraren.tda.components.search.common.utils.datepicker.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The search date pickers' calendar without the weekday header: a CalendarPickerView filling
 * the view.
 */
class SearchCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        addView(CalendarPickerView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}

/*
 * Builds a date field from a label, title and icon layout. The title TextView becomes
 * departureDateView, the icon is tinted grey, and setHintLabel writes to the label only if the
 * layout contains one.
 */
package com.valraren.tda.landetec.ui.views.datepicker

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.datepicker2.AbstractDepartureDateView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.utils.ColorUtils

internal class DatePickerView
constructor(context: Context, attrs: AttributeSet?) : AbstractDepartureDateView(context, attrs, 0) {

    private val dateIcon: ImageView

    override fun setHintLabel(hint: String) {
        findViewById<TextView?>(R.id.tui_date_picker_label)?.let { Sydalio.setText2(it, hint) }
    }
    init {
        // attachToRoot is true, so inflate returns this view and the lookups below search its new
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_tui_date_picker, this, true)
        departureDateView = view.findViewById<TextView>(R.id.tui_date_picker_title)
        dateIcon = view.findViewById(R.id.tui_date_picker_icon)
        // The wrapped drawable is tinted and set back on the icon, so the tinted one is displayed.
        val drawable: Drawable = DrawableCompat.wrap(dateIcon.drawable)
        ColorUtils.tintDrawable(drawable, ContextCompat.getColor(context, R.color.tda_grey))
        dateIcon.setImageDrawable(drawable)
    }
}

/*
 * Shows a weather condition as an icon plus a label inside a LinearLayout, both set up from XML
 * attributes during construction. A content description given to this view is redirected to the
 * inner label once it exists. The tint resource read in init decides how setIcon renders the icon.
 */
package com.valraren.tda.components.weather.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.utils.getMutableDrawable
import com.valraren.utils.tintDrawable

class WeatherConditionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Tint resource id from XML; -1 means no tint, and it must be read before setIcon runs.
     */
    private var tintColor: Int = -1
    private lateinit var icon: TintedIconImageView
    private lateinit var label: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.weather_view_condition, this, true)
        icon = view.findViewById(R.id.weather_condition_icon)
        label = view.findViewById(R.id.weather_condition_label)
        // The LinearLayout constructor may already have stored an XML content description on this
        // container through the override below, before label existed; it is moved to the label
        // here and cleared on the container.
        super.getContentDescription()?.let {
            label.setContentDescription(it)
            super.setContentDescription(null)
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeatherConditionView, 0, 0)
        val labelValue: String?
        val iconResource: Int
        try {
            // A resource reference passes its entry name to Sydalio.getString; otherwise the
            // literal string is passed.
            val tSydalioResIdLabel = typedArray.getResourceId(3, -1)
            labelValue = Sydalio.getString(
                if (tSydalioResIdLabel == -1) typedArray.getString(3) else typedArray.resources.getResourceEntryName(tSydalioResIdLabel))
            iconResource = typedArray.getResourceId(1, R.drawable.weather_sun)
            tintColor = typedArray.getResourceId(0, -1)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
        labelValue?.let { setLabel(it) }
        if (iconResource != -1)
            setIcon(iconResource)
    }

    override fun setContentDescription(contentDescription: CharSequence) {
        // Calls made before init has found the label, such as from the superclass constructor,
        // fall back to the container.
        if (!::label.isInitialized) {
            super.setContentDescription(contentDescription)
            return
        }
        label.setContentDescription(contentDescription)
    }

    fun setLabel(text: String) {
        Sydalio.setText2(label, text)
    }

    private fun setIcon(iconResource: Int) {
        if (tintColor == -1) {
            icon.setTint(false)
            icon.setImageResource(iconResource)
        } else {
            // With a tint, the drawable from getMutableDrawable is wrapped with DrawableCompat and
            // tinted before display; if it is null the icon keeps its current image.
            val unwrappedDrawable =
                icon.context.getMutableDrawable(iconResource) ?: return
            val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
            wrappedDrawable.tintDrawable(tintColor)
            icon.setImageDrawable(wrappedDrawable)
        }

    }

}

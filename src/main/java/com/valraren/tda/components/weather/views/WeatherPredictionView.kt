/*
 * Shows a prediction as an icon, a title and a subtitle in a RelativeLayout, filled from XML
 * attributes during construction and later through setTitle, setSubtitle and
 * setContentDescriptions. A text attribute holding a resource reference is resolved by its entry
 * name through Sydalio.getString; otherwise its literal value is passed. The string provider is
 * fetched lazily from ResourceHolder.
 */
package com.valraren.tda.components.weather.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.getValueOrNull
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.tda.core.di.resources.ResourceHolder

class WeatherPredictionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    /**
     * Resolved on first use, which in this class happens only when the subtitle attribute is
     * absent.
     */
    private val stringProvider: StringProvider by lazy {
        ResourceHolder.getStringProvider()
    }
    /**
     * Public so callers can reach the child views; all three are assigned from the inflated layout
     * in init before anything else touches them.
     */
    lateinit var icon: TintedIconImageView
    lateinit var title: TextView
    lateinit var subtitle: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.weather_view_prediction, this, true)
        icon = view.findViewById(R.id.weather_prediction_icon)
        title = view.findViewById(R.id.weather_prediction_title)
        subtitle = view.findViewById(R.id.weather_prediction_subtitle)

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.WeatherPredictionView, 0, 0).run {
                try {
                    // Title, subtitle and icon are all read inside try so the TypedArray is
                    // recycled only after every value has been taken out; the icon falls back to
                    // weather_wind when the attribute is not given.
                    Triple(
                            getValueOrNull(3) { resId ->
                                val tSydalioResId = getResourceId(resId, -1)
                                Sydalio.getString( if (tSydalioResId == -1)
                                    getString(resId) else resources.getResourceEntryName(tSydalioResId))
                            },
                            getValueOrNull(2) { resId ->
                                val tSydalioResId = getResourceId(resId, -1)
                                Sydalio.getString( if (tSydalioResId == -1)
                                    getString(resId)
                                else resources.getResourceEntryName(tSydalioResId))
                            },
                            getResourceId(1, R.drawable.weather_wind)
                    )
                } finally {
                    recycle()
                }
            }

        // A null title leaves the layout's own text untouched.
        attributes.first?.let { setTitle(it) }
        attributes.second?.let { setSubtitle(it) }
        // setIcon always runs, with either the XML icon or the default.
        setIcon(attributes.third)
        // When no subtitle is set in XML, this rain-free label is shown until setSubtitle
        // is called.
        if (attributes.second == null) {
            Sydalio.setText2(subtitle,stringProvider.getString(R.string.weather_label_rain_free))
        }
    }

    /**
     * Descriptions are attached to the two text children, not to this container.
     */
    fun setContentDescriptions(titleDesc: CharSequence, subtitleDesc: CharSequence) {
        title.contentDescription = titleDesc
        subtitle.contentDescription = subtitleDesc
    }

    private fun setIcon(iconResource: Int) {
        icon.setImageResource(iconResource)
    }

    fun setSubtitle(text: String) {
        Sydalio.setText2(subtitle, text)
    }

    fun setTitle(text: String) {
        Sydalio.setText2(title, text)
    }

}

/*
 * Shows twelve monthly average temperatures in an AverageTemperatureView inside a list row,
 * highlighting the month whose displayed name matches the current formatted month. The binding is
 * built once at construction by checking that four required children exist, and it throws naming
 * the first one missing. onBind validates the list, rewrites the month rows only when the values
 * differ from those the view already holds, stores a copy and queues a redraw. bindPosition sets
 * per-month accessibility descriptions derived from the row position.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.hotel.uimodels.AverageTempUiwModel
import com.valraren.tda.components.hotel.views.AverageTemperatureView
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.TuiDateFormat
import app.ui.binding3.TemperatureBinding
import java.util.Date

class AverageTempViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    /**
     * missingId is advanced before each lookup, so when a lookup returns null the exception
     * reports that view's resource name. The separator and icon are only checked for presence and
     * are not kept in the binding.
     */
    val binding: TemperatureBinding = run {
        var missingId = R.id.ave_temp_view
        val temperatureView =
            ViewBindings.findChildViewById<AverageTemperatureView>(itemView, R.id.ave_temp_view)
        if (temperatureView != null) {
            missingId = R.id.avg_temp_view_title
            val label = ViewBindings.findChildViewById<TextView>(itemView, R.id.avg_temp_view_title)
            if (label != null) {
                missingId = R.id.separator
                if (ViewBindings.findChildViewById<RelativeLayout>(itemView, R.id.separator) != null) {
                    missingId = R.id.viewholder_base_icon_icon
                    if (ViewBindings.findChildViewById<TintedIconImageView>(
                            itemView,
                            R.id.viewholder_base_icon_icon
                        ) != null
                    ) {
                        // Reached only when all four views exist; the cast assumes the row root is
                        // a ConstraintLayout and throws ClassCastException otherwise.
                        return@run TemperatureBinding(itemView as ConstraintLayout, temperatureView, label)
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBind(item: Any, listener: Listener) {
        // Unchecked cast: any other item type throws ClassCastException here.
        item as AverageTempUiwModel
        refreshPosition()
        val temperatureView = binding.temperatureView
        val date = Date()
        val temperatures = item.temperatureList.toIntArray()
        // One value per month
        if (temperatures.size != 12) {
            throw IllegalArgumentException("Temperature list size is not 12")
        }
        val shownTemperatures = temperatureView.temperatures
        // Rows are rewritten only when the view holds no array yet (the first bind) or when the
        // stored values differ element by element.
        if (shownTemperatures == null || !shownTemperatures.contentEquals(temperatures)) {
            // Each row's month text is compared with this value ignoring case, so highlighting
            // depends on the view's formatter producing the same text as the month labels.
            val currentMonth = temperatureView.dateFormatter.formatWithPattern(date, TuiDateFormat.FORMAT_MONTH)
            // Assumes the view's first twelve children are RelativeLayouts, one per month in list
            // order; temperatures[i] goes to child i.
            for (i in 0 until 12) {
                val relativeLayout = temperatureView.getChildAt(i) as RelativeLayout
                val monthNameTextView: TextView =
                    relativeLayout.findViewById(R.id.average_temperature_month_name)
                val valueTextView: TextView = relativeLayout.findViewById(R.id.average_temperature_value)
                val currentMonthIcon: ImageView = relativeLayout.findViewById(R.id.current_boarding_flight_icon)
                // Each value is filled into the temperature_format string, e.g. 24 is passed as
                // "24" to that pattern.
                Sydalio.setText(
                    valueTextView,
                    ResourceHolder.getStringProvider().getStringWithArgs(R.string.temperature_format, temperatures[i].toString())
                )
                if (!monthNameTextView.text.toString().equals(currentMonth, ignoreCase = true)) {
                    // INVISIBLE still reserves the icon's space in the layout, unlike GONE.
                    currentMonthIcon.visibility = View.INVISIBLE
                    monthNameTextView.setTextAppearance(temperatureView.themeContext, R.style.SubHeadline)
                    valueTextView.setTextAppearance(temperatureView.themeContext, R.style.BoldSubHeadline)
                } else {
                    currentMonthIcon.visibility = View.VISIBLE
                    monthNameTextView.setTextAppearance(temperatureView.themeContext, R.style.BoldHeadline)
                    valueTextView.setTextAppearance(temperatureView.themeContext, R.style.BoldHeadline)
                    monthNameTextView.setTextColor(ContextCompat.getColor(temperatureView.context, R.color.tda_dark_grey))
                    valueTextView.setTextColor(ContextCompat.getColor(temperatureView.context, R.color.tda_dark_grey))
                    // The current month's row gets a top margin of the dimen_16 plus dimen_8 sizes
                    // and a bottom margin of dimen_8. The cast requires the row's parent to use
                    // LinearLayout params.
                    val layoutParams = relativeLayout.layoutParams as LinearLayout.LayoutParams
                    val margin = temperatureView.res.getDimension(R.dimen.dimen_8).toInt()
                    layoutParams.topMargin = temperatureView.res.getDimension(R.dimen.dimen_16).toInt() + margin
                    layoutParams.bottomMargin = margin
                    relativeLayout.layoutParams = layoutParams
                }
            }
            // A copy is stored so the next bind compares against the values actually drawn, not
            // against an array shared with this call.
            temperatureView.temperatures = temperatures.clone()
            // The refresh is queued on the view's handler instead of running inline during the
            // bind.
            temperatureView.post(temperatureView.invalidateAction)
        }
        // The title is set on every bind, even when the temperatures were unchanged.
        Sydalio.setText(binding.label, itemView.context.getString(R.string.hotel_details_average_temperature_title))
    }

    /**
     * Builds four indexed base strings from pos, then tags each month's four child views with its
     * base string plus "_" and the month index. Example: the fourth month's value text gets the
     * temperature description followed by "_3".
     */
    override fun bindPosition(pos: Int) {
        val average = binding.temperatureView
        val monthDescription = getIndexedString(R.string.temperature_month_description, pos)
        val dashDescription = getIndexedString(R.string.temperature_dash_description, pos)
        val temperatureDescription = getIndexedString(R.string.temperature_temp_description, pos)
        val iconDescription = getIndexedString(R.string.temperature_icon_description, pos)

        for (i in 0 until 12) {
            val relativeLayout = average.getChildAt(i) as RelativeLayout
            val monthNameTextView: TextView =
                relativeLayout.findViewById(R.id.average_temperature_month_name)
            val valueTextView: TextView = relativeLayout.findViewById(R.id.average_temperature_value)
            val divider: ImageView = relativeLayout.findViewById(R.id.temperature_indication_dash)
            val icon = relativeLayout.findViewById<View>(R.id.temperature_indication_dot)
            monthNameTextView.contentDescription = "${monthDescription}_$i"
            valueTextView.contentDescription = "${temperatureDescription}_$i"
            divider.contentDescription = "${dashDescription}_$i"
            icon.contentDescription = "${iconDescription}_$i"
        }
        setContentDescriptionIndexed(binding.label, R.string.average_temp_title, pos)
    }
}

/*
 * Shows one calendar day as two texts: the day of the month and the day of the week. The tile's
 * background and text color follow the model's selected flag. The constructor looks up both
 * TextViews by ID once and builds the binding, failing at once if either is missing. Each onBind
 * calls refreshPosition, then sets the texts, colors, background and click handler. A tap reports
 * the bound model to the shared listener's onModelAction.
 */
package com.valraren.tda.components.hotel.activities.adapter.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.hotel.activities.models.LanbeRoCalendarDayUiModel
import databinding.ConstraintTextPairBinding

class CalendarDayViewHolder(view: View) : BaseViewHolder<LanbeRoCalendarDayUiModel>(view) {
    val binding: ConstraintTextPairBinding

    /**
     * Runs once per holder. The root view must be a ConstraintLayout, or the cast when the binding
     * is built throws a ClassCastException.
     */
    init {
        val dayMonth = ViewBindings.findChildViewById<TextView>(view, R.id.dayMonth)
            ?: throw missingViewException(view, R.id.dayMonth)
        val dayWeek = ViewBindings.findChildViewById<TextView>(view, R.id.dayWeek)
            ?: throw missingViewException(view, R.id.dayWeek)
        binding = ConstraintTextPairBinding(view as ConstraintLayout, dayMonth, dayWeek)
    }

    override fun onBind(model: LanbeRoCalendarDayUiModel, listener: Listener) {
        refreshPosition()

        // A selected day gets white text on the selected background. An unselected day gets
        // dark_font text on the unselected background.
        val textColor = if (model.selected) R.color.white else R.color.dark_font
        val color = ContextCompat.getColor(itemView.context, textColor)

        with(binding) {
            Sydalio.setText2(dayMonth, model.dayMonth)
            Sydalio.setText2(dayWeek, model.dayWeek)
            root.background = ContextCompat.getDrawable(itemView.context,
                if (model.selected) R.drawable.hotel_activity_calendar_day_selected_background
                else R.drawable.hotel_activity_calendar_day_unselected_background)
            dayMonth.setTextColor(color)
            dayWeek.setTextColor(color)
        }
        // The handler is registered again on every bind, so the lambda captures the model this
        // holder shows now. The delay is given as an integer resource ID.
        binding.root.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelAction(model)
        }
    }

    /**
     * Tags both labels with descriptions indexed by the adapter position, so each day's labels can
     * be told apart.
     */
    override fun bindPosition(position: Int) {
        binding.dayMonth.setContentDescriptionIndexed(R.string.hotel_activities_list_calendar_day_month, position)
        binding.dayWeek.setContentDescriptionIndexed(R.string.hotel_activities_list_calendar_day_week, position)
    }

    /**
     * Puts the resource name of the missing ID in the message, so a layout that does not match
     * names the absent view.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}

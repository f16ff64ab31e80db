package com.valraren.tda.components.search.common.utils.datepicker.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.datepicker.utils.RangeState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A vertically scrolling list of months for picking one date (SelectionMode.SINGLE) or a date
 * range (SelectionMode.RANGE). Which days can be picked comes from the config's min/max dates and
 * its SelectableDateFilter; the config's highlighted dates are marked. Taps on selectable days go
 * to the OnDateSelectedListener.
 */
class CalendarPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** Decides whether a day can be picked. */
    interface SelectableDateFilter {
        fun isSelectable(date: Date): Boolean
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date, clickedView: View)

        fun onDateUnselected(date: Date) {}

        fun onDateHovered(date: Date) {}
    }

    enum class SelectionMode {
        SINGLE,
        RANGE,
    }

    /** One day cell of a month page. */
    class MonthCell(
        val date: Date,
        val isCurrentMonth: Boolean,
        var isSelectable: Boolean,
        var isHighlighted: Boolean,
        var rangeState: RangeState = RangeState.NONE,
    )

    private class Month(val title: String, val weeks: List<List<MonthCell>>)

    private var config: CalendarConfig? = null
    /** How taps select; set from each config, and switchable in between. */
    var selectionMode = SelectionMode.SINGLE
    private var listener: OnDateSelectedListener? = null
    private val months = mutableListOf<Month>()
    private val selectedDates = mutableListOf<Date>()

    /** Days of the shown months that are in the config's highlighted dates. */
    val highlightedCells: List<MonthCell>
        get() = allCells().filter { it.isHighlighted }

    /** Days of the shown months that cannot be picked. */
    val disabledCells: List<MonthCell>
        get() = allCells().filter { it.isCurrentMonth && !it.isSelectable }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = MonthAdapter()
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    /**
     * Rebuilds the months from the config and restores its selection; scrolls to the selected
     * date, or to the date to highlight before a selection is made.
     */
    fun init(config: CalendarConfig) {
        this.config = config
        selectionMode = config.selectionMode
        selectedDates.clear()
        val (start, end, focus) = when (config) {
            is CalendarConfig.MultiSelectionModeCalendarConfig ->
                Triple(config.selectedStartDate, config.selectedEndDate, config.dateToHighlightBeforeSelectionIsMade)
            is CalendarConfig.SingleSelectionModeCalendarConfig ->
                Triple(config.selectedStartDate, null, config.dateToHighlightBeforeSelectionIsMade)
        }
        start?.let { selectedDates += dayStart(it) }
        end?.let { if (selectionMode == SelectionMode.RANGE) selectedDates += dayStart(it) }
        buildMonths(config)
        updateRangeStates()
        refresh()
        monthIndexOf(start ?: focus)?.let { scrollToPosition(it) }
    }

    /** Clears the selection. */
    fun reset() {
        selectedDates.clear()
        updateRangeStates()
    }

    /** Redraws all months. */
    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    private fun allCells() = months.flatMap { month -> month.weeks.flatten() }

    private fun buildMonths(config: CalendarConfig) {
        months.clear()
        val min = dayStart(config.minSelectableDate ?: Date())
        val max = config.maxSelectableDate?.let { dayStart(it) } ?: Calendar.getInstance().run {
            time = min
            add(Calendar.YEAR, 1)
            time
        }
        val highlighted = config.highlightedDates.map { dayStart(it).time }.toSet()
        val titleFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val month = Calendar.getInstance().apply {
            time = min
            set(Calendar.DAY_OF_MONTH, 1)
        }
        while (!month.time.after(max)) {
            val monthIndex = month.get(Calendar.MONTH)
            val day = (month.clone() as Calendar).apply {
                // back to the first day of the week holding the 1st
                while (get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) add(Calendar.DAY_OF_MONTH, -1)
            }
            val weeks = mutableListOf<List<MonthCell>>()
            do {
                weeks += List(DAYS_IN_WEEK) {
                    val date = day.time
                    val inMonth = day.get(Calendar.MONTH) == monthIndex
                    val inBounds = !date.before(min) && !date.after(max)
                    val selectable = inMonth && inBounds &&
                        (config.selectableDateFilter?.isSelectable(date) ?: true)
                    day.add(Calendar.DAY_OF_MONTH, 1)
                    MonthCell(date, inMonth, selectable, inMonth && date.time in highlighted)
                }
            } while (day.get(Calendar.MONTH) == monthIndex)
            months += Month(titleFormat.format(month.time), weeks)
            month.add(Calendar.MONTH, 1)
        }
    }

    private fun monthIndexOf(date: Date?): Int? {
        date ?: return null
        val target = dayStart(date)
        return months.indexOfFirst { month ->
            month.weeks.flatten().any { it.isCurrentMonth && it.date == target }
        }.takeIf { it >= 0 }
    }

    private fun onCellClicked(cell: MonthCell, view: View) {
        if (!cell.isSelectable) return
        when (selectionMode) {
            SelectionMode.SINGLE -> {
                selectedDates.firstOrNull()?.let { listener?.onDateUnselected(it) }
                selectedDates.clear()
                selectedDates += cell.date
            }
            SelectionMode.RANGE -> {
                // A new range starts unless exactly a start is picked and this day is after it.
                if (selectedDates.size == 1 && cell.date.after(selectedDates[0])) {
                    selectedDates += cell.date
                } else {
                    selectedDates.forEach { listener?.onDateUnselected(it) }
                    selectedDates.clear()
                    selectedDates += cell.date
                    listener?.onDateHovered(cell.date)
                }
            }
        }
        updateRangeStates()
        refresh()
        listener?.onDateSelected(cell.date, view)
    }

    private fun updateRangeStates() {
        val first = selectedDates.firstOrNull()
        val last = selectedDates.getOrNull(1)
        allCells().forEach { cell ->
            cell.rangeState = when {
                first == null || !cell.isCurrentMonth -> RangeState.NONE
                cell.date == first -> if (last == null) RangeState.NONE else RangeState.FIRST
                last != null && cell.date == last -> RangeState.LAST
                last != null && cell.date.after(first) && cell.date.before(last) -> RangeState.MIDDLE
                else -> RangeState.NONE
            }
        }
    }

    private fun isSelected(cell: MonthCell) = cell.isCurrentMonth && selectedDates.any { it == cell.date }

    private inner class MonthAdapter : RecyclerView.Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonthHolder(
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
        )

        override fun onBindViewHolder(holder: MonthHolder, position: Int) = holder.bind(months[position])
    }

    private inner class MonthHolder(private val root: LinearLayout) : ViewHolder(root) {
        fun bind(month: Month) {
            root.removeAllViews()
            root.addView(TextView(root.context).apply {
                text = month.title
                setTypeface(typeface, Typeface.BOLD)
                gravity = Gravity.CENTER
                setPadding(0, CELL_PADDING, 0, CELL_PADDING)
            })
            month.weeks.forEach { week ->
                val row = LinearLayout(root.context).apply { orientation = LinearLayout.HORIZONTAL }
                week.forEach { cell -> row.addView(dayView(cell), LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
                root.addView(row)
            }
        }

        private fun dayView(cell: MonthCell) = TextView(root.context).apply {
            gravity = Gravity.CENTER
            setPadding(0, CELL_PADDING, 0, CELL_PADDING)
            if (cell.isCurrentMonth) {
                text = Calendar.getInstance().run {
                    time = cell.date
                    get(Calendar.DAY_OF_MONTH).toString()
                }
                isEnabled = cell.isSelectable
                alpha = if (cell.isSelectable) 1f else DISABLED_ALPHA
                isSelected = isSelected(cell)
                isActivated = cell.rangeState == RangeState.MIDDLE
                // Picked days in the app's colour, the days between them in a lighter one.
                if (isSelected || isActivated) setBackgroundColor(ContextCompat.getColor(context, if (isSelected) R.color.app_primary else R.color.tui_blue_25))
                if (isSelected) setTextColor(Color.WHITE)
                if (cell.isHighlighted) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener { onCellClicked(cell, it) }
            }
        }
    }

    companion object {
        private const val DAYS_IN_WEEK = 7
        private const val CELL_PADDING = 24
        private const val DISABLED_ALPHA = 0.3f

        private fun dayStart(date: Date): Date = Calendar.getInstance().run {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            time
        }
    }
}

/*
 * Runs one of six UI tasks as a Runnable. The two fragment kinds show a connection error with a
 * retry action; one kind lays out a twelve-month temperature chart; one reveals the search form
 * panel; the last two hide a date hint or refresh gallery decorations. Only kind chooses the task,
 * and every branch reads its state from target at the moment the task runs.
 */
package app.dispatch6

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.cyrovia.fragments.CyroviaListClickListener
import com.valraren.tda.components.cyrovia.fragments.CyroviaListFragment
import com.valraren.tda.components.cyrovia.fragments.AncillaryActionClickListener
import com.valraren.tda.components.cyrovia.fragments.AncillaryDetailFragment
import com.valraren.tda.components.hotel.views.AverageTemperatureView
import com.valraren.tda.components.search.holiday.form.fragments.FormStateObserver
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormFragment
import com.valraren.tda.components.search.results.list.fragments.ZendeRaFormBinder
import com.valraren.tda.components.search.results.map.fragments.ZendeRaMapResultsFragment

/**
 * The app's posted view tasks (indices 20 to 25) that R8 had merged into a Compose ripple class
 * together with library runnables. Runs the task selected by [kind] against the target object
 * [target].
 */
class ViewPostTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

  /**
   * The branch is chosen only by kind, so target must be the type that branch casts to. A
   * mismatched pair throws ClassCastException when the task runs.
   */
  override fun run() {
    // A kind outside 20 to 25 throws instead of doing nothing.
    when (kind) {
      20 -> {
        // Kinds 20 and 21 show the same body and action texts and differ only in the fragment and
        // in the listener built with mode 1.
        val fragment = target as CyroviaListFragment
        fragment.showMessage(
          fragment.stringProvider.getString(R.string.core_error_connection_snackbar_body),
          fragment.stringProvider.getString(R.string.core_error_retry),
          CyroviaListClickListener(fragment, 1)
        )
      }
      21 -> {
        val fragment = target as AncillaryDetailFragment
        fragment.showMessage(
          fragment.stringProvider.getString(R.string.core_error_connection_snackbar_body),
          fragment.stringProvider.getString(R.string.core_error_retry),
          AncillaryActionClickListener(fragment, 1)
        )
      }
      22 -> {
        // Assumes at least twelve temperatures and twelve RelativeLayout children in month order.
        // It reads measuredWidth, so the widths are only meaningful once the rows have been
        // measured.
        val temperatureView = target as AverageTemperatureView
        // Collect the temperature range and the widest month label
        temperatureView.minTemperature = temperatureView.temperatures[0]
        temperatureView.maxTemperature = temperatureView.temperatures[0]
        for (month in 0 until 12) {
          val temperatures = temperatureView.temperatures
          // Min and max start from the first month and only move outward from there, so no range
          // from earlier is kept.
          if (temperatures[month] < temperatureView.minTemperature) {
            temperatureView.minTemperature = temperatures[month]
          }
          if (temperatures[month] > temperatureView.maxTemperature) {
            temperatureView.maxTemperature = temperatures[month]
          }
          val row = temperatureView.getChildAt(month) as RelativeLayout
          val monthNameWidth = row.findViewById<TextView>(R.id.average_temperature_month_name).measuredWidth
          // monthNameWidth only ever grows and is not reset here. availableWidth is recomputed
          // only when a wider label is found, using that row's icon, value and dot widths.
          if (monthNameWidth > temperatureView.monthNameWidth) {
            temperatureView.monthNameWidth = monthNameWidth
            val icon = row.findViewById<ImageView>(R.id.current_boarding_flight_icon)
            val value = row.findViewById<TextView>(R.id.average_temperature_value)
            val dot = row.findViewById<View>(R.id.temperature_indication_dot)
            temperatureView.availableWidth = temperatureView.width - icon.measuredWidth - value.measuredWidth -
              dot.measuredWidth
          }
        }
        // A range of zero, when every month has the same temperature, is replaced by 20 in the
        // divisor to avoid dividing by zero.
        val range = temperatureView.maxTemperature - temperatureView.minTemperature
        val largeSpacing = temperatureView.dimensionPixelSize(R.dimen.dimen_32)
        val spacingWithMargin = temperatureView.dimensionPixelSize(R.dimen.dimen_16) + largeSpacing
        // The reserved width is 16 + 16 + 32 dimension units.
        val reservedWidth = temperatureView.dimensionPixelSize(R.dimen.dimen_16) + spacingWithMargin
        // For example, an available width of 600, a reserved width of 64 and a widest label of 100
        // leave 436; a range of 4 degrees gives 109 per degree.
        temperatureView.widthPerDegree =
          (temperatureView.availableWidth - reservedWidth - temperatureView.monthNameWidth) / (if (range == 0) 20 else range)
        // Size each month's dash relative to the coldest temperature
        for (month in 0 until 12) {
          val row = temperatureView.getChildAt(month) as RelativeLayout
          val monthNameWidth =
            row.findViewById<TextView>(R.id.average_temperature_month_name).measuredWidth.toFloat()
          // The dash makes up the gap to the widest label and then adds width for the degrees
          // above the coldest month. With a widest label of 100, a label of 80, 3 degrees above
          // the minimum and 109 per degree, this gives 20 + 327 = 347, truncated to an Int.
          val dashWidth = (temperatureView.monthNameWidth - monthNameWidth +
            (temperatureView.temperatures[month] - temperatureView.minTemperature) * temperatureView.widthPerDegree).toInt()
          val dash = row.findViewById<ImageView>(R.id.temperature_indication_dash)
          val layoutParams: ViewGroup.LayoutParams = dash.layoutParams
          layoutParams.width = dashWidth
          dash.layoutParams = layoutParams
        }
      }
      23 -> {
        val fragment = target as ZendeRaFormFragment
        // A destroyed view skips the whole task, which also avoids reading viewLifecycleOwner
        // while no view exists.
        if (fragment.view != null) {
          // The observer is added only when the source has no active observers, so repeated runs
          // do not stack active observers.
          if (!fragment.recentSearchesViewModel.recentSearchesSource.hasActiveObservers()) {
            fragment.recentSearchesViewModel.recentSearchesSource
              .observe(fragment.viewLifecycleOwner, FormStateObserver(fragment, 5))
          }
          val panel: ConstraintLayout = fragment.zendeRaFormBinding.rootView
          panel.show()
          fragment.setLoading(false)
          // The match is on the exact class, so a subclass of EmptyStateBehavior is not found and
          // its empty state stays visible.
          val emptyStateBehavior = fragment.behaviors.items
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
          emptyStateBehavior?.hideEmptyState()
        }
      }
      24 -> (target as ZendeRaFormBinder).holidayDateHint.hide()
      25 -> (target as ZendeRaMapResultsFragment).pinsGallery.invalidateItemDecorations()
      else -> throw IllegalArgumentException("No view task with index $kind")
    }
  }
}

/*
 * Packs one deferred action into a Runnable: the constructor stores a target object b and a
 * selector a, and run switches on a to cast b to the type that case expects and act on it. Nothing
 * runs until run is called, so the pair must match; a target of the wrong type makes the cast
 * throw ClassCastException. Selectors 0 to 25 each have their own case, and any other value,
 * negative ones included, falls to the last branch, which treats b as a Ref.ObjectRef holding a
 * handle to dispose.
 */
package androidx.compose.material.ripple

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.LivePagedList

import bo.app.b2_2
import bo.app.k1_2
import bo.app.m1_2

import com.appboy.ui.AppboyFeedFragment
import com.appboy.ui.AppboyXamarinFormsFeedFragment
import com.braze.push.NotificationTrampolineActivity
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.inappmessage.views.g_2
import com.brightcove.player.concurrency.DefaultConcurrencyHandler
import com.brightcove.player.display.VideoDisplayComponent
import com.brightcove.player.event.BackgroundEventListener
import com.brightcove.player.network.DownloadManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.m_2
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.b_2
import com.google.android.exoplayer2.analytics.u_2
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.perf.metrics.AppStartTrace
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

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.p1_2

import message.TextMessage

/**
 * Runs the deferred call selected by [a] against the target object [b].
 */
class a_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

  override fun run() {
    when (a) {
      0 -> RippleHostView.a(b as RippleHostView)
      1 -> Carousel.a(b as Carousel)
      2 -> LivePagedList.a(b as LivePagedList)
      3 -> b2_2.a(b as b2_2)
      4 -> k1_2.a(b as k1_2)
      5 -> m1_2.a(b as Context)
      6 -> AppboyFeedFragment.r(b as AppboyFeedFragment)
      7 -> AppboyXamarinFormsFeedFragment.a(b as AppboyXamarinFormsFeedFragment)
      // Unlike most cases, this one acts on the target itself by finishing the activity instead of
      // passing it to a static helper.
      8 -> (b as NotificationTrampolineActivity).finish()
      9 -> ContentCardsFragment.r(b as ContentCardsFragment)
      10 -> g_2.b(b as View)
      11 -> DefaultConcurrencyHandler.a(b as DefaultConcurrencyHandler)
      12 -> VideoDisplayComponent.c(b as VideoDisplayComponent)
      13 -> BackgroundEventListener.a(b as BackgroundEventListener)
      14 -> DownloadManager.f(b as DownloadManager)
      15 -> {
        val scheduling = b as m_2
        // The a_2 built here comes from the inputmethod package, not this class, and is
        // constructed from the scheduling object and 10 before being handed to e on its field d.
        scheduling.d.e(androidx.core.view.inputmethod.a_2(scheduling, 10))
      }
      16 -> {
        val analytics = b as u_2
        val eventTime: AnalyticsListener.EventTime = analytics.e()
        // The event time is taken once and reused for both arguments of A, and A runs before
        // f.e().
        analytics.A(eventTime, 1028, b_2(eventTime, 3))
        analytics.f.e()
      }
      17 -> (b as SsMediaSource).T()
      18 -> FirebaseInstallations.b(b as FirebaseInstallations)
      19 -> AppStartTrace.a(b as AppStartTrace)
      20 -> {
        val fragment = b as CyroviaListFragment
        // Cases 20 and 21 show the same connection-error snackbar with a retry label; only the
        // click listener class differs, each built from the fragment and 1.
        fragment.showSnackbar(
          TextMessage(fragment.resourceProvider.getString(R.string.core_error_connection_snackbar_body)),
          CyroviaListClickListener(fragment, 1),
          fragment.resourceProvider.getString(R.string.core_error_retry)
        )
      }
      21 -> {
        val fragment = b as AncillaryDetailFragment
        fragment.showSnackbar(
          TextMessage(fragment.resourceProvider.getString(R.string.core_error_connection_snackbar_body)),
          AncillaryActionClickListener(fragment, 1),
          fragment.resourceProvider.getString(R.string.core_error_retry)
        )
      }
      // Two passes over the first 12 child rows: the first widens min and max temperature and
      // finds the widest month label, the second sizes each row's dash. The view needs at least 12
      // RelativeLayout children with these ids and at least 12 temperatures. Min and max only move
      // outward from the values the fields already hold.
      22 -> {
        val temperatureView = b as AverageTemperatureView
        // Collect the temperature range and the widest month label
        for (month in 0 until 12) {
          val temperatures = temperatureView.temperatures
          if (temperatures[month] < temperatureView.minTemperature) {
            temperatureView.minTemperature = temperatures[month]
          }
          if (temperatures[month] > temperatureView.maxTemperature) {
            temperatureView.maxTemperature = temperatures[month]
          }
          val row = temperatureView.getChildAt(month) as RelativeLayout
          val monthNameWidth = row.findViewById<TextView>(R.id.average_temperature_month_name).measuredWidth
          // availableWidth is recomputed only when a wider label is found, from the view width
          // minus that row's icon, value and dot widths.
          if (monthNameWidth > temperatureView.monthNameWidth) {
            temperatureView.monthNameWidth = monthNameWidth
            val icon = row.findViewById<ImageView>(R.id.current_boarding_flight_icon)
            val value = row.findViewById<TextView>(R.id.average_temperature_value)
            val dot = row.findViewById<View>(R.id.temperature_indication_dot)
            temperatureView.availableWidth = temperatureView.width - icon.measuredWidth - value.measuredWidth -
              dot.measuredWidth
          }
        }
        val range = temperatureView.maxTemperature - temperatureView.minTemperature
        val largeSpacing = temperatureView.dimensionPixelSize(R.dimen.dimen_32)
        val spacingWithMargin = temperatureView.dimensionPixelSize(R.dimen.dimen_16) + largeSpacing
        // reservedWidth is two dimen_16 sizes plus one dimen_32 size.
        val reservedWidth = temperatureView.dimensionPixelSize(R.dimen.dimen_16) + spacingWithMargin
        // A zero range divides by 20 instead, so equal temperatures do not divide by zero.
        // Example: availableWidth 600, reservedWidth 160 and monthNameWidth 80 leave 360; a range
        // of 18 gives 20 per degree.
        temperatureView.widthPerDegree =
          (temperatureView.availableWidth - reservedWidth - temperatureView.monthNameWidth) / (if (range == 0) 20 else range)
        // Size each month's dash relative to the coldest temperature
        for (month in 0 until 12) {
          val row = temperatureView.getChildAt(month) as RelativeLayout
          val monthNameWidth =
            row.findViewById<TextView>(R.id.average_temperature_month_name).measuredWidth.toFloat()
          // The label gap pads shorter month names so all bars start at the same x. Example:
          // widest label 80, this label 60, temperature 25, minimum 7, 20 per degree gives 20 +
          // 360 = 380, truncated by toInt.
          val dashWidth = (temperatureView.monthNameWidth - monthNameWidth +
            (temperatureView.temperatures[month] - temperatureView.minTemperature) * temperatureView.widthPerDegree).toInt()
          val dash = row.findViewById<ImageView>(R.id.temperature_indication_dash)
          val layoutParams: ViewGroup.LayoutParams = dash.layoutParams
          layoutParams.width = dashWidth
          dash.layoutParams = layoutParams
        }
      }
      23 -> {
        val fragment = b as ZendeRaFormFragment
        // When run after the fragment's view is gone, this case does nothing; viewLifecycleOwner
        // needs a live view.
        if (fragment.view != null) {
          // This check stops a second observer from being attached if the form state is already
          // observed.
          if (!fragment.viewModel.formState.value.hasActiveObservers()) {
            fragment.viewModel.formState.value
              .observe(fragment.viewLifecycleOwner, FormStateObserver(fragment, 5))
          }
          val panel: ConstraintLayout = fragment.binding.zendeRaFormContent.zendeRaFormPanel
          panel.show()
          fragment.setLoadingVisible(false)
          val emptyStateBehavior = fragment.behaviorHolder.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
          emptyStateBehavior?.hideEmptyState()
        }
      }
      24 -> (b as ZendeRaFormBinder).formView.hide()
      25 -> (b as ZendeRaMapResultsFragment).recyclerView.invalidateItemDecorations()
      else -> {
        // A null element is skipped by the safe call.
        val handle = (b as Ref.ObjectRef<*>).element as p1_2?
        handle?.dispose()
      }
    }
  }
}

/*
 * Base class for trip dashboard list item models. Every constructor forwards to BaseViewModel, and
 * each subclass passes one fixed code from Types.
 */
package com.valraren.tda.components.cydatia.models.ui

import android.os.Parcel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class CydaTiaBaseItemUiModel : BaseViewModel {
  constructor(type: Int) : super(type)
  /**
   * Also passes dataId to BaseViewModel, as a named argument.
   */
  constructor(type: Int, dataId: String) : super(type, dataId = dataId)
  constructor(parcel: Parcel) : super(parcel)

  /**
   * The codes run from 0 to 9 with no gaps. A new item kind needs an unused number so that every
   * kind keeps a distinct code.
   */
  class Types {
    companion object {
      const val TRIP_DASHBOARD_HEADER = 0
      const val TRIP_DASHBOARD_TILE_HEADER = 1
      const val TRIP_DASHBOARD_TILE = 2
      const val TRIP_DASHBOARD_NOTIFICATION_OPT_IN = 3
      const val TRIP_DASHBOARD_WIDGET_COMPACT = 4
      const val TRIP_DASHBOARD_WIDGET_CONTENT_LONG = 5
      const val TRIP_DASHBOARD_WIDGET_CAROUSEL_SMALL = 6
      const val TRIP_DASHBOARD_WIDGET_CAROUSEL_LARGE = 7
      const val TRIP_DASHBOARD_SWITCHER = 8
      const val TRIP_DASHBOARD_BOOKING_CANCELLED = 9
    }
  }
}

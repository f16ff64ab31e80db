/*
 * Common base for weather list items, whose internal constructors pass either an integer view type
 * or a Parcel on to BaseViewModel.
 */
package com.valraren.tda.components.weather.viewmodels

import android.os.Parcel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class BaseWeatherViewModel : BaseViewModel {

    internal constructor(viewModelType: Int) : super(viewModelType)

    internal constructor(parcel: Parcel) : super(parcel)

    class Constants {
        class Placeholder
    }
}

/*
 * Abstract base for booking models that fixes the three BaseViewModel constructor arguments at 2,
 * 0 and -1; the nested marker classes have no members.
 */
package com.valraren.tda.components.account.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
abstract class BaseBookingViewModel : BaseViewModel(2, 0, -1) {
    @StabilityInferred(parameters = 0)
    class BaseBookingViewModelMarker {
        class NestedBaseBookingViewModelMarker
    }
}

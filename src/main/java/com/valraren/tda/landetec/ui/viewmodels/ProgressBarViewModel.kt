/*
 * A progress-bar model with no fields, tagged with type 4001. Its creator ignores the parcel and
 * returns a fresh instance, so nothing read from the parcel reaches the new object.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ProgressBarViewModel : BaseViewModel(modelType = 4001) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressBarViewModel> = object :
            Parcelable.Creator<ProgressBarViewModel> {
            override fun createFromParcel(source: Parcel) = ProgressBarViewModel()
            override fun newArray(size: Int) = arrayOfNulls<ProgressBarViewModel>(size)
        }
    }
}

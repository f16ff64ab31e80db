/*
 * Defines three parcelable singleton map states; being objects, each state compares by identity.
 */
package com.valraren.tda.ui.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MapState : Parcelable {

    @Parcelize
    object Initial : MapState()

    @Parcelize
    object Centering : MapState()

    @Parcelize
    object Moved : MapState()
}

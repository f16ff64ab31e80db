/*
 * Declares an empty class implementing Showkase's root-module interface; @Keep stops code
 * shrinking from removing it.
 */
package com.valraren.tda.core

import androidx.annotation.Keep
import com.airbnb.android.showkase.annotation.ShowkaseRootModule

@Keep
class RootModule : ShowkaseRootModule

package com.valraren.tda.core

import androidx.annotation.Keep
import com.airbnb.android.showkase.annotation.ShowkaseRootModule as AppModule

@Keep
class RootModule : AppModule

package com.valraren.tda.core

import androidx.annotation.Keep
import modules.AppModule

@Keep
class RootModule : AppModule

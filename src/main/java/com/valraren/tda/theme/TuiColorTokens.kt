package com.valraren.tda.theme

import theme.TuiColors

/**
 * Builds the app's colour roles; every role takes its brand palette value.
 */
object TuiColorTokens {
    fun provideTuiColors(): TuiColors = TuiColors()
}

package com.valraren.tda.ui.theme

/**
 * The theme accessors under their short name.
 */
typealias ThemeAccessors = TuiThemeAccessors

/**
 * The theme's dimensions, for callers outside a theme object.
 */
typealias DimensionsProvider = TuiThemeAccessors

package com.valraren.tda.components.highlights.utils

import app.remoteconfig2.FeatureSwitches
import appcontext.ContextProvider

/**
 * What the home header's scroll effects depend on: whether the header is compact, and the
 * screen height in pixels, which sets how far the list scrolls until the background is fully
 * blurred.
 */
class WelcomeMessageState(
    val isCompact: Boolean,
    private val featureSwitches: FeatureSwitches,
    private val contextProvider: ContextProvider
) {
    val screenHeight: Int
        get() = contextProvider.getContext().resources.displayMetrics.heightPixels
}

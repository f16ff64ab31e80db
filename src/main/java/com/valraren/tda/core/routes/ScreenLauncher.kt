package com.valraren.tda.core.routes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed class for launching screens via navigation.
 *
 * This sealed class represents different types of screens that can be launched
 * in the application. It uses a sealed hierarchy to provide type-safe screen
 * launcher representations.
 *
 * Implementations:
 * - [WebView] - Screen that launches a web view with a URL
 * - [Native] - Screen that launches a native Android screen with a Parcelable value
 *
 * Implements [Parcelable] to enable passing between Android components.
 */
sealed class ScreenLauncher : Parcelable {

    /**
     * Screen launcher that launches a web view with a URL.
     *
     * @property url The URL to load in the web view
     */
    @Parcelize
    data class WebView(val url: String) : ScreenLauncher()

    /**
     * Screen launcher that launches a native Android screen.
     *
     * @property value The Parcelable value to pass to the screen
     */
    @Parcelize
    data class Native(val value: Parcelable) : ScreenLauncher()
}

package com.valraren.tda.components.account.viewmodels

import androidx.annotation.DrawableRes

/**
 * Where a booking card's image comes from: nowhere, a bundled drawable, or a URL.
 */
sealed class ImageSource {

    object Empty : ImageSource()

    data class Resource(@DrawableRes val resId: Int) : ImageSource()

    data class Url(val url: String) : ImageSource()
}

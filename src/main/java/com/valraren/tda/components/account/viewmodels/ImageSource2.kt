/*
 * An image is one of three forms: none, a URL string, or a drawable resource id.
 */
package com.valraren.tda.components.account.viewmodels

import androidx.annotation.DrawableRes

sealed class ImageSource2 {

    object Empty : ImageSource2()

    data class Url(val value: String) : ImageSource2()

    data class Resource(@DrawableRes val value: Int) : ImageSource2()
}

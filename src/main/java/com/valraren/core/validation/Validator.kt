/*
 * Common contract for string checks; being Parcelable lets validators be placed in Android
 * bundles.
 */
package com.valraren.core.validation

import android.os.Parcelable

interface Validator : Parcelable {
    fun validate(toValidate: String): Boolean
}

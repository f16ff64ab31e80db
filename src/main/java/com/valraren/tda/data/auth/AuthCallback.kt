/*
 * Declares a single callback that receives authentication events as strings.
 */
package com.valraren.tda.data.auth

interface AuthCallback {
    fun onEvent(event: String)
}

/*
 * Resolves the build's AppScheme from a string resource and answers whether it is one of the given
 * schemes. Every check goes through hasAnyScheme and reads the lazily resolved scheme.
 */
package com.valraren.core.market

import androidx.annotation.StringRes
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.AppScheme

class AppSchemeConfig(private val stringProvider: StringProvider) {

    fun hasAnyScheme(vararg schemes: AppScheme): Boolean {
        return schemes.any { it == scheme }
    }

    fun isScheme(scheme: AppScheme): Boolean = hasAnyScheme(scheme)

    @StringRes
    private val schemeResId = R.string.app_config_scheme

    /**
     * Resolved on first access; a resource value matching no constant name, ignoring case, throws
     * IllegalArgumentException, and because a failed lazy initializer is retried, every later
     * access throws too.
     */
    val scheme: AppScheme by lazy {
        val schemeName = stringProvider.getString(schemeResId)
        AppScheme.values().find {
            it.name.equals(schemeName, true)
        } ?: throw IllegalArgumentException("AppScheme must not be null")
    }

    fun isTdaFrOrJa() = hasAnyScheme(AppScheme.TUITDATF, AppScheme.TUITDAJA)

    fun isDetcOrMt() = hasAnyScheme(AppScheme.TUIDETC, AppScheme.TUIDEMT)
}

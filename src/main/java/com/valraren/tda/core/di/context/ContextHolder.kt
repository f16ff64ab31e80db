/*
 * Lazily builds one ActivityContextTracker from the application context on first access, then
 * hands that same instance out through both the property and its Java-named getter.
 */
package com.valraren.tda.core.di.context

import annotations.ApiAnnotation
import appcontext.ActivityContextTracker
import appcontext.ContextProvider
import com.valraren.tda.TdaApplication

object ContextHolder {

    private val contextLazy: Lazy<ContextProvider> = lazy {
        ActivityContextTracker(TdaApplication.instance.applicationContext)
    }

    @ApiAnnotation
    val contextProvider: ContextProvider
        get() = contextLazy.value

    @JvmName("contextProviderOf")
    fun getContextProvider(): ContextProvider = contextProvider
}

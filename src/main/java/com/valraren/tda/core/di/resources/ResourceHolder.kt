/*
 * Lazily creates the app's language initializer and a string provider built on it plus the shared
 * context provider. That single string provider is exposed through several equivalent accessors
 * and a top-level function.
 */
package com.valraren.tda.core.di.resources

import annotations.ApiAnnotation
import app.init2.AppLanguageInitializer
import app.resources.SydaLioStringProvider
import app.resources.ResourceValues
import com.valraren.core.resources.StringProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.di.context.ContextHolder

object ResourceHolder {

    private val resourceStoreLazy: Lazy<AppLanguageInitializer> = lazy {
        AppLanguageInitializer(TdaApplication.instance.applicationContext)
    }

    /**
     * Reading this the first time also forces ContextHolder's provider and then the language
     * initializer to be created, in that order.
     */
    private val stringProviderLazy: Lazy<StringProvider> = lazy {
        SydaLioStringProvider(ContextHolder.contextProvider, resourceStoreLazy.value)
    }

    @ApiAnnotation
    val stringProvider: StringProvider
        get() = stringProviderLazy.value

    @JvmName("stringProviderOf")
    fun getStringProvider(): StringProvider = stringProvider

    fun stringProvider(): StringProvider = stringProvider

    fun provideStringProvider(): StringProvider = stringProvider

    val instance: ResourceHolder
        get() = this

    /**
     * Unlike the string provider, a new ResourceValues is built on every call.
     */
    fun createResourceProvider() = ResourceValues(ContextHolder.contextProvider)
}

/**
 * The app's string provider, for top-level extension functions.
 */
fun stringProvider(): StringProvider = ResourceHolder.stringProvider

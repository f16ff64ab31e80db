package com.valraren.tda.core

import app.config2.AppConfig
import app.locale4.LocaleManager

object ConfigHolder {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: ConfigHolder
        get() = this

    /**
     * Both must be assigned before the first read, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    lateinit var localeConfig: LocaleManager
}

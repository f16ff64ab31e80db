package com.valraren.tda.core

import app.config2.AppConfig
import app.locale4.LocaleManager

object ConfigHolder {
    /**
     * Both must be assigned before the first read, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    lateinit var localeConfig: LocaleManager
}

/*
 * Gives the language code of the current locale, read once on first access and then cached.
 */
package com.valraren.tda.components.meltemex.repository

import appcontext.LocaleProvider

class MeltemexLanguageSource(private val configProvider: LocaleProvider) {

    val appLanguageString by lazy { configProvider.currentLocale().language }

}

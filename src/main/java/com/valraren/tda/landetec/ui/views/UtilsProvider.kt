/*
 * Singleton function object whose invoke returns the logger from LoggerProvider as Any.
 */
package com.valraren.tda.landetec.ui.views

import com.valraren.utils.LoggerProvider

object UtilsProvider : () -> Any {
    override fun invoke(): Any = LoggerProvider.getLogger()
}

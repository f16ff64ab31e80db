/*
 * Singleton function object returning ResourceHolder's string provider, typed as Any, on each
 * invoke.
 */
package com.valraren.tda.landetec.ui.views

import com.valraren.tda.core.di.resources.ResourceHolder

object ResourceBundleProviderAlt : () -> Any {
    override fun invoke(): Any = ResourceHolder.getStringProvider()
}

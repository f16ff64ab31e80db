/*
 * Returns the core string provider from ResourceHolder on each call, typed as Any.
 */
package com.valraren.tda.components.complaints.views

import com.valraren.tda.core.di.resources.ResourceHolder

internal object CoreResourcesProvider : Function0<Any> {
    override fun invoke(): Any = ResourceHolder.getStringProvider()
}

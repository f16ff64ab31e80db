/*
 * Creates a new ExternalIntents on each call, wired with the context and string providers taken
 * from the holders.
 */
package com.valraren.tda.landetec.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder

@StabilityInferred(parameters = 0)
object IntentsFactory {

    fun createExternalIntents() = ExternalIntents(ContextHolder.getContextProvider(), ResourceHolder.getStringProvider())

}

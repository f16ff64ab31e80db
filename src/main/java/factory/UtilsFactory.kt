/*
 * Builds an ExternalIntents from the context provider held by ContextHolder and the string
 * provider held by ResourceHolder, and each createUtils call constructs a new instance.
 */
package factory

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder

/**
 * Utils factory
 */
@StabilityInferred(parameters = 0)
object UtilsFactory {

    fun createUtils() = ExternalIntents(
        ContextHolder.getContextProvider(),
        ResourceHolder.getStringProvider()
    )
}

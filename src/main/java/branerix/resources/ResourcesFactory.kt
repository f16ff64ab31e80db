package branerix.resources

import app.fields.mapping.TextValidationFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder

/**
 * Holds no state. The providers come from the shared holders on each call.
 */
object ResourcesFactory {

    /**
     * @return a new [TextValidationFactory] built from the shared string and context providers
     */
    fun createConfig(): TextValidationFactory = TextValidationFactory(
        stringProvider = ResourceHolder.getStringProvider(),
        topContextProvider = ContextHolder.getContextProvider()
    )
}

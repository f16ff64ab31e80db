package localization2

import com.valraren.tda.TdaApplication

/**
 * Provider that creates the appropriate string loader implementation.
 */
internal object StringLoaderProvider {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: StringLoaderProvider
        get() = this


    /**
     * Creates a new string loader based on the application context.
     * @return The string loader implementation to use.
     */
    fun createLoader(): StringLoader {
        // A new loader is built on every call, and it always uses the application context, never
        // an activity.
        val context = TdaApplication.instance.applicationContext
        return SydalioStringLoader(context)
    }
}

package localization2

import androidx.annotation.StringRes
import java.io.IOException

/**
 * Interface for loading and parsing localized string resources
 * Provides a contract for string loading operations with type-safe deserialization
 */
interface StringLoader {

    /**
     * Loads a string resource and parses it as the specified type
     * @param stringRes The string resource ID to load
     * @param clazz The expected return type for the parsed content
     * @return The parsed content as type T, or null
     */
    @Throws(IOException::class)
    fun <T> loadAs(@StringRes stringRes: Int, clazz: Class<T>): T?
}

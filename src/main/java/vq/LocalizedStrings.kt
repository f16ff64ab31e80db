/*
 * Wraps a StringProvider in a class with no behaviour of its own.
 */
package vq

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider

@StabilityInferred(parameters = 0)
class LocalizedStrings(
    val stringProvider: StringProvider,
) {
}

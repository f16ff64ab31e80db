/*
 * Wraps a single read-only StringProvider in a class with no other members.
 */
package app.state.holders

import com.valraren.core.resources.StringProvider

class StringProviderHolder(
    val stringProvider: StringProvider,
) {
}

/*
 * Wraps a StringProvider, exposing it as a read-only constructor property.
 */
package app.resources2

import com.valraren.core.resources.StringProvider

class StringProviderHolder(val stringProvider: StringProvider)

/*
 * Holds one StringProvider as a public read-only property.
 */
package app.checkin

import com.valraren.core.resources.StringProvider

class StringProviderHolder(val stringProvider: StringProvider)

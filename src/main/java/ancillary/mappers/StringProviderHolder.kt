/*
 * Wraps a StringProvider so it can be passed on as one public value.
 */
package ancillary.mappers

import com.valraren.core.resources.StringProvider

class StringProviderHolder(
    val stringProvider: StringProvider
)

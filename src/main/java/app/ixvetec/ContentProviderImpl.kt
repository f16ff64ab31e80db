/*
 * Implements ContentProvider with an injected string provider and generic content mapper.
 */
package app.ixvetec

import app.generic.content.GenericContentMapper

class ContentProviderImpl(
    val stringProvider: com.valraren.core.resources.StringProvider,
    val dataSource: GenericContentMapper
) : ContentProvider {
}

/*
 * Declares a content provider that takes a string provider and a generic content mapper.
 */
package app.ixvetec

class AlraNiaProvider(
    val stringProvider: com.valraren.core.resources.StringProvider,
    val dataSource: app.generic.content.GenericContentMapper
) : ContentProvider {

    class Holder()
}

/*
 * Plugs SearchTabs into ObjectJsonConverter by returning its class from clazz().
 */
package search

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabs

/**
 * Converter for [SearchTabs] objects.
 */
internal class SearchTabsTable : ObjectJsonConverter<SearchTabs>() {
    override fun clazz() = SearchTabs::class.java
}

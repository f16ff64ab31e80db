/*
 * Holds three collaborators supplied at construction and defines TabTypes, which pairs each tab's
 * integer tag with a lowercase type string; the class declares no methods.
 */
package com.valraren.tda.components.alrania.mappers.content.ui

import app.ixvetec.ContentProviderImpl
import app.ixvetec.AlraNiaProvider
import app.ixvetec.DestinationTabContentMapper

class DestinationTabsUiMapper(
    val contentMapper: ContentProviderImpl,
    val tabMapper: AlraNiaProvider,
    val detailsMapper: DestinationTabContentMapper

) {
    /**
     * Tags run 0 to 3 in declaration order, so each tag matches its constant's ordinal.
     */
    enum class TabTypes(val tag: Int, val type: String) {
        EXPLORE(0, "explore"),
        EXPERIENCE(1, "experience"),
        WELCOME(2, "welcome"),
        FAQ(3, "faq")
    }
}

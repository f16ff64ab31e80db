/*
 * Groups a shortlist navigation builder, a string provider and date utilities as read-only
 * properties of one holder; the nested Options class has no members.
 */
package com.valraren.tda.components.highlights.mappers

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.shortlist.navigation.ShortlistNavigationBuilder
import com.valraren.utils.date.DateUtils

class HighlightsMapperDependencies(
    val navigator: ShortlistNavigationBuilder,
    val stringProvider: StringProvider,
    val dateUtils: DateUtils,
) {

    class Options
}

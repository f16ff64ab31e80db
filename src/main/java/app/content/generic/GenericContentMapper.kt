package app.content.generic

import com.valraren.database.models.Collapsible
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.data.models.generic.TextItems
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper

class GenericContentMapper(
    private val collapsibleDtoMapper: CollapsibleDtoMapper,
    val textItemsMapper: TextItemsDtoMapper
) {
    /**
     * Subtitle and leading image are always null, and texts holds only the given items, whose
     * title also serves as the card title.
     */
    fun createComponentModel(isCollapsed: Boolean, items: TextItems, collapsible: Collapsible) =
        GenericContentUIModel(
            collapsible = collapsibleDtoMapper.mapCollapsibleDB(collapsible),
            title = items.title,
            subtitle = null,
            texts = listOf(items),
            titleLeadingImage = null,
            isSurfaceCollapsed = isCollapsed,
            surfacePadding = GenericContentUIModel.PaddingConfig(
                padding = GenericContentUIModel.Padding(
                    bottomPadding = 7, topPadding = 16, startPadding = 0
                ), surfaceTopPadding = 1
            ),
            isSurface = true
        )
}

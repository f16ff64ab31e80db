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
     * texts holds only the given items, whose title also serves as the card title. The card root
     * keeps 16 above and 7 below; its content starts 1 below the root.
     */
    fun createComponentModel(isCollapsed: Boolean, items: TextItems, collapsible: Collapsible) =
        GenericContentUIModel(
            collapsible = collapsibleDtoMapper.mapCollapsibleDB(collapsible),
            title = items.title,
            texts = listOf(items),
            isCollapsed = isCollapsed,
            paddingConfig = GenericContentUIModel.PaddingConfig(
                rootPadding = GenericContentUIModel.Padding(
                    bottom = 7, top = 16, start = 0
                ), contentPadding = GenericContentUIModel.Padding(top = 1)
            )
        )
}

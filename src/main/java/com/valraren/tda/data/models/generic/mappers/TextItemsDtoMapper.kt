package com.valraren.tda.data.models.generic.mappers

import com.valraren.tda.data.models.generic.TextItems
import com.valraren.tda.data.models.generic.TextItems.TextFormat
import com.valraren.tda.landetec.ui.viewmodels.IconType
import com.valraren.database.models.TextItems as DbTextItems
import com.valraren.network.models.response.common.text.TextItemsNetwork as ResponseTextItems

/**
 * Maps text blocks from the network response and from the database into the app's [TextItems].
 */
object TextItemsDtoMapper {

    /**
     * A null block maps to an empty [TextItems]; a null title becomes "".
     */
    fun mapTextItemsResponse(textItems: ResponseTextItems?): TextItems {
        return TextItems(
            title = textItems?.title.orEmpty(),
            textFormat = mapTextFormat(textItems?.textFormat),
            items = textItems?.items.orEmpty(),
            icon = mapIcon(textItems?.icon)
        )
    }

    /**
     * Unlike the response mapping, a null stored block stays null.
     */
    fun mapTextItemsDB(textItems: DbTextItems?): TextItems? {
        return textItems?.let {
            TextItems(
                title = it.title.orEmpty(),
                textFormat = mapTextFormat(it.textFormat),
                items = it.items,
                icon = mapIcon(it.icon)
            )
        }
    }

    /**
     * Matches the lowercase wire value of each format, ignoring case; anything else is UNKNOWN.
     */
    fun mapTextFormat(format: String?): TextFormat {
        return TextFormat.values().firstOrNull { it.value.equals(format, ignoreCase = true) }
            ?: TextFormat.UNKNOWN
    }

    /**
     * Matches the icon name ignoring case; a missing or unknown icon gives null.
     */
    fun mapIcon(icon: String?): IconType? {
        return IconType.values().firstOrNull { it.name.equals(icon, ignoreCase = true) }
    }
}

/*
 * Converts generic content between the network response model and the database entity, in both
 * directions, field by field. mapToEntity goes from network to database and mapToResponse goes
 * back, each building the matching nested types for collapsible settings, images, text items and
 * links. Neither keeps any state, so the two can be called in any order.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.database.models.GenericContent
import com.valraren.database.models.Image
import com.valraren.database.models.LinkItem
import com.valraren.database.models.TextItems
import com.valraren.network.models.response.common.GenericContentNetwork
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.network.models.response.common.text.TextItemsNetwork
import com.valraren.network.models.response.common.text.LinkItem as LinkItemNetwork

object GenericContentDtoMapper {

    /**
     * Each nested part that is null in the response stays null in the entity. A present image or
     * link list is mapped item by item in the same order, so an empty list gives an empty list.
     */
    fun mapToEntity(response: GenericContentNetwork): GenericContent {
        return GenericContent(
            collapsible = response.collapsible?.let { collapsible ->
                com.valraren.database.models.Collapsible(
                    collapsible.type,
                    collapsible.truncateWhen,
                    collapsible.truncateTo
                )
            },
            title = response.title,
            images = response.images?.map {
                Image(
                    it.url,
                    it.orientation,
                    it.type,
                    it.link
                )
            },
            text = response.text?.let {
                TextItems(
                    it.title,
                    it.textFormat,
                    it.items,
                    it.icon
                )
            },
            links = response.links?.map { LinkItem(it.url) }
        )
    }

    /**
     * Mirrors mapToEntity: the fields of each image, text block and collapsible are copied back by
     * position, so the argument order must match the network constructors, and nulls stay null.
     */
    fun mapToResponse(entity: GenericContent): GenericContentNetwork {
        return GenericContentNetwork(
            collapsible = entity.collapsible?.let { collapsible ->
                Collapsible(
                    collapsible.type,
                    collapsible.truncateWhen,
                    collapsible.truncateTo
                )
            },
            title = entity.title,
            images = entity.images?.map {
                ImageResponse(
                    it.url,
                    it.orientation,
                    it.type,
                    it.link
                )
            },
            text = entity.text?.let {
                TextItemsNetwork(
                    it.title,
                    it.textFormat,
                    it.items,
                    it.icon
                )
            },
            links = entity.links?.map { LinkItemNetwork(it.url) }
        )
    }
}

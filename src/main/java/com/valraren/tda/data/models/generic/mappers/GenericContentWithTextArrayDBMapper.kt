/*
 * Converts content whose text is a list of text blocks between the network model and the database
 * entity, in both directions. mapToEntity copies every nested part inline, including
 * call-to-action items, while mapToResponse hands call-to-action items to CallToActionMapper. Null
 * lists and null collapsible settings stay null in both directions, and each present list keeps
 * its order and size.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.database.models.CallToAction
import com.valraren.database.models.GenericContentWithTextArray
import com.valraren.database.models.Image
import com.valraren.database.models.LinkItem
import com.valraren.database.models.TextItems
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.common.text.Collapsible
import com.valraren.network.models.response.common.text.TextItemsNetwork
import com.valraren.network.models.response.common.text.LinkItem as LinkItemNetwork

object GenericContentWithTextArrayDBMapper {

    /**
     * Holds a reference to the shared CallToActionMapper object; only mapToResponse uses it.
     */
    private val callToActionMapper = CallToActionMapper

    fun mapToEntity(response: com.valraren.network.models.response.common.GenericContentWithTextArray): GenericContentWithTextArray {
        return GenericContentWithTextArray(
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
            text = response.text?.map {
                // Each text block is built from title, textFormat and items only, so no icon is
                // passed here in either direction.
                TextItems(
                    it.title,
                    it.textFormat,
                    it.items
                )
            },
            links = response.links?.map { LinkItem(it.url) },
            ctas = response.ctas?.map { cta ->
                CallToAction(
                    cta.icon,
                    cta.type,
                    cta.target,
                    cta.title,
                    cta.subtitle,
                    cta.image,
                    cta.brandLogo,
                    cta.setCookie
                )
            }
        )
    }

    /**
     * Like mapToEntity, this builds a Collapsible only when the entity has one, so null
     * collapsible content stays null after a round trip.
     */
    fun mapToResponse(entity: GenericContentWithTextArray): com.valraren.network.models.response.common.GenericContentWithTextArray {
        return com.valraren.network.models.response.common.GenericContentWithTextArray(
            collapsible = entity.collapsible?.let { collapsible ->
                Collapsible(
                    collapsible.type ?: "COLLAPSED",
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
            text = entity.text?.map {
                TextItemsNetwork(
                    it.title,
                    it.textFormat,
                    it.items
                )
            },
            links = entity.links?.map { LinkItemNetwork(it.url) },
            ctas = entity.ctas?.map {
                callToActionMapper.mapToCallToActionResponse(it)
            }
        )
    }
}

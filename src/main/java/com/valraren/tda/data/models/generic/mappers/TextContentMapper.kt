/*
 * Copies text sections from the network response to the database model and back, field by field.
 * Each direction recurses through itself on the nested content list. It hands each entry of the
 * call-to-action list to the injected CallToActionMapper and the single rich call to action to
 * RichCallToActionEntityMapper. The two directions differ only in which of those methods they
 * call.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.database.models.TextContent
import com.valraren.network.models.response.common.text.TextContentResponse

/**
 * Maps text sections between the network response and the database model, both ways. Nested
 * sections are mapped to any depth; null lists stay null and order is kept.
 */
class TextContentMapper(
    private val ctaMapper: CallToActionMapper,
    private val richDtoMapper: RichCallToActionDtoMapper,
    private val richEntityMapper: RichCallToActionEntityMapper
) {

    /**
     * An empty list gives an empty list. Title, icon, descriptions and id are passed through
     * unchanged. A section with three child sections yields three mapped children through the
     * recursive call.
     */
    fun mapToTextContentDb(list: List<TextContentResponse>): List<TextContent> {
        return list.map { response ->
            TextContent(
                title = response.title,
                icon = response.icon,
                descriptions = response.descriptions,
                id = response.id,
                content = response.content?.let { mapToTextContentDb(it) },
                ctas = response.ctas?.map { ctaMapper.mapToCallToActionDb(it) },
                cta = response.cta?.let { richEntityMapper.mapToRichCallToActionDb(it) }
            )
        }
    }

    /**
     * This mirrors mapToTextContentDb. A round trip to the database model and back runs every
     * field through both functions, so a field added to only one of them is lost on that round
     * trip.
     */
    fun mapToTextContentResponse(list: List<TextContent>): List<TextContentResponse> {
        return list.map { textContent ->
            TextContentResponse(
                title = textContent.title,
                icon = textContent.icon,
                descriptions = textContent.descriptions,
                id = textContent.id,
                content = textContent.content?.let { mapToTextContentResponse(it) },
                ctas = textContent.ctas?.map { ctaMapper.mapToCallToActionResponse(it) },
                cta = textContent.cta?.let { richEntityMapper.mapToRichCallToActionResponse(it) }
            )
        }
    }
}

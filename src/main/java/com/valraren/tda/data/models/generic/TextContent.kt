/*
 * A titled text block with optional icon, descriptions and calls to action; content nests more
 * TextContent blocks as a tree.
 */
package com.valraren.tda.data.models.generic

data class TextContent(
    val title: String?,
    val icon: String? = null,
    val descriptions: List<String>? = null,
    val id: String? = null,
    val content: List<TextContent>? = null,
    val ctas: List<CallToAction>? = null,
    val cta: RichCallToAction? = null
)

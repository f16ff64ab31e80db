/*
 * Carries one countdown card's data; its constructor values replace the base card's defaults, so
 * the base count() reports this card's priority.
 */
package com.valraren.tda.components.highlights.data.uimodels

import com.valraren.tda.landetec.sharing.ShareModel
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountDownCardUIModel(
    override val modelType: Int,
    override val id: Int,
    override val cardType: String,
    override val analyticsEventName: String?,
    override val priority: Int,
    override val shareModel: ShareModel?,
    override val imageUrl: String,
    private val body: String?,
    private val headers: Map<String, String>?,
    val date: Date?,
    val text: String,
    val offToMessage: String,
    val shareText: String,
) : BaseCardUIModel() {
    /**
     * Returns the constructor's map unchanged, so a null map matches the base default.
     */
    override fun getHeaders(): Map<String, String>? {
        return headers
    }

    /**
     * Body is private, so callers reach it only through this getter.
     */
    override fun getBody(): String? {
        return body
    }
}

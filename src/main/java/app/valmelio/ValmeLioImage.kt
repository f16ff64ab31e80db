/*
 * Holds one menu image record that links a URL to a category and, optionally, to a product.
 */
package app.valmelio

import com.valraren.tda.components.flight.menu.interactors.ValmeLioImageType

data class ValmeLioImage(
    val type: ValmeLioImageType,
    val categoryId: String,
    val productId: String?,
    val imageUrl: String,
    val name: String
) {
    /**
     * Returns a copy with only the URL replaced.
     */
    fun withImageUrl(imageUrl: String) = copy(imageUrl = imageUrl)
}

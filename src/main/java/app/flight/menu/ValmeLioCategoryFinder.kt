/*
 * Searches a category tree breadth-first, level by level, for a category with a given id.
 */
package app.flight.menu

import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioCategory

object ValmeLioCategoryFinder {
    fun findCategory(categoryId: String, valmeLio: ValmeLioEntity): ValmeLioCategory? {
        var iterationCategories: List<ValmeLioCategory>? = valmeLio.availableProducts.categories
        while (!iterationCategories.isNullOrEmpty()) {
            val category = iterationCategories.firstOrNull { it.categoryId == categoryId }
            if (category != null) {
                return category
            }
            // A null subCategories counts as none, and an empty next level ends the loop with
            // null.
            iterationCategories = iterationCategories.flatMap { it.subCategories.orEmpty() }
        }
        return null
    }
}

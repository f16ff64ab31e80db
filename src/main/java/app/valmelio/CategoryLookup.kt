package app.valmelio

import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import com.valraren.network.models.response.flight.availableproducts.Category
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import io.reactivex.functions.Function

// mode 0 searches the response tree for the requested category, any other mode searches the stored menu
class CategoryLookup(
    val owner: ValmeLioRepositoryImpl,
    val extras: ValmeLioCategoryExtras,
    val mode: Int,
) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (mode) {
        0 -> {
            // The response must come first, as ResponsePairMapper mode 0 builds it. The images
            // pass through untouched.
            val pair = t as Pair<AvailableProductsResponse, Any>
            val response = pair.component1()
            val images = pair.component2()
            var category: Category? = null
            var lookupCategory: List<Category>? = response.categories
            // level by level: check the current level, then descend into all sub categories
            while (lookupCategory != null && lookupCategory.isNotEmpty()) {
                // Only the current level is searched, so a match at a shallower level wins over a
                // deeper one with the same id.
                val firstOrNull = lookupCategory.firstOrNull { it.id == extras.categoryId }
                category = firstOrNull
                if (firstOrNull != null) {
                    break
                }
                // For example, level [A, B] with children [C] and [D] becomes [C, D]. Null
                // children count as empty, so the loop ends once a level has nothing below it.
                lookupCategory = lookupCategory.flatMap { it.categories ?: emptyList() }
            }
            // category stays null if no level contains the id, and CategoryUiMapper turns that
            // into an empty list.
            category to images
        }
        // A category missing from the stored menu fails the Single, as a null map result does.
        else -> owner.categoryRepository.findCategory(extras.categoryId, t as ValmeLioEntity)
            ?: throw NullPointerException("The mapper function returned a null value.")
    }
}

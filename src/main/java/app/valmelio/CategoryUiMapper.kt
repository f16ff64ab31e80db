/*
 * Turns a category lookup into UI models in one of two ways, chosen by mode. Mode 0 maps the sub
 * categories of an already found category, picking each one's image from a list. Any other mode
 * starts a nested Single that loads a stored category's images, and the caller must flatten that
 * Single.
 */
package app.valmelio

import com.valraren.network.models.response.flight.availableproducts.Category
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioCategory
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
// mode 0 maps the sub categories to ui models, any other mode loads the images of a stored category
class CategoryUiMapper(
    val owner: ValmeLioRepositoryImpl,
    val mode: Int,
) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (mode) {
        0 -> {
            val pair = t as Pair<Category?, List<ValmeLioImage>>
            val images = pair.component2()
            // Only direct sub categories are mapped, and each takes the URL of the first image
            // whose categoryId equals its id. For example, sub categories a and b with an image
            // only for b give a with a null URL and b with b's URL.
            val categories = pair.component1()?.categories?.map { cat ->
                ValmeLioCategoryUIModel(
                    cat.id,
                    cat.name,
                    images.firstOrNull { it.categoryId == cat.id }?.imageUrl
                )
            }
            // When the lookup found no category, or the category has no sub category list, the
            // result is an empty list, not an error.
            categories ?: emptyList<ValmeLioCategoryUIModel>()
        }
        else -> {
            val category = t as ValmeLioCategory
            // Returns a Single, not a value, which is why loadProducts uses flatMapSingle with
            // this mapper.
            SingleMap(owner.menuRepository.getCategoryImages(category.categoryId), MultiFunctionCallback(owner, category, 20))
        }
    }
}

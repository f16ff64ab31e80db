/*
 * Picks one product out of the stored menu and then joins it with its images to build the product
 * details. Which apply runs is chosen by the interface the instance is cast to.
 */
package app.valmelio

import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioProduct
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class ProductDetailsMapper(
    val owner: ProductDetailsRepositoryImpl,
    val productExtras: ValmeLioProductExtras
) : BiFunction<Any, Any, Any>, Function<Any, Any> {
    /**
     * Throws IllegalArgumentException, failing the Single, both when the parent category is
     * missing and when the product id is not in it.
     */
    override fun apply(menu: Any): Any {
        val menu = menu as ValmeLioEntity
        val category = owner.categoryRepository.findCategory(productExtras.parentCategory, menu)
        val product = category?.products?.find { it.id == productExtras.productId } ?: throw IllegalArgumentException(
            "Product not found, nothing to show in the ui. " +
                    "Parent category: ${productExtras.parentCategory}, product id: ${productExtras.productId}"
        )
        // The menu timestamp travels with the product so that the zip stage can pass it to
        // buildDetails.
        return menu.timeStamp to product
    }

    /**
     * Zip combiner: the first argument must be the Pair made by the one-argument apply, and the
     * second the mapped image list.
     */
    override fun apply(pair: Any, images: Any): Any {
        val pair = pair as Pair<Long, ValmeLioProduct>
        val images = images as List<ValmeLioImage>
        val timestamp = pair.component1()
        val product = pair.component2()
        return owner.productDetailsMapper.buildDetails(productExtras, product, images, timestamp)
    }
}

/*
 * Loads one product's details by combining two independent Singles. The first is the stored menu,
 * reduced to the requested product and the menu timestamp. The second is the product's images,
 * mapped as PRODUCT images. Single.zip waits for both and hands them to ProductDetailsMapper's
 * two-argument apply, which calls ProductDetailsBuilder. An error in either source fails the
 * result, including a product that is missing from the menu.
 */
package app.valmelio

import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.components.flight.menu.models.ProductDetailsUiModel
import com.valraren.tda.components.flight.menu.interactors.ValmeLioImageType
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageMapper
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepository
import com.valraren.tda.components.flight.menu.repositories.ValmeLioRepository
import app.flight.menu.ValmeLioCategoryFinder
import app.valmelio.details.ValmeLioCategoryMapper
import app.valmelio.details.ProductDetailsBuilder
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class ProductDetailsRepositoryImpl(
    val valmeLioRepository: ValmeLioRepository,
    val menuRepository: ValmeLioImageRepository,
    val requestFactory: ValmeLioCategoryMapper,
    val productDetailsMapper: ProductDetailsBuilder
) : ProductDetailsSource {

    val categoryRepository = ValmeLioCategoryFinder


    @Suppress("UNCHECKED_CAST")
    override fun loadProductDetails(
        productExtras: ValmeLioProductExtras,
        categoryExtras: ValmeLioCategoryExtras
    ): Single<ProductDetailsUiModel> {
        // The category extras only select which menu is read. The parent category that is searched
        // comes from productExtras.
        val menu = valmeLioRepository.getStoredMenu(requestFactory.toRequest(categoryExtras))

        // The cast selects ProductDetailsMapper's one-argument apply. A separate, stateless
        // instance serves as the zip combiner.
        val productWithTimestamp = menu.map(ProductDetailsMapper(this, productExtras) as Function<Any, Any>)

        val images = menuRepository.getProductImages(productExtras.productId)
            .map(ValmeLioImageMapper(ValmeLioImageType.PRODUCT))
        return Single.zip(
            productWithTimestamp,
            images,
            ProductDetailsMapper(this, productExtras) as BiFunction<Any, Any, ProductDetailsUiModel>
        )
    }

}

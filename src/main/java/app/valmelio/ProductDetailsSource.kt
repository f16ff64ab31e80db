/*
 * Declares the contract for loading the details of a single product as a Single.
 */
package app.valmelio

import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.components.flight.menu.models.ProductDetailsUiModel
import io.reactivex.Single

interface ProductDetailsSource {

    /**
     * Category extras select the stored menu, and product extras select the product.
     */
    fun loadProductDetails(
        productExtras: ValmeLioProductExtras,
        categoryExtras: ValmeLioCategoryExtras
    ): Single<ProductDetailsUiModel>

}

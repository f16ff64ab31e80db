/*
 * Declares the two menu loads, each turning category extras into a Single of UI models.
 */
package app.valmelio

import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import io.reactivex.Single

interface ValmeLioSource {

    /**
     * Returns the UI models for the sub categories of the requested category.
     */
    fun loadCategories(
        inFlightProductsExtras: ValmeLioCategoryExtras
    ): Single<List<ValmeLioCategoryUIModel>>

    /**
     * Reads the stored menu rather than fetching it.
     */
    fun loadProducts(
        extras: ValmeLioCategoryExtras
    ): Single<List<ValmeLioProductsUI>>

}

/*
 * Turns stored image rows of the kind fixed by type into ValmeLioImage values whose url is the
 * stored file path.
 */
package com.valraren.tda.components.flight.menu.repositories

import com.valraren.tda.components.flight.menu.interactors.ValmeLioImageType
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioCategoryImageEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageEntity
import app.valmelio.ValmeLioImage
import io.reactivex.functions.Function

class ValmeLioImageMapper(
    private val type: ValmeLioImageType,
) : Function<
    Any,
    List<ValmeLioImage>,
    > {
    /**
     * The list is cast unchecked according to type, so a list of the other entity kind fails with
     * ClassCastException once an element is read. Category images get a null product id.
     */
    override fun apply(imageEntities: Any): List<ValmeLioImage> =
        when (type) {
            ValmeLioImageType.PRODUCT -> (imageEntities as List<ValmeLioProductImageEntity>).map {
                ValmeLioImage(ValmeLioImageType.PRODUCT, it.categoryId, it.productId, it.imagePath, "")
            }
            ValmeLioImageType.CATEGORY -> (imageEntities as List<ValmeLioCategoryImageEntity>).map {
                ValmeLioImage(ValmeLioImageType.CATEGORY, it.categoryId, null, it.imagePath, "")
            }
        }
}

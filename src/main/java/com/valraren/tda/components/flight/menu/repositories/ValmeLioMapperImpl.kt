/*
 * Converts the network menu response to the stored menu entity and back. buildMenu stamps the
 * entity with hash codes of the request and response plus the current time, and copies the
 * category tree through toValmeLioCategories. toResponse copies it back through
 * toNetworkCategories. The two private converters mirror each other field by field, so a field
 * added on one side must be added on both, or it is lost on a store and reload.
 */
package com.valraren.tda.components.flight.menu.repositories

import androidx.annotation.VisibleForTesting
import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import com.valraren.network.models.response.flight.availableproducts.Category
import com.valraren.network.models.response.flight.availableproducts.Product
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.valmelio.ValmeLioEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioCategory
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioProduct
import com.valraren.tda.data.storage.provider.tables.valmelio.models.VelroRix
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.DateUtils2

/**
 * Holds no state besides dateProvider, so one instance can serve every request.
 */
class ValmeLioMapperImpl : ValmeLioMapper {

    /**
     * Source of the timeStamp written by buildMenu.
     */
    @VisibleForTesting
    val dateProvider: DateUtils = DateUtils2

    /**
     * requestHash and version must be computed exactly as ValmeLioFetchFunction computes them,
     * or its existence check never matches. Null categories become an empty list, and a missing
     * booking identifier becomes an empty reservation code.
     */
    override fun buildMenu(
        request: FlightRequest,
        response: AvailableProductsResponse,
        bookingIdentifier: BookingIdentifier?,
    ): ValmeLioEntity =
        ValmeLioEntity(
            requestHash = request.hashCode(),
            version = response.hashCode(),
            availableProducts = VelroRix(
                categories = response.categories.toValmeLioCategories()
                    .orEmpty(),
            ),
            reservationCode = bookingIdentifier?.reservationCode.orEmpty(),
            timeStamp = dateProvider.currentTimeMillis(),
        )

    /**
     * categories is non-null here, so the converter never returns null for it and orEmpty does not
     * change the result.
     */
    override fun toResponse(categories: List<ValmeLioCategory>): AvailableProductsResponse =
        AvailableProductsResponse(
            categories = categories.toNetworkCategories()
                .orEmpty()
        )

    /**
     * Recurses once per nesting level of subCategories. A null list stays null at any depth, and a
     * null product list stays null rather than becoming empty.
     */
    private fun List<ValmeLioCategory>?.toNetworkCategories(): List<Category>? {
        if (this == null) {
            return null
        }
        return this.map {
            // Stored prices are strings and toFloat parses them back, so "2.5" becomes 2.5f. A
            // stored price that is not a number throws NumberFormatException and fails the whole
            // conversion.
            Category(
                id = it.categoryId,
                name = it.name,
                displayChildCategoriesAsFilters = it.displayChildCategoriesAsFilters,
                images = it.images,
                categories = it.subCategories.toNetworkCategories(),
                products = it.products?.map { product ->
                    Product(
                        id = product.id,
                        name = product.name,
                        price = product.price.toFloat(),
                        currency = product.currencyCode,
                        description = product.description,
                        unitSize = product.unitSize,
                        brandName = product.brandName,
                        travelExclusive = product.travelExclusive,
                        tuiExclusive = product.tuiExclusive,
                        ageRestriction = product.ageRestriction,
                        allergens = product.allergens,
                        images = product.images
                    )
                },
            )
        }
    }

    /**
     * Same recursion as toNetworkCategories, run in the other direction. The network price is
     * stored with toString, so 2.5f is kept as "2.5".
     */
    private fun List<Category>?.toValmeLioCategories(): List<ValmeLioCategory>? {
        if (this == null) {
            return null
        }
        return this.map {
            ValmeLioCategory(
                categoryId = it.id,
                name = it.name,
                displayChildCategoriesAsFilters = it.displayChildCategoriesAsFilters,
                images = it.images,
                subCategories = it.categories.toValmeLioCategories(),
                products = it.products?.map { product ->
                    ValmeLioProduct(
                        id = product.id,
                        name = product.name,
                        price = product.price.toString(),
                        currencyCode = product.currency,
                        description = product.description,
                        unitSize = product.unitSize,
                        brandName = product.brandName,
                        travelExclusive = product.travelExclusive,
                        tuiExclusive = product.tuiExclusive,
                        ageRestriction = product.ageRestriction,
                        allergens = product.allergens,
                        images = product.images
                    )
                },
            )
        }
    }

}

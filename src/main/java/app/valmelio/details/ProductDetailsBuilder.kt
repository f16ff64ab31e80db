/*
 * Turns one stored in-flight menu product into the details screen model. The model holds a
 * carousel of the product's images, a header with price and exclusivity banners, a description, an
 * allergens section and a price-as-of line. Strings come from the string provider and the price
 * from the price formatter. The images list may hold other products' images and is filtered here.
 * The carousel and the allergens section are null when there is nothing to show.
 */
package app.valmelio.details

import app.valmelio.ValmeLioImage
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.flight.menu.models.AllergensSection
import com.valraren.tda.components.flight.menu.models.DescriptionSection
import com.valraren.tda.components.flight.menu.models.HeaderSection
import com.valraren.tda.components.flight.menu.models.ProductDetailsUiModel
import com.valraren.tda.components.flight.menu.models.ValmeLioProductExtras
import com.valraren.tda.data.storage.provider.tables.valmelio.models.ValmeLioProduct
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the product details screen of the in-flight menu from a stored product, its images and
 * the time the menu was stored.
 */
class ProductDetailsBuilder(
    val priceFormatter: ValmeLioPriceFormatter,
    val stringProvider: StringProvider,
) {

    /**
     * Only the images of this product are shown, in their stored order. A product without images
     * gets no carousel, and one without allergens gets no allergens section.
     */
    fun buildDetails(
        extras: ValmeLioProductExtras,
        product: ValmeLioProduct,
        images: List<ValmeLioImage>,
        timestamp: Long,
    ): ProductDetailsUiModel {
        // Matches on product id, so with three images of which two belong to this product the
        // carousel gets those two; with no match, takeIf turns the empty list into null.
        val productImages = images
            .filter { it.productId == product.id }
            .map { CarouselImageViewModel(imageUrl = it.imageUrl) }
            .takeIf { it.isNotEmpty() }
        // Null when the product is not flagged, so the header's banner pair can hold one label,
        // both or neither.
        val tuiExclusive = if (product.tuiExclusive) {
            stringProvider.getString(R.string.flight_menu_product_details_tui_exclusive)
        } else {
            null
        }
        val travelExclusive = if (product.travelExclusive) {
            stringProvider.getString(R.string.flight_menu_product_details_travel_exclusive)
        } else {
            null
        }
        val header = HeaderSection(
            categoryId = extras.parentCategory,
            productId = product.id,
            title = product.name,
            brand = product.brandName,
            price = priceFormatter.format(product),
            banners = Pair(tuiExclusive, travelExclusive),
        )
        val ageRestriction = if (product.ageRestriction) {
            stringProvider.getString(R.string.flight_menu_product_details_age_restriction)
        } else {
            null
        }
        val description = DescriptionSection(
            ageRestriction = ageRestriction,
            description = product.description,
            productCode = product.id,
        )
        // A null allergen list and an empty one both give no section; otherwise the section
        // carries the list with a title and a disclaimer.
        val allergens = product.allergens?.takeIf { it.isNotEmpty() }?.let {
            AllergensSection(
                title = stringProvider.getString(R.string.flight_menu_product_details_allergens_title),
                allergens = it,
                disclaimer = stringProvider.getString(R.string.flight_menu_product_details_allergens_disclaimer),
            )
        }
        // The price is valid as of the time the menu was stored.
        val storedAt = SimpleDateFormat(PRICE_DATE_FORMAT, Locale.getDefault()).format(Date(timestamp))
        // The label and the formatted time are joined with one space. The time uses the
        // day/month/year and 24-hour pattern in PRICE_DATE_FORMAT, in the default locale and time
        // zone.
        val priceValidAsOf =
            stringProvider.getString(R.string.flight_menu_product_details_price_as_of) + " " + storedAt
        return ProductDetailsUiModel(productImages, header, description, priceValidAsOf, allergens)
    }

    companion object {
        const val PRICE_DATE_FORMAT = "dd/MM/yyyy HH:mm"
    }
}

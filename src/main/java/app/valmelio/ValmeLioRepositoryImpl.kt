/*
 * Builds the two menu pipelines as RxJava Singles. loadCategories fetches the menu, pairs it with
 * images through MultiFunctionCallback, searches the response tree with CategoryLookup and maps
 * the sub categories with CategoryUiMapper. loadProducts reads the stored menu, finds the
 * category, expands it into items, loads each item's images and collects the results into one
 * list. The mapper classes receive this instance to reach its repositories and category finder.
 */
package app.valmelio

import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryExtras
import com.valraren.tda.components.flight.menu.models.ValmeLioCategoryUIModel
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepository
import com.valraren.tda.components.flight.menu.repositories.ValmeLioRepository
import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.flight.menu.ValmeLioCategoryFinder
import app.valmelio.details.ValmeLioCategoryMapper
import renranex.RenraNexHolder
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import com.valraren.network.models.response.flight.availableproducts.AvailableProductsResponse
import io.reactivex.internal.operators.flowable.FlowableToListSingle
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMapIterableFlowable
class ValmeLioRepositoryImpl(
    val valmeLioRepository: ValmeLioRepository,
    val requestFactory: ValmeLioCategoryMapper,
    val menuRepository: ValmeLioImageRepository,
    val imageStore: RenraNexHolder,
    val authProvider: BookingIdentifierRepository
) : ValmeLioSource {

    val categoryRepository = ValmeLioCategoryFinder
    val fallback: ValmeLioDefaults = ValmeLioDefaults

    @Suppress("UNCHECKED_CAST")
    override fun loadCategories(
        inFlightProductsExtras: ValmeLioCategoryExtras
    ): Single<List<ValmeLioCategoryUIModel>> {
        // A missing booking or reservation code gives an empty string rather than null.
        val s = authProvider.getCurrentBooking()?.reservationCode.orEmpty()
        // The flatMap stage must emit a Pair of response and image list, because CategoryLookup
        // mode 0 casts its input to that.
        return valmeLioRepository
            .fetchMenu(requestFactory.toRequest(inFlightProductsExtras))
            .flatMap(MultiFunctionCallback(this, s, 19) as Function<Pair<Boolean, AvailableProductsResponse>, SingleSource<Any>>)
            .map(CategoryLookup(this, inFlightProductsExtras, 0))
            .map(CategoryUiMapper(this, 0) as Function<Any, List<ValmeLioCategoryUIModel>>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadProducts(
        extras: ValmeLioCategoryExtras
    ): Single<List<ValmeLioProductsUI>> {
        val menu = valmeLioRepository.getStoredMenu(requestFactory.toRequest(extras))

        val findCategory = CategoryLookup(this, extras, 1)
        val category = SingleMap(menu, findCategory)

        // Expands the found category into items. Each item must be a ValmeLioCategory, because
        // CategoryUiMapper mode 1 casts it.
        val products = SingleFlatMapIterableFlowable<Any, Any>(
            category,
            DestinationFunctionDispatcher.subCategoriesMapper as Function<Any, Iterable<Any>>
        )
        val withImages = CategoryUiMapper(this, 1)
        // validates the concurrency limit of the flat map
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        // Subscribes to every item's image Single and emits each result as it completes, so list
        // order follows completion order. Any failing item fails the whole list.
        val productSingles = products.flatMapSingle(withImages as Function<Any, SingleSource<Any>>)

        // A category with no items gives an empty list to flattenMapper.
        return SingleMap(
            FlowableToListSingle<Any, MutableList<Any>>(productSingles),
            DestinationFunctionDispatcher.flattenMapper as Function<MutableList<Any>, List<ValmeLioProductsUI>>
        )
    }
}

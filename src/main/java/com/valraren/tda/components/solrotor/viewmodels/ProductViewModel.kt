/*
 * Loads the detail data for one booked product and publishes it, with a matching UI state, to
 * LiveData. On the first read of productLazy, the productType integer chooses which interactor
 * call or calls run; codes 2, 3, 4 and 6 share the booking lookup. Each branch that starts a
 * request goes through the same scheduler and state-tracking steps, ends in publishProduct and
 * hands its subscription to addDisposable. For code 10, Single.concat subscribes to each source
 * only after the one before it finishes, and first stops at the first list with rows. For example,
 * an empty booking list followed by two insurance rows publishes the insurance data and never
 * requests accommodation or transport.
 */
package com.valraren.tda.components.solrotor.viewmodels

import androidx.lifecycle.MutableLiveData
import app.analytics.ancillary.BookedAncillaryTracker
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.solrotor.interactors.SolroTorInteractor2
import com.valraren.tda.components.solrotor.uimodels.containers.ProductMappedData
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import io.reactivex.Single

class ProductViewModel(
    private val productInteractor: SolroTorInteractor2,
    private val schedulerProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    internal val iabBuilder: IabBuilder,
    private val analytics: BookedAncillaryTracker,
    private val productCode: String?,
    private val productType: Int,
    private val itemId: String
) : DisposableViewModel() {

    val productLiveData: MutableLiveData<ProductMappedData> = MutableLiveData()
    /**
     * The body refers to stateLiveData, declared further down; that works because it runs only
     * when productLazy.value is first read, after construction has initialized every property.
     */
    val productLazy = lazy {
        // Any type not listed, such as 1 or 11, starts no request, so productLiveData stays
        // without a value.
        when (productType) {
            2, 3, 4, 6 -> {
                // The booking call yields a pair: its second part goes to the ancillary analytics,
                // and only the first part is published.
                productInteractor.getBookingDetails(productCode, productType, itemId)
                    .doOnSuccess { analytics.trackBookedAncillary(it.second) }
                    .map { it.first }
                    .applySingleSchedulers(schedulerProvider)
                    .trackSingleState(stateLiveData)
                    .subscribe { data ->
                        publishProduct(this, data)
                    }.let(::addDisposable)
            }
            5 -> {
                productInteractor.getInsuranceDetails(productCode, productType, itemId)
                    .applySingleSchedulers(schedulerProvider)
                    .trackSingleState(stateLiveData)
                    .subscribe { data ->
                        publishProduct(this, data)
                    }.let(::addDisposable)
            }
            7 -> {
                productInteractor.getTransportDetails(productCode, productType, itemId)
                    .applySingleSchedulers(schedulerProvider)
                    .trackSingleState(stateLiveData)
                    .subscribe { data ->
                        publishProduct(this, data)
                    }.let(::addDisposable)
            }
            8 -> {
                productInteractor.getAccommodationDetails(productCode, productType, itemId)
                    .applySingleSchedulers(schedulerProvider)
                    .trackSingleState(stateLiveData)
                    .subscribe { data ->
                        publishProduct(this, data)
                    }.let(::addDisposable)
            }
            9 -> {
                productInteractor.getPreferencesDetails(productCode, productType, itemId)
                    .applySingleSchedulers(schedulerProvider)
                    .trackSingleState(stateLiveData)
                    .subscribe { data ->
                        publishProduct(this, data)
                    }.let(::addDisposable)
            }
            // The four sources are concatenated in this order: booking, insurance, accommodation,
            // transport. The first one that has detail rows is published; with none, a seed value
            // that has empty lists, -1 and an empty header.
            10 -> {
                // Combines the booking, insurance, accommodation and transport details
                (
                        Single.concat(
                            productInteractor.getBookingDetails(productCode, productType, itemId)
                                .doOnSuccess { analytics.trackBookedAncillary(it.second) }
                                .map { it.first },
                            productInteractor.getInsuranceDetails(productCode, productType, itemId),
                            productInteractor.getAccommodationDetails(productCode, productType, itemId),
                            productInteractor.getTransportDetails(productCode, productType, itemId)
                        )
                    ).filter { it.list.isNotEmpty() }.first(ProductMappedData(emptyList(), -1, "", emptyList()))
                    .applySingleSchedulers(schedulerProvider)
                    .trackSingleState(stateLiveData)
                    .subscribe { data ->
                        publishProduct(this, data)
                    }.let(::addDisposable)
            }
            else -> {
            }
        }
        productLiveData
    }
    /**
     * Set by trackSingleState and by publishProduct; the latter writes ContentUiState or a
     * DataError.
     */
    val stateLiveData: MutableLiveData<UiState> = MutableLiveData()
    /**
     * Only returns stateLiveData; reading it starts no request.
     */
    val stateLazy = lazy {
        stateLiveData
    }

    companion object {
        /**
         * Sets an error state only when both the title and the list are empty; a product with a
         * title but no rows, or with rows but an empty title, is published as content. The product
         * is written before ContentUiState is set.
         */
        fun publishProduct(viewModel: ProductViewModel, data: ProductMappedData) {
            if (data.title.isEmpty() && data.list.isEmpty()) {
                viewModel.stateLiveData.value = UiState.ErrorUiState(ErrorState.DataError())
            } else {
                viewModel.productLiveData.value = data
                viewModel.stateLiveData.value = UiState.ContentUiState
            }

        }
    }
}

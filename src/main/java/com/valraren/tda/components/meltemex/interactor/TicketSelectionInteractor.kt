package com.valraren.tda.components.meltemex.interactor

import app.dispatch5.DispatcherProvider
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * The ticket step of the Meltemex configuration: the products of the chosen group and time slot,
 * their running total, and storing the chosen ticket counts. Every call runs on the IO dispatcher.
 */
class TicketSelectionInteractor(
    private val repository: MeltemexRepository,
    val priceRepository: TotalPriceCalculator,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * The products bookable in the selected slot of the selected group, with the ticket counts
     * already stored for them. No selected group or slot gives an empty product list.
     */
    suspend fun fetchAvailableTicketsFor(meltemexId: String): TicketSelectionUIModel =
        withContext(dispatcherProvider.ioDispatcher()) {
            val config = repository.loadConfig(meltemexId).await()
            val selection = config.currentSelection
            val slotProducts = config.groups
                .firstOrNull { it.groupCode == selection.selectedGroupCode }
                ?.groupSlots
                ?.firstOrNull { it.time.code == selection.selectedSlotCode }
                ?.products.orEmpty()
            val storedTickets = selection.ticketsPerProductSelection.orEmpty()
            val products = slotProducts.map { product ->
                ProductUIModel(
                    holderCode = product.holderCode,
                    productId = product.productId,
                    name = product.name,
                    minBuy = product.minBuy,
                    maxBuy = product.maxBuy,
                    retailPriceValue = product.price.retailPrice.value,
                    retailFormattedValue = product.price.retailPrice.formattedValue,
                    numberOfTickets = storedTickets
                        .firstOrNull { it.productId == product.productId }
                        ?.numberOfSelectedTickets ?: 0
                )
            }
            val screen = config.interfaceElements
                .firstOrNull { it.key == MeltemexScreenUiElementKeys.TICKET_PICKER.key }
            TicketSelectionUIModel(
                products = products,
                title = screen?.title.orEmpty(),
                cta = screen?.cta,
                totalPrice = priceRepository.getPriceFor(repository.getCurrency(meltemexId).await(), products)
            )
        }

    /**
     * Prices [selectedProducts] in the excursion's stored currency.
     */
    suspend fun calculateTotalPrice(
        meltemexId: String,
        selectedProducts: List<ProductUIModel>
    ): TotalPriceConfig = withContext(dispatcherProvider.ioDispatcher()) {
        repository.getCurrency(meltemexId)
            .map { currency -> priceRepository.getPriceFor(currency, selectedProducts) }
            .await()
    }

    /**
     * Stores the count of every product with at least one ticket; products left at zero are not
     * stored.
     */
    suspend fun submitTicketSelection(meltemexId: String, selectedProducts: List<ProductUIModel>) {
        withContext(dispatcherProvider.ioDispatcher()) {
            repository.selectTickets(
                meltemexId,
                selectedProducts
                    .filter { it.numberOfTickets > 0 }
                    .map { MeltemexTicketsPerProductSelection(it.productId, it.numberOfTickets) }
            ).await()
        }
    }
}

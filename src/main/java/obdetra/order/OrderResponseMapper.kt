/*
 * Maps an ExcursionOrderEntity for one of two uses, chosen by kind. Kind 0 builds an
 * ExcursionOrderResponse from the cached row and converts the currency back to its API form. Any
 * other kind sets the row's order status to KO, saves the row through the repository's DAO and
 * returns whatever that DAO call returns.
 */
package obdetra.order

import com.valraren.network.models.response.excursions.order.Cta
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.network.models.response.excursions.order.FaqSection
import com.valraren.network.models.response.excursions.order.FeedbackSection
import com.valraren.tda.components.obdetra.mapper.OrderStatus
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity
import io.reactivex.functions.Function

// 0: maps a cached order to a response, otherwise stores the order as KO
class OrderResponseMapper(
    private val repository: ExcursionOrderRepository,
    private val kind: Int
) : Function<ExcursionOrderEntity, Any> {
    override fun apply(entity: ExcursionOrderEntity): Any {
        return when (kind) {
            0 -> ExcursionOrderResponse(
                currency = entity.let { repository.mapper.currencyMapper.mapCurrencyToApi(it.currency) },
                order = entity.order,
                activity = entity.activity,
                pickup = entity.pickup,
                feedbackSection = entity.feedbackSection?.run {
                    // A missing cached feedback section becomes an empty FeedbackSection rather
                    // than null, while a missing FAQ section stays null.
                    FeedbackSection(
                        title = title,
                        ctas = ctas.map { Cta(it.icon, it.deeplink) }
                    )
                } ?: FeedbackSection(),
                faqSection = entity.faqSection?.run {
                    FaqSection(title = title, subTitle = subTitle, url = url)
                }
            )
            else -> {
                // The status is changed on the entity passed in, so the caller's object also reads
                // KO afterwards.
                entity.order.status = OrderStatus.KO.name
                repository.excursionOrderDao.updateExcursionOrder(entity)
            }
        }
    }
}

/*
 * Implements the cart operations over the cart service and the MeltemexRepository. Loading
 * delegates straight to the service. Applying a discount patches the cart and joins the reply with
 * the summary interface element before mapping. Submitting sorts the form's field models by the
 * section each belongs to, builds one request from them, and maps the service reply to its payment
 * link.
 */
package app.excursions.cart

import app.excursions.ExcursionCartService
import com.valraren.network.models.request.excursions.cart.AdditionalPaxData
import com.valraren.network.models.request.excursions.cart.AdditionalPaxDataItem
import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.request.excursions.cart.ExtraCustomerData
import com.valraren.network.models.request.excursions.cart.FieldsWrapper
import com.valraren.network.models.request.excursions.cart.NewsletterItem
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.tda.components.excursions.mappers.MeltemexSummaryMapper
import com.valraren.tda.components.excursions.mappers.cart.CartMappers
import com.valraren.tda.components.excursions.models.cart.CartFieldsSection
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import app.fields.getFieldValue
import app.excursion.model.PersonalDetails
import io.reactivex.Single

class ExcursionCartRepositoryImpl(
    private val cartApi: ExcursionCartService,
    private val meltemexRepository: MeltemexRepository,
    internal val fieldsMapper: MeltemexSummaryMapper,
    internal val cartMapper: CartMappers
) : ExcursionCartRepository {

    override fun applyDiscountCode(
        cartId: String,
        discountCode: String
    ): Single<MeltemexSummaryUIModel> {
        // zip waits for both the cart patch and the summary interface element and fails if either
        // fails. The mapper receives both results, plus null as its third argument.
        return Single.zip(
            cartApi.patchCart(cartId, ExcursionCartPatchRequest(discountCode)),
            meltemexRepository.getInterfaceElement(MeltemexScreenUiElementKeys.SUMMARY)
        ) { apiResponse, interfaceElementResponse ->
            fieldsMapper.toSummaryModel(apiResponse, interfaceElementResponse, null)
        }
    }

    override fun submitCart(cartId: String, fields: List<BaseFieldUIModel>): Single<String> {

        // Only input fields in the PersonalDetails section count here. Other field types in that
        // section are dropped.
        val personalDetails: List<BaseInputFieldUiModel> = fields
            .filter { it.section?.fieldsSection == CartFieldsSection.PersonalDetails }
            .filterIsInstance<BaseInputFieldUiModel>()

        // At least three such fields are needed, and any after the third are not read. Otherwise
        // require throws IllegalArgumentException while submitCart runs, before any Single is
        // returned, rather than as an error emitted by the Single.
        require(
            personalDetails.isNotEmpty() &&
                    personalDetails.size > 2
        ) { "Missing required personal details information" }

        // The personal details section holds name, surname and email, in that order.
        val firstName = personalDetails[0].getFieldValue()
        val lastName = personalDetails[1].getFieldValue()
        val email = personalDetails[2].getFieldValue()

        // ifEmpty turns a missing section into null, so the request carries no extra customer
        // data. The object name and wrapper id come from the first field's section, and a missing
        // one throws.
        val extraCustomerData = fields.filter {
            it.section?.fieldsSection == CartFieldsSection.ExtraCustomerData
        }.ifEmpty {
            null
        }?.let { extraCustomerDataFields ->
            val section = requireNotNull(extraCustomerDataFields.first().section) { "Section information must not be null" }
            ExtraCustomerData(
                objectName = section.objectName ?: throw IllegalArgumentException("Section object name must not be null"),
                fieldsWrapper = FieldsWrapper(
                    section.fieldWrapperId ?: throw IllegalArgumentException("Section field wrapper Id must not be null"),
                    extraCustomerDataFields.filterIsInstance<BaseInputFieldUiModel>()
                        .associate {
                            // associate keeps the last value when two fields share a key.
                            // Non-input fields were dropped just above.
                            it.key to it.getFieldValue()
                        }
                )
            )
        }

        // Fields are grouped first by wrapper id, one item per additional passenger, then by
        // groupId, one map per group. For example, fields with wrapper id A and groupIds 1, 1 and
        // 2 give one item A holding two maps. Fields with a blank wrapper id are skipped, so a
        // section holding only those yields an empty list rather than null.
        val additionalPaxData = fields.filter {
            it.section?.fieldsSection == CartFieldsSection.AdditionalPaxData
        }.ifEmpty {
            null
        }?.let { additionalPaxDataFields ->
            AdditionalPaxData(
                additionalPaxDataFields.filter {
                    // Filter only fields where the id is not null or blank.
                    it.section?.fieldWrapperId.isNullOrBlank().not()
                }.groupBy {
                    // Group by the field id (representing each additional pax)
                    it.section?.fieldWrapperId ?: throw IllegalArgumentException("Field id must not be null")
                }.map { (id, fields) ->
                    AdditionalPaxDataItem(
                        id = id,
                        // Group by the group id (there could be multiple groups per id)
                        fields = fields.groupBy { it.groupId }
                            .map { (_, groupFields) ->
                                groupFields.filterIsInstance<BaseInputFieldUiModel>()
                                    .associate {
                                        // Blank values are removed after each map is built, so an
                                        // empty entry leaves no key behind.
                                        it.key to it.getFieldValue()
                                    }
                                    .filterValues { it.isNotBlank() }
                            }
                            .toList()
                    )
                }
            )
        }

        // Every input field in this section must be a checkbox and is sent as its key and checked
        // state. Any other input type throws. A section with no input fields gives an empty list,
        // not null.
        val newsletters = fields.filter {
            it.section?.fieldsSection == CartFieldsSection.Newsletters
        }.ifEmpty {
            null
        }?.let { newslettersFields ->
            newslettersFields.filterIsInstance<BaseInputFieldUiModel>().map {
                if (it !is CheckBoxFieldUIModel) {
                    throw IllegalArgumentException("Unexpected BaseInputFieldUiModel subclass")
                }
                NewsletterItem(key = it.key, value = it.isChecked)
            }
        }

         // Only the payment link from the service reply is passed on to the caller.
         return cartApi.createPaymentLink(
            cartId = cartId,
            request = ExcursionsCartRequest(
                firstName = firstName,
                lastName = lastName,
                email = email,
                extraCustomerData = extraCustomerData,
                additionalPaxData = additionalPaxData,
                newsletters = newsletters
            )
        ).map { it.paymentLink }
    }

    /**
     * Returns the service's Single unchanged, so its errors reach the caller.
     */
    override fun getCart(cartId: String): Single<Pair<PersonalDetails, ExcursionsCartResponse>> {
        return cartApi.loadCart(cartId)
    }
}

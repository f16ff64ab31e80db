/*
 * Turns a cart response and the entered personal details into one flat list of field UI models for
 * the passenger details screen. buildPersonalDetails lays out fixed name, surname and email
 * inputs, then optional sections built through buildSection for extra customer data and for
 * per-passenger additional data, then a block of newsletter checkboxes. Fields described by the
 * response pass first through the FieldMapper and then the FieldUiMapper, and any field the latter
 * returns null for is dropped. Each input is tagged with a FieldsSectionModel naming its cart
 * section, and the joined list goes through consumeLastTextInput before it is returned.
 */
package com.valraren.tda.components.excursions.mappers.cart

import app.excursion.model.PersonalDetails
import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory
import app.fields.mapping.consumeLastTextInput
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.cart.CartFieldsSection
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseFieldUIModel.Companion.padding
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.FieldsSectionModel
import com.valraren.tda.components.fields.models.SeparatorFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel

/**
 * Holds only its four injected collaborators as read-only properties, and every call builds fresh
 * lists, so nothing carries over between calls.
 */
class PaxDetailsMapper(
    private val stringProvider: StringProvider,
    private val validationFactory: TextValidationFactory,
    private val fieldUiMapper: FieldUiMapper,
    private val fieldConverter: FieldMapper,
) {
    class Placeholder

    // Separator, title and optional subtitle, followed by the section's own fields.
    fun buildSection(title: String,
                     subtitle: String?,
                     content: () -> List<BaseFieldUIModel>): List<BaseFieldUIModel> {
        val result = ArrayList<BaseFieldUIModel>()
        result.add(SeparatorFieldUIModel())
        result.add(TitleFieldUIModel(title,
            padding(), style = R.style.Title20BlackBold))
        // isNullOrBlank skips null, empty and whitespace-only subtitles, so a subtitle of "  "
        // adds no row and the content starts right after the title.
        if (!subtitle.isNullOrBlank()) {
            result.add(TitleFieldUIModel(subtitle,
                padding(top = 16),
                style = R.style.Body17))
        }
        // content is called once, after the header rows are added, so its rows always follow the
        // header.
        result.addAll(content())
        return result
    }

    /**
     * The returned order is fixed: personal data, extra customer data, additional passenger data,
     * newsletters. The two middle parts are empty lists when their response property is null.
     */
    fun buildPersonalDetails(
        personalDetails: PersonalDetails,
        response: ExcursionsCartResponse
    ): List<BaseFieldUIModel> {
        // A single section model is shared by the name, surname and email inputs.
        val personalDetailsSection = FieldsSectionModel(CartFieldsSection.PersonalDetails)
        // Stored values are trimmed before prefilling, and a null name, surname or email stays
        // null. Name and surname share the same name validation.
        val personalDataFields: List<BaseFieldUIModel> = listOf(
            TitleFieldUIModel(
                stringProvider.getString(R.string.excursions_paxdetails_screen_title),
                padding(top = 24),
                style = R.style.Body17Dark
            ),
            TitleFieldUIModel(
                stringProvider.getString(R.string.excursions_paxdetails_personal_details_title),
                padding(top = 16),
                style = R.style.NewBoldHeadline20Black),
            TextInputFieldUIModel(
                title = stringProvider.getString(R.string.excursions_paxdetails_screen_name),
                itemPadding = padding(top = 16),
                validationModel = validationFactory.nameValidation(),
                section = personalDetailsSection,
                inputType = TextInputFieldUIModel.InputType.TEXT,
                value = personalDetails.name?.trim()),
            TextInputFieldUIModel(
                title = stringProvider.getString(R.string.excursions_paxdetails_screen_surname),
                itemPadding = padding(top = 16),
                validationModel = validationFactory.nameValidation(),
                section = personalDetailsSection,
                inputType = TextInputFieldUIModel.InputType.TEXT,
                value = personalDetails.surname?.trim()),
            TextInputFieldUIModel(
                title = stringProvider.getString(R.string.excursions_paxdetails_screen_email),
                itemPadding = padding(top = 16),
                validationModel = validationFactory.emailValidation(true),
                section = personalDetailsSection,
                inputType = TextInputFieldUIModel.InputType.EMAIL,
                value = personalDetails.email?.trim()),
            TitleFieldUIModel(
                stringProvider.getString(R.string.excursions_paxdetails_screen_email_expl),
                padding(top = 16),
                style = R.style.BodySmall15Grey))

        // Unlike the personal details section, this section model also carries the response's
        // objectName and the wrapper id, so every extra field is tagged with both.
        val fields = response.extraCustomerData?.let { extraCustomerData ->
            val extraCustomerDataSection = FieldsSectionModel(
                fieldsSection = CartFieldsSection.ExtraCustomerData,
                objectName = extraCustomerData.objectName,
                fieldWrapperId = extraCustomerData.fieldsWrapper.id)

            buildSection(
                title = stringProvider.getString(extraCustomerData.title),
                subtitle = stringProvider.getString(extraCustomerData.description.orEmpty())
            ) {
                // Each field is converted in two steps. Whenever createFieldUiModel returns null,
                // that field is dropped, so the section may end up as its header alone. Every
                // field gets the same required-text validation.
                extraCustomerData.fieldsWrapper.fields.map { field ->
                    fieldConverter.fromField(field)
                }.mapNotNull { field ->
                    fieldUiMapper.createFieldUiModel(
                        field = field,
                        section = extraCustomerDataSection,
                        validation = validationFactory.createTextValidation(
                            R.string.excursions_paxdetails_screen_validation_required
                        )
                    )
                }
            }
        } ?: emptyList()

        // Each item's fields are repeated once per unit of its quantity.
        val additionalData = response.additionalPaxData?.let { additionalPaxData ->
            buildSection(
                title = stringProvider.getString(additionalPaxData.title),
                subtitle = stringProvider.getString(additionalPaxData.description.orEmpty())
            ) {
                // With quantity 2 and three fields, an item yields two blocks, each made of the
                // item title plus up to three fields, with groupId 1 and then 2. A quantity of 0
                // or less gives an empty range, so that item adds nothing.
                additionalPaxData.items.flatMap { item ->
                    (1..item.quantity).flatMap { paxId ->
                        val itemTitle = TitleFieldUIModel(
                            title = stringProvider.getString(item.title),
                            itemPadding = padding(top = 16),
                            style = R.style.TitleSmall17Bold
                        )
                        // paxId is passed as groupId, so the copies of one field differ only by
                        // group. The title row is identical for every copy.
                        val itemFields = item.fields.map { field ->
                            fieldConverter.fromField(field, groupId = paxId)
                        }.mapNotNull {
                            // A new section model is built for each field and tagged with the
                            // item's id, with no objectName.
                            fieldUiMapper.createFieldUiModel(
                                field = it,
                                section = FieldsSectionModel(CartFieldsSection.AdditionalPaxData, fieldWrapperId = item.id),
                                validation = validationFactory.createTextValidation(
                                    R.string.excursions_paxdetails_screen_validation_required
                                )
                            )
                        }

                        (listOf(itemTitle) + itemFields)
                    }
                }
            }
        } ?: emptyList()

        // consumeLastTextInput receives the whole list at once, with every section in it. The
        // newsletter block is always appended, even when there are no newsletter items.
        return consumeLastTextInput(personalDataFields + fields + additionalData +
                buildList<BaseFieldUIModel> {
                    // Destructuring takes component1 as the title and component2 as the items, so
                    // it depends on the order of the newsletters type's components.
                    val (newslettersTitle, newsletterItems) = response.newsletters
                    val newsletterSection = FieldsSectionModel(CartFieldsSection.Newsletters)
                    add(SeparatorFieldUIModel())
                    add(
                        TitleFieldUIModel(
                            title = stringProvider.getString(newslettersTitle),
                            itemPadding = padding(),
                            style = R.style.Title20BlackBold
                        )
                    )
                    // With no newsletter items, the block is only a separator and a title. Each
                    // checkbox is keyed by its newsletter's key and shares the one newsletter
                    // section model.
                    newsletterItems.forEach {
                        add(
                            CheckBoxFieldUIModel(
                                key = it.key,
                                title = stringProvider.getString(it.title),
                                itemPadding = padding(top = 16),
                                section = newsletterSection
                            )
                        )
                    }
                })
    }
}
